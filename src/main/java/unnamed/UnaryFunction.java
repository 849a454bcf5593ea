package unnamed;

/**
 * A one-argument function over untyped objects.
 */
public interface UnaryFunction extends FunctionMarker {
    Object invoke(Object obj);
}
