package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marker type adding nothing to BatchCollection.
 */
public interface MarkerSubscriber extends KMappedMarker {
}
