/*
 * Keeps the circle storage widgets drawn. sState remembers the last size-calculation state, where
 * 1 is running and 2 is done. Each draw reads it to choose between the refreshed sizes and the
 * unknown text. updateWidgets records that state and redraws every widget. onUpdate draws with the
 * remembered state and then starts a calculation, and a refresh or cache-cleared broadcast starts
 * one too. Every draw reloads the widget's CircleWidgetConfig by id, so settings must be saved
 * before a redraw. They are removed when the widget is deleted.
 */
package com.lorsaza.gphone.app2sd.widget.circle;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;

import unnamed.AppCrashHandler;
import unnamed.AppSizeCalc;
import unnamed.AppStorageUtils;
import unnamed.CircleProgressRenderer;
import unnamed.CircleWidgetConfig;
import unnamed.DispatchAction;
import unnamed.NetworkUtils;
import unnamed.PermissionUtils;
import unnamed.SystemUtils;
import unnamed.TaskRunnable;
import unnamed.WidgetCircleUpdateTask;

/**
 * The circle storage widget. Like WidgetProvider it draws after the size calculation reports; each
 * widget keeps its settings in CircleWidgetConfig, and a tap goes to WidgetMainWnd as widget type 1,
 * which runs the action chosen in WidgetCircleConfWnd.
 */
public class WidgetCircleProvider extends AppWidgetProvider {
    /** Version of the widget's stored settings, listed in bug reports. */
    public static final int version = 1;
    /** The last size-calculation state drawn: 1 calculating, 2 done, 0 none yet. */
    public static int sState;

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            // Sizes are shown only after a finished calculation (state 2); before that each widget
            // shows the unknown text.
            updateWidget(context, appWidgetManager, id, sState == 2);
        }
        // The fresh calculation is started after every widget has a first image.
        AppSizeCalc.startCalc(context, false, true);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        if (newOptions == null) {
            return;
        }
        final CircleWidgetConfig config = CircleWidgetConfig.loadConfig(context, appWidgetId, 1);
        // Each bound falls back to the stored value when the bundle lacks that key.
        config.minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, config.minWidth);
        config.minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, config.minHeight);
        config.maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, config.maxWidth);
        config.maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, config.maxHeight);
        // Saved before the redraw, because updateWidget loads the config again from storage.
        config.saveConfig(context);
        // Unlike onUpdate, sizes are refreshed also when no calculation has been drawn yet (state
        // 0); only a running one (1) gives the unknown text.
        updateWidget(context, appWidgetManager, appWidgetId, sState != 1);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            // Each deleted id's stored settings are loaded only so that they can be removed.
            CircleWidgetConfig.loadConfig(context, id, 1).removeConfig(context);
        }
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // Old and new ids go to TaskRunnable kind 1, launched through
        // AppStorageUtils.launchRunnableAsync with the application context.
        AppStorageUtils.launchRunnableAsync(this, new TaskRunnable(context.getApplicationContext(), oldWidgetIds, newWidgetIds, 1));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || context == null || context.getResources() == null) {
            return;
        }
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Both a manual refresh and finished cache clearing start a new size calculation.
        if ("com.lorsaza.gphone.app2sd.widget.ActionRefresh".equals(action)
                || "com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished".equals(action)) {
            AppSizeCalc.startCalcSize(context);
        } else if ("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated".equals(action)) {
            // The "su" extra is passed on, 0 when it is absent.
            AppStorageUtils.launchRunnableAsync(this, new WidgetCircleUpdateTask(context.getApplicationContext(), intent.getIntExtra("su", 0)));
        } else {
            try {
                // AppWidgetProvider's dispatch routes the standard widget broadcasts to the
                // callbacks above; any exception it throws is swallowed so that the pin check
                // below still runs.
                super.onReceive(context, intent);
            } catch (final Exception ignored) {
            }
            // the launcher's answer to a pin request (the widget window's widgets page) opens the new widget's settings
            SystemUtils.handlePinWidgetRequest(intent, new DispatchAction(7, context));
        }
    }

    /**
     * Draws one widget. Without finished sizes (cache false) the chart shows the unknown text.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, boolean cache) {
        final CircleWidgetConfig config = CircleWidgetConfig.loadConfig(context, appWidgetId, 1);
        if (cache) {
            config.refreshSpace(context);
        } else {
            // -1 for all four figures is the value that yields the unknown text.
            config.setSpace(context, -1L, -1L, -1L, -1L);
        }
        final float density = context.getResources().getDisplayMetrics().density;
        // The side is the smaller of minimum width and maximum height, in pixels and at least 1.
        // For example, 110 dp by 180 dp at density 2.75 gives 302 px. Bounds of 0, before any
        // options are known, give 1 px.
        final int size = Math.max(1, (int) (Math.min(config.minWidth, config.maxHeight) * density));
        // The renderer's bitmap stops at 150dp; the widget's image view scales it.
        final Bitmap bitmap = PreviewView.renderBitmap(config, new CircleProgressRenderer(config),
                Math.min(size, PermissionUtils.dpToPxRounded(150)));

        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.w_circle);
        views.setImageViewBitmap(R.id.w_circle_chart, bitmap);
        views.setContentDescription(R.id.w_circle_chart, config.sizeText);

        final Intent intent = new Intent(context, WidgetMainWnd.class);
        intent.putExtra(WidgetMainWnd.WIDGET_TYPE_KEY, 1);
        intent.putExtra(WidgetMainWnd.COMPONENT_KEY, new ComponentName(context, WidgetCircleConfWnd.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The intent's own URI as data keeps one PendingIntent per widget.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // FLAG_UPDATE_CURRENT puts this draw's extras into the existing PendingIntent.
        final PendingIntent pi = NetworkUtils.createActivityPendingIntent(context, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.w_circle_chart, pi);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /** A failed id lookup updates nothing; an exception skips the remaining widgets. */
    public static void updateWidgets(Context context, boolean cache) {
        // The state is recorded before the id lookup, so later draws use it even when there are no
        // widgets.
        sState = cache ? 2 : 1;
        final int[] ids = SystemUtils.getWidgetIds(context, WidgetCircleProvider.class);
        if (ids == null) {
            return;
        }
        AppCrashHandler.isFeatureEnabled(context, "update " + ids.length + " circle widgets, " + (cache ? "done" : "start"));
        try {
            final AppWidgetManager manager = AppWidgetManager.getInstance(context);
            for (int id : ids) {
                updateWidget(context, manager, id, cache);
            }
        } catch (final Exception ignored) {
        }
    }
}
