/*
 * Property reference with no receiver whose reflected form is itself. invoke forwards to get, and
 * reset forwards to the reflected object as a ResettableStore.
 */
package unnamed;

public class ReceiverlessProperty extends cyk implements ResettableStore {

    public ReceiverlessProperty(Class cls, String name, String str) {
        super(NO_RECEIVER,cls, name, str, 0);
    }

    @Override
    public Object get(Object obj) {
        reset();
        throw null;
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public final MethodReflection computeReflected() {
        return this;
    }

    @Override
    public final void reset() {
        ((ResettableStore) getReflected()).reset();
    }
}
