package unnamed;

/**
 * Adds no members; all behavior comes from AnimationHelper.
 */
public final class EmptyAnimationHelper extends AlertDialogInstance {
}
