/*
 * Wraps every WorkManager job in shared bookkeeping. doWork logs retries, launches a run-recording
 * coroutine, calls the subclass's runWork, turns any thrown Throwable into a failure result and,
 * on every exit, launches a record-saving coroutine. onStopped only logs the cancellation. Because
 * doWork is final, subclasses supply their job through runWork alone.
 */
package com.lorsaza.gphone.base.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.UUID;

import unnamed.ActivityProvider;
import unnamed.AppDispatchers;
import unnamed.AppLogger;
import unnamed.CoroutineLauncher;
import unnamed.DispatchersHolder;
import unnamed.WorkRecordSaver;
import unnamed.WorkRunRecorder;
import unnamed.WorkerNameFormatter;

public abstract class blBaseWorker extends Worker {

    public blBaseWorker(@NonNull Context context,@NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @NonNull
    @Override
    public final Result doWork() {
        UUID id = getId();
        // The label is built from the class's simple name and its tags, so log lines can tell
        // apart workers of the same class.
        String name = WorkerNameFormatter.format(getClass().getSimpleName(),
                getTags());
        int cnt = getRunAttemptCount();
        // getRunAttemptCount is 0 on the first run, so only retries are logged; a third run, for
        // example, logs "2 run attempt".
        if (cnt != 0) {
            AppLogger.log(getApplicationContext(), "worker " + name +"(#" +
                    id + ") " + cnt + " run attempt");
        }
        try {
            // The recorder is launched before runWork is called, so it is started ahead of the
            // subclass's job.
            CoroutineLauncher.
                    launch(DispatchersHolder.INSTANCE,
                            AppDispatchers.defaultContext, 0,
                            new WorkRunRecorder(name, this, null), 2);
            // the actual work is implemented by subclasses
            Result res = runWork();
            return res;
        } catch (Throwable ex) {
            // Catching Throwable, Errors included, keeps a failing subclass from escaping doWork;
            // WorkManager then receives Result.failure().
            ActivityProvider.logError("worker " + name +
                    "(#" + id + ") error", ex);
            return Result.failure();
        } finally {
            // The finally block runs after runWork returns or throws, so each doWork call launches
            // exactly one save coroutine.
            CoroutineLauncher.
                    launch(DispatchersHolder.INSTANCE,
                            AppDispatchers.defaultContext, 0,
                            new WorkRecordSaver(name, this, null), 2);
        }
    }

    @Override
    public void onStopped() {
        UUID id = getId();
        String name = WorkerNameFormatter.format(getClass().getSimpleName(),
                getTags());
        String msg = "worker " + name +
                "(#" + id + ") cancelled";
        AppLogger.log(getApplicationContext(), msg);
    }

    /**
     * Called from doWork on WorkManager's worker thread; the Result it returns is passed back
     * unchanged.
     */
    public abstract Result runWork();
}
