package unnamed;

/**
 * A node of a linked chain that may be unlinked once nothing uses it any more.
 */
public interface Removable {
    boolean isRemovable();
}
