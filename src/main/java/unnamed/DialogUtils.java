package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A plain message dialog with an OK button, and the helpers that show message and wait dialogs.
 */
public class DialogUtils extends ConfirmDialogFragment2 {
    public static int requestCode;

    /**
     * host is a FragmentActivity or a Fragment. A dialog already showing under this class's name
     * is kept, so a repeated message does not stack.
     */
    public static ConfirmDialogFragment2 showMessage(Object host, CharSequence title, CharSequence message) {
        return show(host, title, message, new DialogUtils(), DialogUtils.class.getName());
    }

    public static ConfirmDialogFragment2 show(Object host, CharSequence title, CharSequence message,
                                              ConfirmDialogFragment2 dialog, String tag) {
        return ConfirmDialogFragment2.showOrFind(host, title, message, dialog, tag);
    }

    public static Fragment showWaitDialog(Object host, CharSequence title, CharSequence message) {
        return ProgressDialogFragment.show(host, title, message, new ThemedDialogBase());
    }
}
