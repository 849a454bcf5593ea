package unnamed;

/**
 * Marker interface that adds nothing beyond BatchCollection.
 */
public interface SizedCollection extends BatchCollection {
}
