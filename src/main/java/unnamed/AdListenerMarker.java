/*
 * Marker interface that extends KMappedMarker and declares no members.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface AdListenerMarker extends KMappedMarker {
}
