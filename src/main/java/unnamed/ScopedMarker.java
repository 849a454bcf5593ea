/*
 * A marker interface: a ViewableList that adds no members of its own.
 */
package unnamed;

public interface ScopedMarker extends ViewableList {

	// marker
}
