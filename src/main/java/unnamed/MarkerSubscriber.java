package unnamed;

/**
 * Marker type adding nothing to BatchCollection.
 */
public interface MarkerSubscriber extends BatchCollection {
}
