/*
 * Supplier that does nothing and always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class UnitSupplier implements ResultSupplier {
   @Override
   public Object invoke() {
      return UnitValue.INSTANCE;
   }
}
