package unnamed;

import java.util.concurrent.Future;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancellation handler of a continuation. Kind 0 cancels the future, without interrupting a run
 * that has started, once the continuation is cancelled.
 */
public final class FutureCancelHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final Future future;

    public FutureCancelHandler(int kind, Future future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause != null) {
            future.cancel(false);
        }
        return Unit.INSTANCE;
    }
}
