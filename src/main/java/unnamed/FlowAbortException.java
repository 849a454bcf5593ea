/*
 * Cancellation that ends a flow early, keeping the FlowCollector that raised it in value.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAbortException extends CancellationException {

    public final transient Object value;

    public FlowAbortException(FlowCollector emitter) {
        super("Flow was aborted, no more elements needed");
        this.value = emitter;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Leaving the stack empty makes each throw cheap, since no trace is captured.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
