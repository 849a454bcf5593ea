/*
 * A scope coroutine that returns false from childCancelled, the same override supervisorScope
 * uses, so a failing child does not cancel this scope or its other children.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class NoRetryCallback extends ScopeCoroutine {
    @Override
    public final boolean childCancelled(@NonNull Throwable exception) {
        return false;
    }

    public NoRetryCallback(@NonNull Continuation delegate, @NonNull CoroutineContext context) {
        super(context, delegate);
    }
}
