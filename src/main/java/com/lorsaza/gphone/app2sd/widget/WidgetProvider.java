/*
 * Draws the app's main home-screen widget and answers its broadcasts. onUpdate, and the refresh
 * and clear-finished actions, only start AppSizeCalc work. updateWidgets redraws every placed
 * widget of this provider, either with the cached size, free space and time, or with a
 * not-available placeholder. Each widget's tap opens WidgetMainWnd with type 0 and its own id.
 * Status-updated broadcasts pass their count to a WidgetUpdateTask that AppStorageUtils runs.
 */
package com.lorsaza.gphone.app2sd.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.lorsaza.gphone.app2sd.R;

import java.text.DateFormat;

import unnamed.AppCrashHandler;
import unnamed.AppSizeCalc;
import unnamed.AppStorageUtils;
import unnamed.BaseApplication2;
import unnamed.ConcatHashUtils;
import unnamed.MiscAppUtils;
import unnamed.NetworkUtils;
import unnamed.SettingsFragment;
import unnamed.StoragePaths;
import unnamed.WidgetUpdateTask;

public class WidgetProvider extends AppWidgetProvider {

    /**
     * Created on the first cached redraw with the default locale's short time style, then shared
     * by all later calls.
     */
    public static DateFormat timeFormat;

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Does not redraw here; it starts a size calculation and ignores the given ids.
        AppSizeCalc.startCalc(context, false, true);
    }

    public static void updateWidget(final Context context, final AppWidgetManager appWidgetManager,
            int appWidgetId, boolean cache) {
        final Resources res = context.getResources();
        final RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.w_app2sd);
        if (cache) {
            String pkgName;

            // Indexes used: 0 is the timestamp, and 1 and 4 are sizes. Each boxed value is unboxed
            // directly.
            final Object[] res0 = AppSizeCalc.getCachedSizes(context);
            final Long ts = (Long)res0[0];
            final long appSize = (Long)res0[1];
            final long appCacheSize = (Long)res0[4];

            final long showCacheSize;
            // With ignore_tiny_cache2 on, which is the default, index 4 is shown; turning it off
            // shows index 1. Example: 500 at index 1 and 300 at index 4 show the formatted 300 by
            // default.
            if (SettingsFragment.getAppPreferences(context).getBoolean("ignore_tiny_cache2", true)) {
                showCacheSize = appCacheSize;
            } else {
                showCacheSize = appSize;
            }
            pkgName = MiscAppUtils.formatFileSize(showCacheSize, 2, true);
            updateViews.setTextViewText(R.id.wan, pkgName);

            final long freeSize = StoragePaths.getTotalFreeSpace(NetworkUtils.getInstance());
            final String availStorage = res.getString(R.string.available_storage,
                    MiscAppUtils.formatFileSize(freeSize, 1, true));
            updateViews.setTextViewText(R.id.wac, availStorage);

            if (timeFormat == null) {
                timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            }
            // DateFormat.format accepts a Number and treats it as epoch milliseconds.
            pkgName = timeFormat.format(ts);
            updateViews.setTextViewText(R.id.wam, pkgName);
        } else {
            // Without cache data, the title shows the not-available string and the other two
            // fields are blanked, so older values do not stay visible.
            final String titleText = res.getString(R.string.a2s_na);
            updateViews.setTextViewText(R.id.wan, titleText);
            updateViews.setTextViewText(R.id.wac, "");
            updateViews.setTextViewText(R.id.wam, "");
        }

        // update widget pending intent
        final Intent appMgr;
        appMgr = new Intent(context, WidgetMainWnd.class);
        appMgr.putExtra(WidgetMainWnd.WIDGET_TYPE_KEY, 0);
        // A null component extra makes WidgetMainWnd read widgetComponent as null. Type 0 makes it
        // only show its pager.
        appMgr.putExtra(WidgetMainWnd.COMPONENT_KEY, (Parcelable)null);
        appMgr.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Putting the whole intent, extras included, into its data URI makes each widget's intent
        // distinct under Intent.filterEquals. Without it, FLAG_UPDATE_CURRENT would let one
        // widget's PendingIntent overwrite another's id.
        appMgr.setData(Uri.parse(appMgr.toUri(Intent.URI_INTENT_SCHEME)));
        final PendingIntent activityPendingIntent;
        activityPendingIntent = NetworkUtils.createActivityPendingIntent(context,
                appMgr, PendingIntent.FLAG_UPDATE_CURRENT);
        updateViews.setOnClickPendingIntent(R.id.widget_root, activityPendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, updateViews);
    }

    /**
     * A null context or a failed id lookup leaves appWidgetIds null, and nothing is drawn.
     */
    public static void updateWidgets(BaseApplication2 ctx, boolean cache) {
        int[] appWidgetIds = null;
        if (ctx != null) {
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
            try {
                final ComponentName myProvider = new ComponentName(ctx, WidgetProvider.class);
                final int[] ids = appWidgetManager.getAppWidgetIds(myProvider);
                if (ids != null && ids.length != 0) {
                    appWidgetIds = ids;
                }
            } catch (final Exception e) {

            }
        }
        if (appWidgetIds != null) {
            AppCrashHandler.isFeatureEnabled(ctx, ConcatHashUtils.newBuilderWithInt(appWidgetIds.length, "update ", " widgets, ")
                    .append(cache ? "done" : "start").toString());

            // One try covers the whole loop, so an exception stops the remaining widgets from
            // updating in this pass.
            try {
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
                for (int i = 0, sz = appWidgetIds.length; i < sz; ++i) {
                    updateWidget(ctx, appWidgetManager, appWidgetIds[i], cache);
                }
            } catch (final Exception e) {

            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing intent, context, resources or action is ignored.
        if (intent == null || context == null || context.getResources() == null) {
            return;
        }
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        if ("com.lorsaza.gphone.app2sd.widget.ActionRefresh".equals(action)) {
            AppSizeCalc.startCalcSize(context);
        } else if ("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished".equals(action)) {
            AppSizeCalc.startCalcSize(context);
        } else if ("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated".equals(action)) {
            // The "su" extra defaults to 0 when absent.
            final int sz = intent.getIntExtra("su", 0);
            AppStorageUtils.launchRunnableAsync(this, new WidgetUpdateTask(this, sz));
        } else {
            try {
                // All other actions, including the standard widget update, go to
                // AppWidgetProvider, which calls onUpdate. Exceptions raised there are dropped.
                super.onReceive(context, intent);
            } catch (final Exception ignored) {

            }
        }
    }

}
