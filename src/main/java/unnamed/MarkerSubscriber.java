package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marker type adding nothing to KMappedMarker.
 */
public interface MarkerSubscriber extends KMappedMarker {
}
