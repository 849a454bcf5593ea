/*
 * Runs one of several small jobs chosen by taskType: coroutine dispatcher work, continuation
 * resumption, tooltip snapshotting, widget config removal, future cancellation and billing timeout
 * or result callbacks. The types of payload and target depend on taskType, and each branch casts
 * them to the types it expects, so a mismatched pair fails with a ClassCastException when the task
 * runs. Only the dispatcher branch changes payload after construction, replacing it with each task
 * it takes from the queue.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import com.lorsaza.gphone.playbilling.BillingManager;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Future;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BillingTask implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 8 have their own cases and every other value,
     * including negatives, goes to runForPackageRemover2.
     */
    public final int taskType;
    /**
     * Not final because runForLimitedDispatcher stores the next queued Runnable here, so a
     * re-dispatched worker continues from that task.
     */
    public Object payload;
    public final Object target;

    public BillingTask(
            int taskType,
            Object payload,
            Object target
    ) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same fields as the other constructor, but target comes first and payload must be a Runnable;
     * case 0 and case 6 read payload as a Runnable.
     */
    public BillingTask(
            Object target,
            Runnable payload,
            int taskType
    ) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: runForLimitedDispatcher(); break;
            // Resumes the continuation in target on the dispatcher in payload without another
            // dispatch, handing it Unit.
            case 1: {
                ((CancellableContinuation)target)
                        .resumeUndispatched((ExecutorDispatcher)payload, kotlin.Unit.INSTANCE);
                return;
            }
            case 2: {
                runForSuspendAction(); break;
            }
            case 3: {
                runForPackageRemover(); break;
            }
            // Records an ASYNC_TIMEOUT with code 3 on the billing client, then passes the same
            // result to the target's onBillingFlow.
            case 4: {
                ((BillingClientImpl)payload).礵(
                        3,
                        BillingResults.ASYNC_TIMEOUT,
                        zzjd.zzx
                );
                ((AppGroupHost)target).onBillingFlow(
                        BillingResults.ASYNC_TIMEOUT
                );
                break;
            }
            // Passes the result to the listener holder's billingManager with a null second
            // argument; when no manager is set, the only call made is Log.isLoggable, so nothing
            // is delivered.
            case 5: {
                BillingClientImpl billingClient =
                        (BillingClientImpl)payload;
                BillingResult result =
                        (BillingResult)target;
                BillingManager manager =
                        billingClient.轝.billingManager;
                PurchasesListenerHolder holder =
                        billingClient.轝;

                if (manager != null)
                    holder.billingManager.onPurchasesUpdated(
                            result,
                            null
                    );
                else {
                    int ignored = zzc.zza;
                    Log.isLoggable("BillingClient", 5);
                }
                break;
            }
            // Watchdog for a Future: it does nothing once the future is done or cancelled;
            // otherwise it cancels it with interruption and then runs the optional callback, which
            // may be null.
            case 6: {
                Future future = (Future)target;
                if (future.isDone() || future.isCancelled())
                    return;

                Runnable callback = (Runnable)payload;
                future.cancel(true);
                int ignored = zzc.zza;
                Log.isLoggable("BillingClient", 5);

                if (callback != null)
                    callback.run();
                break;
            }
            // Records a timeout with code 7, logs it with code 5 through the query task's manager,
            // then answers the task's listener; the second argument is zzbw.zzk() only when the
            // response code is 0, and null otherwise.
            case 7: {
                ((BillingClientImpl)payload).礵(
                        7,
                        BillingResults.ASYNC_TIMEOUT,
                        zzjd.zzx
                );
                MultiTaskHolder multiTask =
                        (MultiTaskHolder)target;
                zzbw cache = zzbw.zzk();
                zzbw.zzk();
                QueryPurchasesTask task =
                        (QueryPurchasesTask)multiTask.target;
                BillingResult res = BillingResults.ASYNC_TIMEOUT;
                task.manager
                        .logBillingResult(res, 5);
                ((ResultListener)task.listener).onResult(
                        res,
                        res.getResponseCode() == 0
                                ? cache
                                : null
                );
                break;
            }
            // Records a timeout with code 9 and answers the callback with ASYNC_TIMEOUT and
            // zzbw.zzk().
            case 8: {
                BillingClientImpl billingClient =
                        (BillingClientImpl)payload;
                ServiceRequestCallback callback =
                        (ServiceRequestCallback)target;
                billingClient.礵(
                        9,
                        BillingResults.ASYNC_TIMEOUT,
                        zzjd.zzx
                );
                callback.onResult(
                        BillingResults.ASYNC_TIMEOUT,
                        zzbw.zzk()
                );
                break;
            }
            default: {
                runForPackageRemover2(); break;
            }
        }
    }

    /**
     * Passes the setup result to the callback of the billing client held in ctx.secondary; any
     * Throwable from that callback is caught and logged, so it never reaches the caller of run().
     */
    private void runForPackageRemover2() {
        AppStatsTracker ctx =
                (AppStatsTracker)payload;
        BillingResult result =
                (BillingResult)target;
        try {
            ((BillingClientImpl)ctx.secondary)
                    .callback.onBillingSetupFinished(
                            result
                    );
        } catch (final Throwable t) {
            zzc.zzo("BillingClient", "");
        }
    }

    /**
     * Drains the limited dispatcher's queue on one worker: it runs the current task, takes the
     * next one, and returns when takeTask gives null. A throwable from a task goes to the
     * coroutine exception handler and the loop keeps going. After enough tasks it hands this
     * worker back to the underlying dispatcher if a dispatch is needed, so other work can run.
     */
    private void runForLimitedDispatcher() {
        int batchSize = 0;

        try {
            while (true) {
                try {
                    ((Runnable)payload).run();
                } catch (final Throwable e) {
                    ResultUtils
                            .handleCoroutineException(
                                    EmptyCoroutineContext.INSTANCE,
                                    e
                            );
                }
                final Runnable task = ((LimitedDispatcher)target)
                        .takeTask();
                if (task == null) return;
                payload = task;
                // batchSize counts tasks taken from the queue and is never reset; after the 16th
                // task the dispatch check runs, and if no dispatch is needed it runs again after
                // every later task.
                ++batchSize;

                // after a batch of tasks, give the dispatcher a chance to run others
                if (batchSize >= 16) {
                    LimitedDispatcher outerDispatcher =
                            (LimitedDispatcher)target;
                    if (AppUtils.safeIsDispatchNeeded(
                            outerDispatcher.dispatcher,
                            outerDispatcher
                    )) {
                        LimitedDispatcher outerDispatcher2 =
                                (LimitedDispatcher)target;
                        // This same object is re-dispatched with payload already holding the next
                        // task, so that task runs first when the worker resumes.
                        AppUtils.safeDispatch(
                                outerDispatcher2.dispatcher,
                                outerDispatcher2,
                                this
                        );
                        return;
                    }
                }
            }
        } catch (final Throwable e) {
            // Reached only by throwables raised outside a task's own run, such as from takeTask;
            // the running-worker count is lowered under the dispatcher's lock before the throwable
            // is rethrown.
            LimitedDispatcher outerDispatcher =
                    (LimitedDispatcher)target;
            synchronized (outerDispatcher.lock) {
                LimitedDispatcher.RUNNING_WORKERS_UPDATER
                        .decrementAndGet(
                                outerDispatcher
                        );
            }
            throw e;
        }
    }

    /**
     * Loads the config for each widget id in payload using the context in target, then removes it;
     * an empty array does nothing.
     */
    private void runForPackageRemover() {
        int[] widgetIds = (int[])payload;
        int len = widgetIds.length;
        Context ctx = (Context)target;

        for (int i = 0; i < len; ++i) {
			CircleWidgetConfig
					.loadConfig(
							ctx,
							widgetIds[i],
							1
					)
					.removeConfig(ctx);
		}
    }

    /**
     * Stores the anchor view's on-screen rectangle in iconBounds; a view at (100, 200) that is 50
     * by 40 gives Rect(100, 200, 150, 240). If there is no icon yet, the view is drawn into a
     * bitmap of its own size, which becomes the icon with bounds from 0,0 to its intrinsic size.
     * The Runnable in payload runs last in every case.
     */
    private void runForSuspendAction() {
        CenteredTooltip target2 =
                (CenteredTooltip)target;
        View v = target2.anchorView;
        int[] navLocation = new int[2];
        v.getLocationOnScreen(navLocation);

        target2.iconBounds = new Rect(
                navLocation[0],
                navLocation[1],
                navLocation[0] + v.getWidth(),
                navLocation[1] + v.getHeight()
        );
        // The size check matters because Bitmap.createBitmap rejects a width or height of zero, so
        // a view that has not been laid out keeps a null icon.
        if (target2.icon == null
                && v.getWidth() > 0
                && v.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(
                    v.getWidth(),
                    v.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
            Resources res = v.getContext()
                    .getResources();
            BitmapDrawable drawable =
                    new BitmapDrawable(res, bitmap);
            target2.icon = drawable;

            drawable.setBounds(
                    0,
                    0,
                    drawable
                            .getIntrinsicWidth(),
                    target2.icon
                            .getIntrinsicHeight()
            );
        }
        ((DispatchRunnable3) payload)
                .run();
    }
}
