/*
 * A Runnable that picks one of many unrelated actions by the integer given at construction and
 * casts the stored target to the type that action expects, so each code must be paired with a
 * target of the matching class or the cast throws. Some branches touch views, one restarts
 * activities, one drains a task runner's queue on a pool thread, and one loops forever, writing
 * queued log strings to a key-value store. Any code without its own case, such as 3, falls through
 * to the final block, which treats the target as a disconnect request for the billing client.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.android.billingclient.api.BillingResult;
import com.lorsaza.gphone.app2sd.IO.MySelectDirWnd;
import com.lorsaza.gphone.app2sd.R;

import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;
import com.lorsaza.gphone.app2sd.root.RootBatchCmdProgressFrg;
import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleProvider;
import com.lorsaza.gphone.base.SnowFalling.SnowFlakesLayout;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.io.File;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch in run; fixed for the life of the object.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable3(int i, Object obj) {
        type = i;
        target = obj;
    }

    @Override
    public final void run() {
        switch (type) {
            case 1:
                ((BaseStatusFragment) target).rootView.setVisibility(View.GONE);
                return;
            case 2:
                // Renames the current thread and resets its priority to 0, the default, before
                // running the wrapped Runnable on it.
                Thread.currentThread().setName("JavaCronetEngine");
                Process.setThreadPriority(0);
                ((Runnable) target).run();
                return;
            case 4: {
                // The list view reports itself as a newly available focusable view through its own
                // parent chain.
                ViewGroup viewGroup = ((ListFragment) target).getListView();
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            }
            case 5:
                // Delivers a finished result: a non-null value goes to the success listeners,
                // otherwise the error, which may itself be null, goes to the failure listeners.
                // Nothing happens if no result is set yet.
                if (((AsyncResult) target).result != null) {
                    Outcome outcome = ((AsyncResult) target).result;
                    if (outcome.value != null) {
                        AsyncResult asyncResult = (AsyncResult)target;
                        Object value = outcome.value;
                        synchronized(asyncResult) {
                            // The listeners are copied under the lock, so callbacks that add or
                            // remove listeners do not disturb this loop.
                            ArrayList list = new ArrayList(asyncResult.successListeners);
                            int size = list.size();

                            for (int i = 0; i < size; i++) {
                                ((AsyncResult.Listener) list.get(i)).onResult(value);
                            }
                        }
                    } else {
                        AsyncResult asyncResult = (AsyncResult)target;
                        Throwable th = outcome.error;
                        synchronized(asyncResult) {
                            ArrayList list = new ArrayList(asyncResult.failureListeners);
                            if (list.isEmpty()) {
                                // With no failure listener, only this fixed message is recorded;
                                // the throwable itself is not passed on.
                                AppNameSets.addExcluded("Lottie encountered an error but no failure listener was added:");
                            } else {
                                int size = list.size();

                                for (int i = 0; i < size; i++) {
                                    ((AsyncResult.Listener) list.get(i)).onResult(th);
                                }
                            }
                        }
                    }
                }
                return;
            case 6: {
                // Removes the overlay view if it is attached and nulls the field so it is not
                // removed twice. A failed removal is ignored, so stopSelf still runs.
                PersistentWaitToastSrvc persistentWaitToastSrvc = (PersistentWaitToastSrvc) target;
                if (persistentWaitToastSrvc.rootView != null) {
                    try {
                        persistentWaitToastSrvc.windowManager.removeView(persistentWaitToastSrvc.rootView);
                        persistentWaitToastSrvc.rootView = null;
                    } catch (Exception e) {
                    }
                }
                persistentWaitToastSrvc.stopSelf();
                return;
            }
            case 7: {
                // Starts the intents stored under the "phoenix_restart_intents" extra, then closes
                // the activities in this task. A missing extra throws a NullPointerException.
                ProcessPhoenix processPhoenix = (ProcessPhoenix) target;
                processPhoenix.startActivities(processPhoenix.getIntent().getParcelableArrayListExtra("phoenix_restart_intents").toArray(new Intent[0]));
                processPhoenix.finishAffinity();
                return;
            }
            case 8:
                ((RootBatchCmdProgressFrg) target).progressRoot.setVisibility(View.GONE);
                return;
            case 9: {
                // Removes every ContextImageView child, stopping its animation and the timed
                // animation kept in its tag first. Children of other types are left in place.
                SnowFlakesLayout snowFlakesLayout = (SnowFlakesLayout) target;
                int childCount = snowFlakesLayout.getChildCount();
                // Walk backwards so removing a child does not skip the next one
                for (int i = childCount - 1; i >= 0; i--) {
                    View childAt = snowFlakesLayout.getChildAt(i);
                    if (childAt != null && (childAt instanceof ContextImageView)) {
                        childAt.clearAnimation();
                        TimedAnimation animationTag = (TimedAnimation) childAt.getTag(R.id.animation_set_tag);
                        if (animationTag != null) {
                            animationTag.stopTiming();
                            childAt.setTag(R.id.animation_set_tag, null);
                        }
                        snowFlakesLayout.removeView(childAt);
                    }
                }
                return;
            }
            case 10:
                // Worker loop: it takes tasks under the runner's lock until none is left, then
                // returns. Each task runs outside the lock, so other threads can queue work
                // meanwhile.
                while (true) {
                    TaskRunner taskRunner = (TaskRunner) target;
                    Task2 task;
                    synchronized (taskRunner) {
                        task = taskRunner.takeNextTask();
                    }

                    if (task == null) {
                        return;
                    }

                    TaskQueue queue = task.queue;
                    boolean loggable = TaskRunner.logger.isLoggable(Level.FINE);

                    long startTime;
                    // Timing and debug logging happen only when FINE logging is on; otherwise
                    // startTime stays -1 and is never read.
                    if (loggable) {
                        startTime = System.nanoTime();
                        AppUtils2.logDebug(task, queue, "starting");
                    } else {
                        startTime = -1L;
                    }
                    try {
                        TaskRunner.runTask(taskRunner, task);
                    } catch (Throwable ex) {
                        try {
                            ((ThreadPoolExecutor) taskRunner.backend.target).execute(this);
                            throw ex;
                        } finally {
                            if (loggable) {
                                String concat = ObjectUtils.concat(AppUtils2.formatDuration(System.nanoTime() - startTime), "failed a run in ");
                                AppUtils2.logDebug(task, queue, concat);
                            }
                        }
                    }
                    if (loggable) {
                        String concat = ObjectUtils.concat(AppUtils2.formatDuration(System.nanoTime() - startTime), "finished run in ");
                        AppUtils2.logDebug(task, queue, concat);
                    }
                }
            case 11:
                WidgetCircleProvider.updateWidgets((Context) target, true);
                return;
            case 12: {
                MmkvLogger mmkvLogger = (MmkvLogger) target;
                try {
                    // Moves the thread to background priority; a failure here is ignored.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Throwable ex) {
                }

                // Keep draining the write queue until it is released
                while (true) {
                    // The loop ends only when writeQueue has been set to null. Because take
                    // blocks, this check is seen only between items or after an interrupted wait.
                    if (mmkvLogger.writeQueue == null) {
                        return;
                    }

                    // A local copy is used, since the field can be set to null from another thread
                    // during the loop.
                    LinkedBlockingQueue queue = mmkvLogger.writeQueue;
                    if (queue != null) {
                        try {
                            String string = (String) queue.take();
                            BaseApplication application = BaseApplication.instance;
                            mmkvLogger.openStore(AppContext.get());
                            // This is an identity comparison, so only the exact constant instance
                            // means clear; an equal string from elsewhere is stored as an ordinary
                            // log entry.
                            if (string == MmkvLogger.ACTION_CLEAR_ALL) {
                                KeyValueStore store = mmkvLogger.logStore;
                                if (store != null) {
                                    synchronized (mmkvLogger.lock) {
                                        // The store is read again under the lock because it may
                                        // have been replaced or set to null since the unlocked
                                        // check.
                                        store = mmkvLogger.logStore;
                                        if (store != null) {
                                            try {
                                                // Clear and async are guarded separately, so a
                                                // failure in one is logged and does not skip the
                                                // other.
                                                store.mmkv.clearAll();
                                            } catch (Throwable th6) {
                                                store.logError("Clear()", th6);
                                            }
                                            try {
                                                store.mmkv.async();
                                            } catch (Throwable th7) {
                                                store.logError("Async()", th7);
                                            }
                                            TaskQueue2 mainHandler = TaskQueue2.DEFAULT_INSTANCE;
                                            LogWriterTask writerTask = mmkvLogger.writerTask;
                                            // Any pending writer task is removed before it is
                                            // posted again with a 150 ms delay, so each entry
                                            // pushes its run back.
                                            mainHandler.removeCallbacks2(writerTask);
                                            mainHandler.postDelayed2(writerTask, 150L);
                                        }
                                    }
                                }
                            } else {
                                KeyValueStore store2 = mmkvLogger.logStore;
                                if (store2 != null) {
                                    synchronized (mmkvLogger.lock) {
                                        store2 = mmkvLogger.logStore;
                                        if (store2 != null) {
                                            // Each entry is stored under a freshly generated key,
                                            // then older entries are trimmed.
                                            store2.putString(mmkvLogger.generateUniqueKey(store2), string);
                                            mmkvLogger.trimOldEntries();
                                            TaskQueue2 mainHandler2 = TaskQueue2.DEFAULT_INSTANCE;
                                            LogWriterTask writerTask2 = mmkvLogger.writerTask;
                                            mainHandler2.removeCallbacks2(writerTask2);
                                            mainHandler2.postDelayed2(writerTask2, 150L);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            case 13: {
                // Redisplays the window's current directory if one is set; otherwise does nothing.
                MySelectDirWnd mySelectDirWnd = ((DirObserver) target).dirWnd;
                File file = mySelectDirWnd.currentDir;
                if (file != null) {
                    mySelectDirWnd.showDirectory(file);
                    return;
                }
                return;
            }
            case 14: {
                // Tells the billing callback that the service disconnected; anything it throws is
                // caught and handed to a logging call with the "BillingClient" tag, so it never
                // leaves run.
                AppStatsTracker appStatsTracker = (AppStatsTracker) target;
                try {
                    ((BillingClientImpl) appStatsTracker.secondary).callback.onBillingServiceDisconnected();
                } catch (Throwable th3) {
                    zzc.zzo("BillingClient", "");
                }
                return;
            }
            default:
                break;

        }

        // Reached by any code without its own case. It sets the client's connection state to 0,
        // passes the request payload, the default result and a fixed constant to 礵, and then
        // completes the request with that same result.
        DisconnectRequest payload = (DisconnectRequest) target;
        BillingClientImpl billingClientImpl = payload.client;
        billingClientImpl.setConnectionState(0);
        zzjd zzjd1 = zzjd.zzx;
        BillingResult billingResult = BillingResults.DEFAULT_RESULT;
        billingClientImpl.礵(payload.payload, billingResult, zzjd1);
        payload.finish(billingResult);
    }
}
