/*
 * Glance-based receiver for the find-apps widget. The base class asks getGlanceAppWidget for the
 * widget to render, which is the single LetterWidget held by each receiver instance. Restores go
 * to a WidgetSettingsRestorer job on the IO context. Option changes launch a CoroutineBlock with
 * the widget id and new options, and the base class then handles them as well. onDisabled clears
 * the static GlanceStateHolder.sessions collection.
 */
package com.lorsaza.gphone.app2sd.widget.FindApps;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import com.lorsaza.gphone.base.coroutines.blCoroutineExceptionHandler;

import unnamed.AppDispatchers;
import unnamed.AppStorageUtils;
import unnamed.CoroutineBlock;
import unnamed.CoroutineLauncher;
import unnamed.DispatchersHolder;
import unnamed.GlanceStateHolder;
import unnamed.Helper;
import unnamed.LetterWidget;
import unnamed.WidgetSettingsRestorer;

public final class WidgetFindAppsProvider extends GlanceAppWidgetReceiver {
    public static final Helper serializer = new Helper(8);
    public final LetterWidget stateHolder = new LetterWidget();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return stateHolder;
    }

    /**
     * Overrides the base onEnabled with an empty body, so the base class's enable handling does
     * not run.
     */
    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {
        GlanceStateHolder.sessions.clear();
    }

    @Override
    public void onRestored(Context context, final int[] oldWidgetIds, final int[] newWidgetIds) {
        Context applicationContext = context.getApplicationContext();
        blCoroutineExceptionHandler exceptionHandler = AppDispatchers.exceptionHandler;
        AppStorageUtils.launchAsyncReceiver(this, AppDispatchers.ioContext, new WidgetSettingsRestorer(applicationContext, oldWidgetIds, newWidgetIds, context, 3));
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle appWidgetOptions) {
        // The block runs asynchronously, so the base class's own options handling may finish
        // before it.
        CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.ioContext, 0, new CoroutineBlock(appWidgetId, 16, null, appWidgetOptions), 2);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, appWidgetOptions);
    }
}
