/*
 * A sub-interface of ItemFilter that declares no members of its own.
 */
package unnamed;

public interface SharedMarker extends ItemFilter {
}
