/*
 * Adapts a java.util.concurrent Executor into a coroutine dispatcher that can also run delayed
 * work. dispatch runs blocks directly on the executor. schedule and scheduleCallback use the
 * executor only when it is a ScheduledExecutorService and otherwise hand off to FallbackScheduler.
 * Every rejected submission first goes through reportRejected with the coroutine context.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExceptionsKt;

public final class ExecutorDispatcher extends ExecutorHolder implements Scheduler {
   public final Executor executor;

   public ExecutorDispatcher(Executor executor) {
      this.executor = executor;
      Method policyMethod = ExecutorPolicy.removeOnCancelMethod;
      // Reflection failures are ignored.
      try {
         // Only a ScheduledThreadPoolExecutor is configured, through the method ExecutorPolicy
         // resolved, when there is one, invoked with TRUE. Other executors and any reflection
         // failure leave the executor as given.
         ScheduledThreadPoolExecutor scheduledExecutor;
         if (executor instanceof ScheduledThreadPoolExecutor) {
            scheduledExecutor = (ScheduledThreadPoolExecutor)executor;
         } else {
            scheduledExecutor = null;
         }

         if (scheduledExecutor != null) {
            Method method = ExecutorPolicy.removeOnCancelMethod;
            if (method != null) {
               method.invoke(scheduledExecutor, Boolean.TRUE);
            }
         }
      } catch (Throwable ignored) {
      }
   }

   /**
    * Wraps the rejection as the cause of a CancellationException with a fixed message and hands it
    * to cancelJob together with the context.
    */
   public static void reportRejected(CoroutineContext context, RejectedExecutionException e) {
      AppStorageUtils.cancelJob(context, ExceptionsKt.CancellationException("The task was rejected", e));
   }

   @Override
   public void close() {
      // Only an ExecutorService has a shutdown, so close does nothing for other executors.
      // Shutdown lets queued tasks finish but accepts no new ones.
      Executor current = this.executor;
      ExecutorService service;
      if (current instanceof ExecutorService) {
         service = (ExecutorService)current;
      } else {
         service = null;
      }

      if (service != null) {
         service.shutdown();
      }

   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      // Two dispatchers are equal only when they wrap the very same executor instance. hashCode
      // uses that instance's identity hash, which keeps the two consistent.
      if (other instanceof ExecutorDispatcher && ((ExecutorDispatcher)other).executor == this.executor) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public int hashCode() {
      return System.identityHashCode(this.executor);
   }

   @Override
   public String toString() {
      return this.executor.toString();
   }

   @Override
   public DoneCallback schedule(long delayMillis, Runnable block, CoroutineContext context) {
      Executor current = this.executor;
      boolean isScheduled = current instanceof ScheduledExecutorService;
      // future stays null both for an executor without scheduling and after a rejection. Either
      // case hands the work to FallbackScheduler, so a rejected delayed block is still scheduled
      // there.
      ScheduledFuture future = null;
      ScheduledExecutorService service;
      if (isScheduled) {
         service = (ScheduledExecutorService)current;
      } else {
         service = null;
      }

      if (service != null) {
         try {
            future = service.schedule(block, delayMillis, TimeUnit.MILLISECONDS);
         } catch (RejectedExecutionException e) {
            reportRejected(context, e);
         }
      }

      DoneCallback handle;
      if (future != null) {
         handle = new DisposableFutureHandle(future);
      } else {
         handle = FallbackScheduler.INSTANCE.schedule(delayMillis, block, context);
      }

      return handle;
   }

   @Override
   public Executor getExecutor() {
      return this.executor;
   }

   @Override
   public void scheduleCallback(long delayMillis, CancellableContinuationImpl continuation) {
      Executor current = this.executor;
      boolean isScheduled = current instanceof ScheduledExecutorService;
      ScheduledFuture future = null;
      ScheduledExecutorService service;
      if (isScheduled) {
         service = (ScheduledExecutorService)current;
      } else {
         service = null;
      }

      if (service != null) {
         BillingTask task = new BillingTask(1, this, continuation);
         CoroutineContext context = continuation.getContext();

         try {
            future = service.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
         } catch (RejectedExecutionException e) {
            reportRejected(context, e);
         }
      }

      // A scheduled future is registered with the continuation's cancellation through
      // FutureCancelHandler mode 0. Without a future, FallbackScheduler takes over the whole
      // delayed resume.
      if (future != null) {
         continuation.invokeOnCancellation(new FutureCancelHandler(0, future));
      } else {
         FallbackScheduler.INSTANCE.scheduleCallback(delayMillis, continuation);
      }

   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      // On rejection the job is cancelled first, and the block is then still handed to
      // Dispatchers.IO, so it runs anyway.
      try {
         this.executor.execute(block);
      } catch (RejectedExecutionException e) {
         reportRejected(context, e);
         CoroutineDispatcher defaults = DefaultValues.defaultFirst;
         Dispatchers.getIO().dispatch(context, block);
      }

   }
}
