package unnamed;

import kotlin.coroutines.Continuation;

public abstract class RestrictedCoroutine extends ContinuationFrame {
    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        // A completion with any non-empty context is rejected at construction. A null completion
        // is accepted.
        if (completion != null && completion.getContext() != EmptyContext2.INSTANCE) {
            ArgumentChecker.reportError("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext2.INSTANCE;
    }
}
