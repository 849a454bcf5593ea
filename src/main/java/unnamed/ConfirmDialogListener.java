/*
 * Handles a click in the sort-order dialog. It saves the clicked index as the sort index, reads it
 * back through PrefWnd.getSortIndex, dispatches it to CacheSettings.sortOrder and dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Random;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        CacheSettings settings = CacheSettings.INSTANCE;
        Random _random = BaseApplication2.random;
        BaseApplication2 _instance = NetworkUtils.getInstance();
        PrefWnd.setSortIndex(_instance, which);

        CacheSettings.sortOrder.dispatchValue(PrefWnd.getSortIndex(_instance), true);
        dialog.dismiss();
    }
}
