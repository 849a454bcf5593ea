package unnamed;

/**
 * A view that blCoordinatorLayout tells about a nested scroll of its content.
 */
public interface TrackedItem {
    void dispatch(int event);
}
