package unnamed;

/**
 * Marker type only: it declares no methods beyond the Cloneable marker.
 */
public interface Duplicable extends Cloneable {
}
