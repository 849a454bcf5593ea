package unnamed;

/**
 * Adds no members to BatchCollection.
 */
public interface AdListenerMarker extends BatchCollection {
}
