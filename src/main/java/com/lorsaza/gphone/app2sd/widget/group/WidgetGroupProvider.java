/*
 * App widget provider for group widgets that hands each broadcast to background work. Deleted ids
 * go to WidgetDeleteJob, restored ids are remapped by WidgetSettingsRestorer on the IO context,
 * and updates run IgnoredListTask, the same task WidgetGroupConfWnd launches on pause.
 */
package com.lorsaza.gphone.app2sd.widget.group;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import unnamed.AppDispatchers;
import unnamed.IgnoredListTask;
import unnamed.SystemUtils;
import unnamed.AppStorageUtils;
import unnamed.WidgetConfLauncher;
import unnamed.WidgetDeleteJob;
import unnamed.WidgetSettingsRestorer;

public final class WidgetGroupProvider
extends AppWidgetProvider
{
	@Override
	public final void onDeleted(Context context, int[] widgetIds) {
		AppStorageUtils.launchWidgetAsync(this, new WidgetDeleteJob(widgetIds, context.getApplicationContext(), null, 2));
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}
		Resources res = context.getResources();
		if (res == null) {
			return;
		}

		// Any exception from the base dispatch is swallowed and ends handling, so a failing
		// broadcast also skips the pin-widget check below.
		try {
			super.onReceive(context, intent);
		} catch (NullPointerException ex) {
			return;
		} catch (Throwable tr) {
			return;
		}

		SystemUtils.handlePinWidgetRequest(intent, new WidgetConfLauncher(context, 1));
	}

	@Override
	public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
		AppStorageUtils.launchAsyncReceiver(this, AppDispatchers.ioContext,
				new WidgetSettingsRestorer(context.getApplicationContext(), oldWidgetIds, newWidgetIds, context, 2));
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetMgr, int[] widgetIds) {
		// The application context is passed so the background job does not keep the short-lived
		// receiver context.
		AppStorageUtils.launchWidgetAsync(this, new IgnoredListTask(widgetIds,
				context.getApplicationContext(), appWidgetMgr, null, 10));
	}

	public static final int DEFAULT_VALUE = 0;
}
