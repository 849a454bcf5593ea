package unnamed;

/**
 * Adds no members; all behavior comes from AlertDialogFragment.
 */
public final class EmptyAnimationHelper extends AlertDialogFragment {
}
