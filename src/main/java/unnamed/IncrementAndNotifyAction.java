/*
 * Increments a TaskWaitFragment's state counter and runs its checkState only while the given
 * coroutine scope is still active; an inactive scope leaves the fragment untouched. The method
 * always returns the Unit value.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class IncrementAndNotifyAction implements ResultSupplier {
	public final CoroutineScope coroutineScope;
	public final TaskWaitFragment counter;

	public IncrementAndNotifyAction(CoroutineScope scope, TaskWaitFragment fragment) {
        this.coroutineScope = scope;
		this.counter = fragment;
	}

	@Override
    public final Object invoke() {
		if (AppLogger.isActive(this.coroutineScope)) {
            TaskWaitFragment fragment = this.counter;
            fragment.state++;
			TaskWaitFragment.checkState(fragment);
		}
		return UnitValue.INSTANCE;
	}
}
