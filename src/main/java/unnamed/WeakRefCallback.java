/*
 * Result that holds its receiver only weakly and passes it to the subscription on deliver,
 * silently skipping delivery once the receiver has been collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRefCallback extends BaseResult {
	public final Subscription callback;
	public final WeakReference ref;

	public WeakRefCallback(Object receiver, Subscription callback) {
		super();
		this.callback = callback;
		ref = new WeakReference(receiver);
	}

	@Override
	public final void deliver() {
		final Object receiver = ref.get();
		if (receiver != null) {
			callback.deliver(receiver);
		}
	}
}
