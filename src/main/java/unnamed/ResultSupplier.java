package unnamed;

/**
 * Single-method supplier whose invoke returns an untyped result.
 */
public interface ResultSupplier extends ContentBase {
    Object invoke();
}
