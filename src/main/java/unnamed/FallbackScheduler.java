/*
 * Each call fetches a Delay for an empty context and hands the work to it. schedule wraps the
 * handle from invokeOnTimeout in a DoneCallback. scheduleCallback resumes the continuation once
 * the delay has passed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.DisposableHandle;

/**
 * Delays for dispatchers that cannot schedule themselves: they run on the coroutine library's
 * default delay thread.
 */
public final class FallbackScheduler implements Scheduler {
    public static final FallbackScheduler INSTANCE = new FallbackScheduler();

    private FallbackScheduler() {
    }

    /**
     * An empty context has no dispatcher of its own to ask, so getDelay yields the library's
     * default Delay.
     */
    private static Delay delay() {
        return DelayKt.getDelay(EmptyCoroutineContext.INSTANCE);
    }

    @Override
    public DoneCallback schedule(long timeMs, Runnable block, CoroutineContext context) {
        DisposableHandle handle = delay().invokeOnTimeout(timeMs, block, context);
        // Calling the returned callback disposes the timeout, so block does not run if it is still
        // waiting.
        return handle::dispose;
    }

    @Override
    public void scheduleCallback(long timeMs, CancellableContinuationImpl continuation) {
        delay().scheduleResumeAfterDelay(timeMs, continuation);
    }
}
