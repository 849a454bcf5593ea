/*
 * Callable reference whose invoke returns the simple class name of its bound receiver;
 * computeReflected returns the reference itself.
 */
package unnamed;

public final class SimpleNameReference extends cyk implements ResultSupplier {
  public SimpleNameReference(Object receiver, Class owner, String name, String signature, int flags) {
    super(receiver, owner, name, signature, flags);
  }

  @Override
  public final Object invoke() {
    return this.receiver.getClass().getSimpleName();
  }

  @Override
  public final MethodReflection computeReflected() {
    ReflectionFactoryHolder.factory.getClass();
    return this;
  }
}
