/*
 * Widget receiver for the freeze-apps widget, built the same way as the clear-cache provider.
 * Deletion, restore, option changes and updates are handed to jobs launched through
 * AppStorageUtils, using 1 as the final job argument. onEnabled enqueues a unique, very
 * long-delayed one-time work request, and onDisabled cancels it along with work tagged for the
 * update worker. onReceive refreshes the widget on a status update with su == 2 or on a finished
 * batch force-stop, unless the static suppressUpdate flag is set. Unlike the clear-cache provider,
 * it does not pass other actions to a pin-widget handler.
 */
package com.lorsaza.gphone.app2sd.widget.FreezeApps;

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
import unnamed.WidgetDeleteJob;
import unnamed.WidgetRefreshJob;
import unnamed.WidgetSettingsRestorer;
import unnamed.WidgetSettingsUpdater;
import unnamed.WidgetUpdater;
import unnamed.WorkManagerHelper;

public final class WidgetFreezeAppsProvider extends AppWidgetProvider {

    public static final WidgetUpdater scope = new WidgetUpdater(8);

    /**
     * Static and mutable; while it is true, onReceive triggers no refresh for either broadcast.
     */
    public static boolean suppressUpdate = false;

    @Override
    public void onDeleted(Context context, final int[] appWidgetIds) {
        Context applicationContext = context.getApplicationContext();
        blCoroutineExceptionHandler exceptionHandler = AppDispatchers.exceptionHandler;
        // The job runs on the IO context and gets the application context rather than the
        // receiver's context.
        AppStorageUtils.launchAsyncReceiver(this, AppDispatchers.ioContext, new WidgetDeleteJob(appWidgetIds, applicationContext, null, 1));
    }

    @Override
    public void onDisabled(Context context) {
        WorkManagerImpl impl = WorkManagerHelper.getWorkManagerImpl(context);
        // Cancel all work tagged with the update worker's name
        try {
            impl.cancelAllWorkByTag("WidgetFreezeAppsUpdateWorker");
        } catch (Throwable ignored) {
        }
        // Cancels the long-delayed request that onEnabled enqueued under this unique name.
        WorkManagerHelper.cancelWorkByName(WorkManagerHelper.getWorkManagerImpl(context), "WidgetFreezeAppsUpdateWorker_AlwaysPending");
    }

    @Override
    public void onEnabled(Context context) {
        final Constraints.Builder builder = new Constraints.Builder();
        // With this set to false, the request is not held back when the battery is low.
        builder.setRequiresBatteryNotLow(false);
        final Constraints constraints = builder.build();
        // A request delayed by 5000 days, so it stays pending
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WidgetFreezeAppsUpdateWorker.class).addTag("WidgetFreezeAppsUpdateWorker_AlwaysPending")
                .setInitialDelay(5000L, TimeUnit.DAYS).setConstraints(constraints).build();
        // With KEEP, a second onEnabled leaves an already-enqueued request in place instead of
        // replacing it and restarting its delay.
        WorkManagerHelper.enqueueUniqueWork(WorkManagerHelper.getWorkManagerImpl(context), "WidgetFreezeAppsUpdateWorker_AlwaysPending", ExistingWorkPolicy.KEEP, request);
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
        // also ignored unless the signature's hash equals the fixed constant. This runs after the
        // standard callbacks have fired.
        if (action == null || (PackageUtils.isBuildTagCached() && PackageUtils.getSignature(context).hashCode() != -1105923880))
            return;
        boolean doUpdate = false;
        if ("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated".equals(action)) {
            // For status broadcasts only su == 2 counts; a missing extra reads as 0 and leaves
            // doUpdate false.
            doUpdate = (intent.getIntExtra("su", 0) == 2);
        } else if ("com.lorsaza.gphone.app2sd.BatchForceStopAppsFinished".equals(action)) {
            // A finished batch force-stop always asks for a refresh, subject to suppressUpdate
            // below.
            doUpdate = true;
        }
        // Any other action leaves doUpdate false and is ignored.
        if (doUpdate && !suppressUpdate) {
            AppStorageUtils.launchWidgetAsync(this, new AppWidgetCoroutine(context, null, 4));
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        if (null == newOptions) return;
        // A null options bundle returns early above, so the updater always gets a non-null bundle.
        AppStorageUtils.launchWidgetAsync(this, new WidgetSettingsUpdater(context.getApplicationContext(), appWidgetId, newOptions, null, 1));
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        Context applicationContext = context.getApplicationContext();
        blCoroutineExceptionHandler exceptionHandler = AppDispatchers.exceptionHandler;
        // Same launch pattern as onDeleted; the restorer gets both the old and the new id arrays.
        AppStorageUtils.launchAsyncReceiver(this, AppDispatchers.ioContext, new WidgetSettingsRestorer(applicationContext, oldWidgetIds, newWidgetIds, context, 1));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A null id array leaves nothing to refresh.
        if (null == appWidgetIds) return;
        AppStorageUtils.launchWidgetAsync(this, new WidgetRefreshJob(context.getApplicationContext(), appWidgetIds, context, null, 1));
    }
}
