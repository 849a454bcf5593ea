package unnamed;

/**
 * An element of a drawing that has a path.
 */
public interface DrawingElement {
}
