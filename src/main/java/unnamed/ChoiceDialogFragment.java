/*
 * Builds a single-choice dialog listing PrefWnd.getTopWndEntries, with the entry at
 * CacheSettings.getSortOrder pre-checked and clicks handled by a new ConfirmDialogListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public final class ChoiceDialogFragment extends BaseAppFragment {
    public static final int DEFAULT_CHOICE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = this.getContext();
        return DialogBuilders.createDialogBuilder(context).setTitle(2131886662).setSingleChoiceItems((CharSequence[])PrefWnd.getTopWndEntries(context), CacheSettings.getSortOrder(), new ConfirmDialogListener()).create();
    }
}
