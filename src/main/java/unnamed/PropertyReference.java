/*
 * A property reference with no bound receiver that reports itself as its own reflected form.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;

public final class PropertyReference extends cyk implements ResettableStore, SharedMarker2 {

    public PropertyReference(Class owner, String str, String str2) {
        // Passes NO_RECEIVER and flags 0 to the base class, along with the owner class and the two
        // strings.
        super(CallableReference.NO_RECEIVER, owner, str, str2, 0);
    }


    @Override
    public final MethodReflection computeReflected() {
        ReflectionFactoryHolder.factory.getClass();
        // Touches the factory holder, then returns this instance instead of building a separate
        // reflected object.
        return this;
    }


    @Override
    public final Object get(Object thisRef) {
        throw null;
    }


    @Override
    public final Object invoke(Object obj) {
        reset();
        throw null;
    }

    @Override
    public final void reset() {
        ((PropertyReference) getReflected()).reset();
    }
}
