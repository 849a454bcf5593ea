/*
 * Continuation that re-enters RefreshCoordinator.refreshInternal when resumed; its fields keep
 * state across suspension points.
 */
package unnamed;

public final class SuspendContinuation7 extends ContinuationBase {
   public int label;
   public Object result;
   public BaseApplication2 self;
   public boolean force;
   public boolean refresh;
   public final RefreshCoordinator coordinator;

	public SuspendContinuation7(RefreshCoordinator coordinator, ContinuationBase completion) {
		super(completion);
		this.coordinator = coordinator;
	}

	/**
	 * Stores the result and sets label's top bit to mark a resumption. It then calls
	 * refreshInternal with false, whatever force holds.
	 */
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.coordinator.refreshInternal(false, this);
	}
}
