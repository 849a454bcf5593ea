package unnamed;

/**
 * An element acts as its own single-entry context, and key lookup and removal go to
 * ActivityProvider.
 */
abstract public class ContextElement implements KeyedEntity {
	private final ContextKey key;
	public ContextElement(ContextKey key) {
		this.key = key;
	}

	@Override
	public ContextKey getKey() {
		return key;
	}

	@Override
	public <R> R fold(R initial, SuspendInvoker operation) {
		// Applies the operation once, to this element only.
		return (R) operation.invoke(initial, this);
	}

	@Override
	public <E extends KeyedEntity> E get(ContextKey key) {
		return (E) ActivityProvider.getElement(this, key);
	}

	@Override
	public bez minusKey(ContextKey key) {
		return ActivityProvider.minusElementKey(this, key);
	}

	@Override
	public bez plus(bez context) {
		return CoroutineLauncher.plusContext(this, context);
	}
}
