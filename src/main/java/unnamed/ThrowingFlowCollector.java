/*
 * FlowCollector whose emit throws the stored throwable unchanged on the first value, which ends
 * collection with that exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingFlowCollector implements FlowCollector {
    public final Throwable throwable;

    public ThrowingFlowCollector(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        throw rethrow(this.throwable);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so checked exceptions pass through as they are.
        // The RuntimeException return type lets emit write throw in front of the call.
        throw (T) th;
    }
}
