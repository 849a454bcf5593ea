/*
 * Scope coroutine that runs in the wrapped continuation's context. When it is run as a Runnable,
 * it cancels itself with a ScopeCancellationException such as "Timed out waiting for 500 ms". Its
 * debug name gets "(timeMillis=500)" appended.
 */
package unnamed;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.DelayKt;

public final class TimeoutCoroutine extends ScopeCoroutine implements Runnable {
  public final long timeoutMillis;

  public TimeoutCoroutine(long timeoutMillis, ContinuationBase continuationBase) {
    super(continuationBase.getContext(), continuationBase);
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final void run() {
    DelayKt.getDelay(getContext());
    StringBuilder sb = new StringBuilder("Timed out waiting for ");
    sb.append(this.timeoutMillis);
    sb.append(" ms");
    cancelCoroutine(new ScopeCancellationException(sb.toString(), this));
  }

  @Override
  public final String nameString$kotlinx_coroutines_core() {
    return super.nameString$kotlinx_coroutines_core() + "(timeMillis=" + this.timeoutMillis + ')';
  }
}
