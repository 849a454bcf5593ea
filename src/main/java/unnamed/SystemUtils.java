package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Static helpers: widget ids and pin requests, the cached calendar, settings screens, and the
 * marker objects of the flow code.
 */
public final class SystemUtils {
    /** Marks a holder that has seen no value yet, told apart from a stored null. */
    public static final Object NULL_SENTINEL = new Object();

    /** Cleared on a time-zone change, so the next call builds one in the new zone. */
    public static Calendar cachedCalendar;

    private SystemUtils() {
    }

    public static synchronized Calendar getCalendar() {
        Calendar calendar = cachedCalendar;
        if (calendar == null) {
            calendar = Calendar.getInstance();
            cachedCalendar = calendar;
        }
        return calendar;
    }

    /** Midnight, local time, of the day that holds the given time. */
    public static synchronized long startOfDay(long timeMillis) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The ids of the provider's widgets, or null when there are none or the lookup fails. */
    public static int[] getWidgetIds(Context context, Class provider) {
        try {
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, provider));
            return ids == null || ids.length == 0 ? null : ids;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops the widgets whose options carry no size yet (the host has not laid them out); null when
     * none is left.
     */
    public static int[] excludeUnsizedWidgets(AppWidgetManager manager, int[] widgetIds) {
        if (widgetIds == null) {
            return null;
        }
        int[] sized = new int[widgetIds.length];
        int count = 0;
        for (int id : widgetIds) {
            Bundle options = manager.getAppWidgetOptions(id);
            if (options != null && options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) > 0) {
                sized[count++] = id;
            }
        }
        return count == 0 ? null : Arrays.copyOf(sized, count);
    }

    /** Sends the provider an update for all its widgets; nothing when it has none. */
    public static void refreshWidgets(Context context, Class provider) {
        int[] ids = getWidgetIds(context, provider);
        if (ids == null) {
            return;
        }
        Intent intent = new Intent(context, provider);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    /**
     * The launcher answers a pin request (see RequestPinWidgetCoroutine) with the new widget's id;
     * the callback then opens that widget's settings.
     */
    public static void handlePinWidgetRequest(Intent intent, UnaryFunction onPinned) {
        if (!"com.lorsaza.gphone.base.appwidget.ActionRequestPinWidget".equals(intent.getAction())) {
            return;
        }
        int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
            onPinned.invoke(id);
        }
    }

    /** Launcher cells that a widget dimension in dp spans (70 dp a cell, less 30 dp of padding). */
    public static Integer columnCountForWidth(float sizeDp) {
        return Math.max(1, (int) ((sizeDp + 30f) / 70f));
    }

    /** A mediator that passes on every value of the source. */
    public static ObserverTrackingLiveData wrapAsMediator(LiveData source) {
        ObserverTrackingLiveData mediator = new ObserverTrackingLiveData();
        mediator.addSource(source, new ObserverWrapper(new WidgetConfigAction(0, mediator), 10));
        return mediator;
    }

    /** Notification-listener access is not offered on low-RAM devices. */
    public static boolean hasSufficientRam() {
        return !AppStorageUtils.getSystemPropertyBoolean("ro.config.low_ram");
    }

    /** target: an Activity or a Fragment that receives the result. */
    public static void openNotificationPolicySettings(int requestCode, Object target) {
        DeviceCompatUtils.startActivityCompat(target, new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"), requestCode);
    }

    public static boolean openNotificationListenerSettings(int requestCode, Object target) {
        try {
            DeviceCompatUtils.startActivityCompat(target, new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), requestCode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
