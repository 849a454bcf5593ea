package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A sequence that folds further drops into itself instead of wrapping.
 */
public interface MappedMarker extends ItemIterable, KMappedMarker {
    ItemIterable drop(int n);
}
