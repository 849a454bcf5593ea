package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class ContinuationBase extends BaseContinuationImpl {
    private transient Continuation intercepted;
    private final CoroutineContext _context;

    public ContinuationBase(Continuation completion) {
        // Takes the context from completion; a null completion gives a null context.
        this(completion, (completion == null ? null : completion.getContext()));
    }

    @Override
    public CoroutineContext getContext() {
        return this._context;
    }

    public final Continuation intercepted() {
        Continuation intercepted = this.intercepted;
        // Looked up once and cached; with no dispatcher in the context, this continuation itself
        // is used.
        if(intercepted == null) {
            ContextDispatcher dispatcher = (ContextDispatcher)this.getContext().get(ApiLevelHelper.KIND_ARG1);
            Continuation result;
            if(dispatcher != null) {
                result = new ContinuationImpl4(dispatcher, this);
            }
            else {
                result = this;
            }

            this.intercepted = result;
            return result;
        }

        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        Continuation intercepted = this.intercepted;
        // Only a wrapper created by intercepted() needs releasing; any reusable child is detached
        // once it can be reused.
        if(intercepted != null && intercepted != this) {
            // The dispatcher is required to be present in the context.
            ((ContextDispatcher)this.getContext().get(ApiLevelHelper.KIND_ARG1)).getClass();
            ContinuationImpl4 dispatched = (ContinuationImpl4)intercepted;
            dispatched.awaitReusability();
            CancellableContinuation reusable = dispatched.reusableContinuation();
            if(reusable != null) {
                reusable.detachChild();
            }
        }

        // From here on, intercepted() returns this marker instead of creating a new wrapper.
        this.intercepted = kotlin.coroutines.jvm.internal.CompletedContinuation.INSTANCE;
    }

    public ContinuationBase(Continuation completion, CoroutineContext context) {
        super(completion);
        this._context = context;
    }
}
