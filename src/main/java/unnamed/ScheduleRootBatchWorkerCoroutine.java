package unnamed;

import android.app.PendingIntent;

import kotlin.coroutines.Continuation;

/**
 * The suspend block of ViewBinder.clearAllAppCaches without CLEAR_APP_CACHE: it schedules the root
 * worker's clear-all-caches batch (scheduleRootBatchWorker), which sends broadcast when it ends.
 */
public final class ScheduleRootBatchWorkerCoroutine implements SuspendInvoker {
    public final BaseWindowActivity activity;
    public final PendingIntent broadcast;

    public ScheduleRootBatchWorkerCoroutine(BaseWindowActivity activity, PendingIntent broadcast, Continuation completion) {
        this.activity = activity;
        this.broadcast = broadcast;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ScheduleRootBatchWorkerCoroutineKt.scheduleRootBatchWorker(activity, broadcast, (Continuation) completion);
    }
}
