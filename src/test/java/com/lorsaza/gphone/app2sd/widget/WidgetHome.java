package com.lorsaza.gphone.app2sd.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.time.Duration;

/** The widget tests' home screen: places a widget as a launcher does and waits for what it shows. */
public final class WidgetHome {
    private static int nextId = 100;

    public interface Check {
        boolean holds() throws Exception;
    }

    /**
     * A WorkManager for this test's application: the process-wide one still holds the application of the test that
     * first started it.
     */
    public static void workManager(Application app) {
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app);
    }

    /**
     * Binds a new widget of the provider with a launcher's size options and sends the system's first update. The app's
     * start work ends first (it ends with an update of the placed widgets, which Robolectric would also hand to the
     * other providers), as when a widget is placed on a started app.
     */
    public static int place(Application app, Class<?> provider) {
        startEnded();
        AppWidgetManager awm = AppWidgetManager.getInstance(app);
        shadowOf(awm).setAllowedToBindAppWidgets(true);
        // the system knows the provider from the manifest (Glance reads the bound widget's provider info)
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        shadowOf(awm).addInstalledProvider(info);
        int id = nextId++;
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 180);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180);
        awm.bindAppWidgetIdIfAllowed(id, new ComponentName(app, provider), options);
        update(app, provider, id);
        return id;
    }

    /** The given attributes of the provider info that the widget's receiver names in its meta-data, as a launcher reads them. */
    public static android.content.res.TypedArray providerInfo(Application app, Class<?> provider, int... attrs) throws Exception {
        XmlResourceParser info = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (info.next() != XmlResourceParser.START_TAG) ;
        return app.getResources().obtainAttributes(info, attrs);
    }

    /**
     * The launcher's start of the widget's settings window: the window that the provider info's android:configure names
     * (the system takes it in the provider's package), which must be the given one.
     */
    public static Intent configure(Application app, Class<?> provider, Class<?> wnd, int id) throws Exception {
        String configure = providerInfo(app, provider, android.R.attr.configure).getString(0);
        org.junit.Assert.assertEquals("the provider's settings window", wnd.getName(), configure);
        return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(new ComponentName(app.getPackageName(), configure))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
    }

    /** Waits for the app's start work, which the application launches as its onCreate ends, to end. */
    public static void startEnded() {
        kotlinx.coroutines.Job start = kotlinx.coroutines.JobKt.getJob(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(
                androidx.lifecycle.ProcessLifecycleOwner.get()).getCoroutineContext());
        for (long began = System.nanoTime(); start.getChildren().iterator().hasNext() && TestDevice.waiting(began); ) {
            shadowOf(Looper.getMainLooper()).idle();
            android.os.SystemClock.sleep(50);
        }
    }

    /**
     * The system's APPWIDGET_UPDATE broadcast for the given widgets, to the provider alone. Robolectric also hands an
     * explicit broadcast to every receiver whose filter takes its action, so each other widget provider would draw its
     * own layout on these ids; a data URI, which no provider's filter takes, keeps it to the named one, as on a device.
     */
    public static void update(Application app, Class<?> provider, int... ids) {
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, Uri.fromParts("widget", provider.getName(), null))
                .setClass(app, provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's resize: the widget's new size options (dp), and the system's options broadcast to the provider. */
    public static void resize(Application app, Class<?> provider, int id, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidth);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minHeight);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, maxWidth);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, maxHeight);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, options);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setClass(app, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the work queued under the tag run, as once its delay has passed on a device; true, to be used in a wait's check. */
    public static boolean delaysPassed(Application app, String tag) throws Exception {
        for (androidx.work.WorkInfo work : androidx.work.WorkManager.getInstance(app).getWorkInfosByTag(tag).get()) {
            if (work.getState() == androidx.work.WorkInfo.State.ENQUEUED) {
                androidx.work.testing.WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(work.getId());
            }
        }
        return true;
    }

    /** The bitmap the widget's image view shows, once drawn. */
    public static android.graphics.Bitmap bitmap(Application app, int id, int viewId) {
        View v = find(app, id, viewId);
        return v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) v).getDrawable()).getBitmap() : null;
    }

    public static View view(Application app, int id) {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    /** The view of the widget's drawn layout, once the widget has drawn it. */
    public static View find(Application app, int id, int viewId) {
        View root = view(app, id);
        return root == null ? null : root.findViewById(viewId);
    }

    public static void waitUntil(String what, Check check) throws Exception {
        waitUntil(what, Duration.ofMillis(100), check);
    }

    /** Waits with the given step of the device clock, e.g. past the app's own time limits on the main thread. */
    public static void waitUntil(String what, Duration step, Check check) throws Exception {
        long start = System.nanoTime();
        for (int i = 0; TestDevice.waiting(start); i++) {
            TestDevice.idle(i, 100, step);
            if (check.holds()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Taps the view and returns the window that its click PendingIntent starts. */
    public static Intent tap(Application app, View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
