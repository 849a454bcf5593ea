package unnamed;

/**
 * What ViewInfoProvider.fillInfo hands each child view's info to. Its users only pass it on, so it
 * declares no members.
 */
public interface ViewInfoContext {
}
