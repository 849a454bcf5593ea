package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A read-only iterator whose next() hands out nextValue().
 */
public interface ValueIterator extends Iterator, KMappedMarker {
    Object nextValue();
}
