package unnamed;

/**
 * Three-argument function; arguments and result are all untyped Object.
 */
public interface TriFunction extends ContentBase {
    Object invoke(Object obj, Object obj2, Object obj3);
}
