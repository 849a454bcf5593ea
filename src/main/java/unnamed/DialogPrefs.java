package unnamed;

import android.content.Context;

/**
 * The "don't show again" marks of message dialogs, kept under the dialog's key in the
 * preferences that WizardBase writes.
 */
public final class DialogPrefs {
    private DialogPrefs() {
    }

    public static boolean isHidden(String key) {
        Context context = BaseApplication.instance;
        return context.getSharedPreferences(WizardBase.PREFS_NAME, 0).getBoolean(key, false);
    }

    public static boolean isSuppressed(String key) {
        return isHidden(key);
    }

    public static boolean isDontShowAgain(String key) {
        return isHidden(key);
    }
}
