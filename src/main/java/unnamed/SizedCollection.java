package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marker interface that adds nothing beyond BatchCollection.
 */
public interface SizedCollection extends KMappedMarker {
}
