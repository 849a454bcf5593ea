/*
 * Continuation base that keeps the coroutine context in its own field and returns it from
 * getContext.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    private final CoroutineContext _context;

    public ContinuationBase(Continuation completion) {
        // The one-argument form takes the completion's context, or null when completion is null.
        this(completion, (completion == null ? null : completion.getContext()));
    }

    @Override
    public CoroutineContext getContext() {
        return this._context;
    }

    public ContinuationBase(Continuation completion, CoroutineContext context) {
        super(completion, context);
        this._context = context;
    }
}
