/*
 * Delayed event-loop task that, when run, resumes its stored cancellable continuation with Unit.
 * toString appends that continuation to the base task's description.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.EventLoopImplBase;
import kotlinx.coroutines.EventLoopImplBase.DelayedTask;

public final class DelayedAction extends DelayedTask {
  public final EventLoopImplBase task;
  public final CancellableContinuation callback;

  public DelayedAction(EventLoopImplBase dispatcher, long queueIndex, CancellableContinuation delay) {
    super(queueIndex);
    this.task = dispatcher;
    this.callback = delay;
  }

  @Override
  public final void run() {
    // resumeUndispatched resumes the continuation on the current thread instead of posting it to
    // the dispatcher again.
    this.callback.resumeUndispatched(this.task, Unit.INSTANCE);
  }

  @Override
  public final String toString() {
    return super.toString() + this.callback;
  }
}
