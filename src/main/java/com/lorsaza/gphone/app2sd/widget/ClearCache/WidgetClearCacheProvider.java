/*
 * Widget receiver for the clear-cache widget. Deletion, restore, option changes and updates are
 * each handed to a job launched through AppStorageUtils rather than done inside the callback.
 * onEnabled enqueues a unique, very long-delayed one-time work request, and onDisabled cancels
 * that request and any work tagged for the update worker. onReceive first lets the base class
 * dispatch the standard widget broadcasts, then filters custom ones: a status update with extra
 * "su" equal to 2 relaunches the widget coroutine unless the static suppressUpdate flag is set,
 * and any other action goes to the pin-widget handler.
 */
package com.lorsaza.gphone.app2sd.widget.ClearCache;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.lorsaza.gphone.base.coroutines.blCoroutineExceptionHandler;

import java.util.concurrent.TimeUnit;

import unnamed.AppDispatchers;
import unnamed.AppStorageUtils;
import unnamed.PackageUtils;
import unnamed.AppWidgetCoroutine;
import unnamed.SystemUtils;
import unnamed.WidgetConfLauncher;
import unnamed.WidgetDeleteJob;
import unnamed.WidgetRefreshJob;
import unnamed.WidgetSettingsRestorer;
import unnamed.WidgetSettingsUpdater;
import unnamed.WidgetUpdater;
import unnamed.WorkManagerHelper;

public final class WidgetClearCacheProvider extends AppWidgetProvider {

    public static final WidgetUpdater scope = new WidgetUpdater(7);

    /**
     * Static and mutable; while it is true, onReceive ignores ActionStatusUpdated broadcasts.
     */
    public static boolean suppressUpdate = false;

    @Override
    public void onDeleted(Context context, final int[] appWidgetIds) {
        Context applicationContext = context.getApplicationContext();
        blCoroutineExceptionHandler exceptionHandler = AppDispatchers.exceptionHandler;
        // The job runs on the IO context and gets the application context rather than the
        // receiver's context; the FreezeApps provider passes 1 as the final argument where this
        // passes 0.
        AppStorageUtils.launchAsyncReceiver(this, AppDispatchers.ioContext, new WidgetDeleteJob(appWidgetIds, applicationContext, null, 0));
    }

    @Override
    public void onDisabled(Context context) {
        WorkManagerImpl impl = WorkManagerHelper.getWorkManagerImpl(context);
        // Cancel all work tagged with the update worker's name
        try {
            // A failure here is swallowed so that the unique-name cancel below still runs.
            impl.cancelAllWorkByTag("WidgetClearCacheUpdateWorker");
        } catch (Throwable ignored) {
        }
        // Cancels the long-delayed request that onEnabled enqueued under this unique name.
        WorkManagerHelper.cancelWorkByName(WorkManagerHelper.getWorkManagerImpl(context), "WidgetClearCacheUpdateWorker_AlwaysPending");
    }

    @Override
    public void onEnabled(Context context) {
        final Constraints.Builder builder = new Constraints.Builder();
        // With this set to false, the request is not held back when the battery is low.
        builder.setRequiresBatteryNotLow(false);
        final Constraints constraints = builder.build();
        // A request delayed by 5000 days, so it stays pending
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WidgetClearCacheUpdateWorker.class).addTag("WidgetClearCacheUpdateWorker_AlwaysPending")
                .setInitialDelay(5000L, TimeUnit.DAYS).setConstraints(constraints).build();
        // With KEEP, a second onEnabled leaves an already-enqueued request in place instead of
        // replacing it and restarting its delay.
        WorkManagerHelper.enqueueUniqueWork(WorkManagerHelper.getWorkManagerImpl(context), "WidgetClearCacheUpdateWorker_AlwaysPending", ExistingWorkPolicy.KEEP, request);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null arguments or a context without resources end the call before any dispatch.
        if (context == null || intent == null || null == context.getResources()) return;
        try {
            // The base class routes the standard widget broadcasts to onUpdate, onDeleted and the
            // other callbacks; if it throws, the broadcast is dropped.
            super.onReceive(context, intent);
        } catch (Throwable ignored) {
            return;
        }
        final var action = intent.getAction();
        // A null action is ignored. When PackageUtils.isBuildTagCached is true, every broadcast is
        // also ignored unless the signature's hash equals the fixed constant. This runs after
        // super.onReceive, so the standard callbacks have already fired by then.
        if (action == null || (PackageUtils.isBuildTagCached() && PackageUtils.getSignature(context).hashCode() != -1105923880))
            return;
        // Any other non-null action is passed to handlePinWidgetRequest together with a
        // configuration launcher.
        if ("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated".equals(action)) {
            // Only su == 2 triggers a refresh. A missing extra reads as 0 and is ignored, and so
            // is any broadcast while suppressUpdate is true.
            if (intent.getIntExtra("su", 0) != 2 || suppressUpdate) return;
            else AppStorageUtils.launchWidgetAsync(this, new AppWidgetCoroutine(context, null, 3));
        } else SystemUtils.handlePinWidgetRequest(intent, new WidgetConfLauncher(context, 0));
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // A null options bundle is ignored.
        if (null == newOptions) return;
        AppStorageUtils.launchWidgetAsync(this, new WidgetSettingsUpdater(context.getApplicationContext(), appWidgetId, newOptions, null, 0));
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        Context applicationContext = context.getApplicationContext();
        blCoroutineExceptionHandler exceptionHandler = AppDispatchers.exceptionHandler;
        // Same launch pattern as onDeleted; the restorer gets both the old and the new id arrays.
        AppStorageUtils.launchAsyncReceiver(this, AppDispatchers.ioContext, new WidgetSettingsRestorer(applicationContext, oldWidgetIds, newWidgetIds, context, 0));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A null id array leaves nothing to refresh.
        if (null == appWidgetIds) return;
        AppStorageUtils.launchWidgetAsync(this, new WidgetRefreshJob(context.getApplicationContext(), appWidgetIds, context, null, 0));
    }
}
