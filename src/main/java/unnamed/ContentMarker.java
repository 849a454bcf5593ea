package unnamed;

/**
 * Marker type that adds no members to ContentBase.
 */
public interface ContentMarker extends ContentBase {
}
