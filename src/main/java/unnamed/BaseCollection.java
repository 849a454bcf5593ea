/*
 * Abstract base that joins java.util.Collection with Kotlin's KMappedMarker.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class BaseCollection implements Collection, KMappedMarker {
}
