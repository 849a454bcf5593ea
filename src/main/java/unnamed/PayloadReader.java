package unnamed;

import android.app.Activity;

/**
 * Shows a message dialog over an activity, once: a dialog already shown under the tag is returned
 * instead.
 */
public final class PayloadReader {
    public static final String defaultKey = PayloadReader.class.getName();

    private PayloadReader() {
    }

    public static AlertDialogFragment read(Activity activity, String title, String message, AlertDialogFragment dialog) {
        return AlertDialogFragment.show(activity, defaultKey, title, message, activity.getString(android.R.string.ok), null, dialog);
    }
}
