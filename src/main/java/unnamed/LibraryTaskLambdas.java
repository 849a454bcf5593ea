/*
 * Library lambdas that R8 merged into DispatchingTask and that no app code creates: WorkContinuationImpl's
 * enqueue task and the Recomposer's frame-clock awaiter. They read private members of the served
 * work-runtime and compose-runtime, so the build leaves this file out; the served libraries do this work
 * themselves.
 */
package unnamed;

import androidx.compose.runtime.Recomposer;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.utils.EnqueueRunnable;

public final class LibraryTaskLambdas implements ResultSupplier {
    public final int $idx;
    public final Object arg;

    public LibraryTaskLambdas(final int $idx, final Object arg) {
        this.$idx = $idx;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.$idx) {
            case 7: {
                final WorkContinuationImpl workContinuationImpl = (WorkContinuationImpl)this.arg;
                final int marker = WorkContinuationImpl.灚;
                EnqueueRunnable.case_(workContinuationImpl);
                return UnitValue.INSTANCE;
            }
            case 1: {
                final Recomposer recomposer = (Recomposer)this.arg;
                final RecomposerCompanion companion = Recomposer.鑸;
                ContinuationHandle awaiter;
                // The awaiter is taken under the lock but resumed after it is released, so
                // resumed code never runs while holding it.
                synchronized (recomposer.籩) {
                    awaiter = recomposer.鐹();
                    // State order puts ShutDown and ShuttingDown at or below ShuttingDown, so
                    // both states throw.
                    if (((Recomposer.State)recomposer.鷰.getValue()).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        throw ExceptionFactory.create("Recomposer shutdown; frame clock awaiter will never resume", recomposer.鐹);
                    }
                }
                if (awaiter != null) {
                    ((ContinuationHandleImpl)awaiter).resumeWith(UnitValue.INSTANCE);
                }
                return UnitValue.INSTANCE;
            }
            default:
                throw new IllegalArgumentException(String.valueOf(this.$idx));
        }
    }
}
