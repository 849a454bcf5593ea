/*
 * Builds an edit-text preference dialog from an inflated layout. It fills that layout's message
 * view from the preference, then passes the layout's EditText to the OK button's click listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;

public final class EditTextPreferenceDialog extends EditTextPreferenceDialogFragmentCompat {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        // The cast throws ClassCastException unless the preference is an EditTextPreference.
        DialogPreference psCurPref = (EditTextPreference) getPreference();

        LayoutInflater inflater = LayoutInflater.from(context);
        View res = inflater.inflate(2131493734, null, false);
        View inflatedMessage = res.findViewById(android.R.id.message);
        if (inflatedMessage != null) {
            CharSequence summary = psCurPref.getDialogMessage();
            int flag;
            // A non-empty dialog message is put into the message view, which is made VISIBLE (0);
            // an empty or null message hides it with GONE (8). The visibility is written only when
            // it differs from the current one.
            if (!TextUtils.isEmpty(summary)) {
                if (inflatedMessage instanceof TextView) {
                    ((TextView) inflatedMessage).setText(summary);
                }
                flag = 0;
            } else flag = 8;

            if (inflatedMessage.getVisibility() != flag) {
                inflatedMessage.setVisibility(flag);
            }
        }

        // The layout root is used if it is itself an EditText; otherwise its android.R.id.edit
        // child is used.
        EditText editText = res instanceof EditText ? (EditText) res : (EditText) res.findViewById(android.R.id.edit);
        // Cancel has a null listener, so pressing it only dismisses the dialog.
        return DialogBuilders.createDialogBuilder(context)
                .setTitle((this.getPreference()).getDialogTitle())
                .setView(res)
                .setPositiveButton(android.R.string.ok, new PrefDialogClickListener(0, editText, this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
