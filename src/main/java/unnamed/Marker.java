/*
 * Interface that adds no members to MarkerBase and only names a type.
 */
package unnamed;

public interface Marker extends MarkerBase {
}
