/*
 * Adds a lookup by key and a reset to SharedMarker2 and UnaryFunction.
 */
package unnamed;

public interface ResettableStore extends SharedMarker2, UnaryFunction {
    Object get(Object obj);

    void reset();
}
