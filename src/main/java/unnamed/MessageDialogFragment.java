/*
 * Builds message dialogs with only an OK button through AlertDialogFragment.show: the static
 * helpers pass the title, the message and the platform OK label, with null for the second button.
 * showMessageDialog fills a builder with the message and a checkbox tied to one boolean
 * preference.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A message dialog with an OK button. A dialog shown under a key also offers "don't show again";
 * the mark is kept in the preferences that DialogPrefs reads, under that key.
 */
public class MessageDialogFragment extends AlertDialogFragment {
    public int mode;

    /**
     * The class name serves as the fragment tag, so every dialog opened this way shares one tag.
     */
    public static AlertDialogFragment showForActivity(FragmentActivity activity, CharSequence title, CharSequence message) {
        return show(activity, MessageDialogFragment.class.getName(), title, message,
                activity.getString(android.R.string.ok), null, new MessageDialogFragment());
    }

    /**
     * The caller supplies the dialog instance and its tag, so a subclass can be shown under its
     * own tag.
     */
    public static AlertDialogFragment showForFragment(Fragment fragment, CharSequence title, CharSequence message,
                                                      MessageDialogFragment dialog, String tag) {
        return show(fragment, tag, title, message, fragment.getString(android.R.string.ok), null, dialog);
    }

    public final Context getDialogContext() {
        // requireActivity throws when the fragment is not attached, so call this only while it is.
        return requireActivity();
    }

    public final void showMessageDialog(Context context, String key, AlertDialog.Builder builder, String message,
                                        Bundle savedInstanceState) {
        builder.setMessage(message);
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(R.string.dont_show_again);
        // A key that has never been written starts the box unchecked, since false is the default.
        checkBox.setChecked(context.getSharedPreferences(WizardBase.PREFS_NAME, 0).getBoolean(key, false));
        // Each toggle is written at once with apply, so the preference follows the box even when
        // the dialog closes without OK.
        checkBox.setOnCheckedChangeListener((button, checked) -> context
                .getSharedPreferences(WizardBase.PREFS_NAME, 0).edit().putBoolean(key, checked).apply());
        builder.setView(checkBox);
    }
}
