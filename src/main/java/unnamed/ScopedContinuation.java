package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Hands the result on to the outer continuation under another context, and shows up as a frame
 * of that continuation in stack traces.
 */
public final class ScopedContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation outer;
    public final CoroutineContext context;

    public ScopedContinuation(Continuation outer, CoroutineContext context) {
        this.outer = outer;
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.outer.resumeWith(result);
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        return this.outer instanceof CoroutineStackFrame ? (CoroutineStackFrame) this.outer : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }
}
