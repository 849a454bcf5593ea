package unnamed;

/**
 * The message dialog that AdsUtil.readPayload shows: a title, a message and an OK button.
 */
public final class AppConstants extends AlertDialogFragment {
    /** The button code that AlertDialogFragment.saveResult stores when the dialog is dismissed. */
    public static final int DONE_CODE = -1;
}
