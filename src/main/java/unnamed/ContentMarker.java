/*
 * Marker interface that types an object as a Kotlin Function and adds no members.
 */
package unnamed;

import kotlin.Function;

public interface ContentMarker extends Function {
}
