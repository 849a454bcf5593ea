/*
 * Abstract Collection base tagged with Kotlin's marker for mapped collection types.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractBatchCollection implements Collection, KMappedMarker {}
