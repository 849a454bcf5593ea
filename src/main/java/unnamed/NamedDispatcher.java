/*
 * Coroutine dispatcher that wraps another dispatcher under a fixed name. Dispatch, yield and
 * dispatch-needed checks go to the wrapped dispatcher, timed scheduling goes to the Scheduler
 * delegate, and toString returns the name.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class NamedDispatcher extends ContextDispatcher implements Scheduler {
  public final String name;

  @Override
  public boolean isDispatchNeeded(CoroutineContext context) {
    ContextDispatcher log = this.dispatcher;
    return log.isDispatchNeeded(context);
  }

  @Override
  public void dispatchYield(CoroutineContext context,
                            Runnable block) {
    ContextDispatcher log = this.dispatcher;
    log.dispatchYield(context, block);
  }

  @Override
  public void scheduleCallback(long j,
                               CancellableContinuationImpl continuation) {
    Scheduler log = this.delegate;
    log.scheduleCallback(j, continuation);
  }

  @Override
  public void dispatch(CoroutineContext context,
                       Runnable log) {
    ContextDispatcher log2 = this.dispatcher;
    log2.dispatch(context, log);
  }

  @Override
  public DoneCallback schedule(long j,
                               Runnable j2108,
                               CoroutineContext log) {
    Scheduler context = this.delegate;
    return context.schedule(j, j2108, log);
  }

  public final ContextDispatcher dispatcher;
  public final Scheduler delegate;

  @Override
  public String toString() {
    return this.name;
  }

  public NamedDispatcher(ContextDispatcher dispatcher,
                         String key) {
    // The wrapped dispatcher serves as its own delegate when it also implements Scheduler.
    // Otherwise FallbackScheduler.INSTANCE handles delayed callbacks and timed blocks.
    Scheduler item = null;
    if (dispatcher instanceof Scheduler) {
      item = (Scheduler) dispatcher;
    }
    this.delegate = item == null ? FallbackScheduler.INSTANCE : item;
    this.dispatcher = dispatcher;
    this.name = key;
  }
}
