/*
 * One dialog click listener shared by several preference dialogs, where kind decides how view and
 * preference are cast and used. Kinds 0 and 1 write a value into an androidx preference only after
 * its callChangeListener accepts it. Kinds 3 and 4, and every other kind, forward the dialog and
 * which to static helpers.
 */
package unnamed;

import dramerex.bj1;
import dramerex.cj1;
import dramerex.ct0;
import dramerex.wk1;
import dramerex.yc0;
import dramerex.zk1;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import java.util.LinkedHashSet;

public final class PrefDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object view;
    public final Object preference;

    public PrefDialogClickListener(int kind, Object view, Object preference) {
        this.kind = kind;
        this.view = view;
        this.preference = preference;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // The text is applied only when callChangeListener accepts it; this listener does
                // not dismiss the dialog.
                EditText editText = (EditText) this.view;
                PreferenceDialogFragmentCompat dialogFragment = (EditTextPreferenceDialog) this.preference;
                String obj = editText.getText().toString();
                EditTextPreference editTextPreference = (EditTextPreference) dialogFragment.getPreference();
                if (editTextPreference.callChangeListener(obj)) {
                    editTextPreference.setText(obj);
                    return;
                }
                return;
            case 1:
                // which indexes the value array, so clicking the third row (which = 2) offers
                // charSequenceArr[2].
                CharSequence[] charSequenceArr = (CharSequence[]) this.view;
                ListPreference listPreference = (ListPreference) this.preference;
                String charSequence = charSequenceArr[which].toString();
                if (listPreference.callChangeListener(charSequence)) {
                    listPreference.setValue(charSequence);
                }
                // The dialog closes even when the change listener rejects the value.
                dialog.dismiss();
                return;
            case 3:
                bj1.a((cj1) this.view, (ct0) this.preference, dialog, which);
                return;
            case 4:
                wk1.a((zk1) this.view, (ct0) this.preference, dialog, which);
                return;
            // Kind 2 and any kind above 4 land here, with view cast to yc0 and preference to
            // String.
            default:
                yc0.a((yc0) this.view, (String) this.preference, dialog, which);
                return;
        }
    }
}
