package unnamed;

public final class EmptyContext implements KeyedEntity, ContextKey {

    /**
     * A single shared instance that serves as its own key.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object initial, SuspendInvoker operation) {
        // The operation is applied once, with this element as its only entry.
        return operation.invoke(initial, this);
    }

    @Override
    public final KeyedEntity get(ContextKey key) {
        return ActivityProvider.getElement(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return ActivityProvider.minusKey(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return CoroutineLauncher.plus(this, context);
    }
}
