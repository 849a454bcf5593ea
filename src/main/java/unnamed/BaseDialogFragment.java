package unnamed;

/**
 * The base of the app's own dialogs: an AlertDialogFragment that reports its buttons and dismissal
 * to the target fragment or the host window.
 */
public abstract class BaseDialogFragment extends AlertDialogFragment {
}
