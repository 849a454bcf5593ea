/*
 * Coroutine whose block does not run at construction: the constructor only builds the
 * continuation, and onStart later dispatches its first step with Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Result.Failure;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineJob extends LoggingExceptionHandler {
   public final Continuation job;

   public CoroutineJob(CoroutineContext job, SuspendInvoker block) {
      super(job, false);
      // Builds the continuation now so that onStart only has to resume it.
      this.job = ProtoUtil.createCoroutine(this, this, block);
   }

   @Override
   public final void onStart() {
      try {
         Continuation continuation = this.job;

         try {
            DispatchedContinuationKt.resumeCancellableWith(ResultUtils.intercepted(continuation), UnitValue.INSTANCE);
            return;
         } catch (Throwable error) {
            // A DispatcherException is unwrapped to its cause, so the coroutine fails with the
            // original error, which is then rethrown to whoever started it.
            Throwable cause = error;
            if (cause instanceof DispatcherException) {
               cause = ((DispatcherException) cause).cause;
            }

            this.resumeWith(new Failure(cause));
            throw cause;
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
