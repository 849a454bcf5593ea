/*
 * Timing contract: schedule a Runnable in a context and get back a DoneCallback, or resume a
 * cancellable continuation at a given millisecond time.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;

public interface Scheduler {
  DoneCallback schedule(long timeMs, Runnable block, CoroutineContext context);

  void scheduleCallback(long timeMs, CancellableContinuationImpl continuation);
}
