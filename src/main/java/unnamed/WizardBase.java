/*
 * Builds the body of a tip dialog and keeps its "don't show again" flags. showDialogFragment puts
 * the message and a check box in a padded vertical layout and sets that layout as the builder's
 * view. The box starts from the flag stored under the dialog's key, and its changes go to a
 * CheckChangeListener made with the same activity and key. setFlag writes such a flag through the
 * application instance, so it needs no Context from the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.R;

/**
 * A dialog with a message and a "don't show again" box. The box's state is stored under the
 * dialog's key in the "dont_show_again" preferences.
 */
public abstract class WizardBase extends SafeDialogFragment {
    public static final String PREFS_NAME = "dont_show_again";

    public static void setFlag(String key, boolean checked) {
        Context context = BaseApplication.instance;
        // Mode 0 is MODE_PRIVATE. apply() commits to memory at once and writes the file
        // asynchronously.
        context.getSharedPreferences(PREFS_NAME, 0).edit().putBoolean(key, checked).apply();
    }

    public final void showDialogFragment(FragmentActivity activity, String key, AlertDialog.Builder builder,
                                         CharSequence message, Bundle savedInstanceState) {
        // 20 dp in pixels, rounded; at density 3.0 this is 60 px. The bottom edge gets no padding,
        // since the check box ends the layout.
        int pad = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        layout.addView(messageView);
        CheckBox box = new CheckBox(activity);
        box.setText(R.string.dont_show_again);
        // The box shows the stored flag for this key, or false when none has been saved yet.
        box.setChecked(activity.getSharedPreferences(PREFS_NAME, 0).getBoolean(key, false));
        box.setOnCheckedChangeListener(new CheckChangeListener(activity, key));
        layout.addView(box);
        // This only sets the builder's content view; creating and showing the dialog is left to
        // the caller.
        builder.setView(layout);
    }
}
