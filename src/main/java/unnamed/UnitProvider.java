/*
 * Supplier whose invoke returns UnitValue.INSTANCE on every call.
 */
package unnamed;

public final class UnitProvider implements ResultSupplier {

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
