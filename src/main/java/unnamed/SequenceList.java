package unnamed;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Joins List with KMappedMarker and declares no members of its own.
 */
public interface SequenceList extends List, KMappedMarker {
}
