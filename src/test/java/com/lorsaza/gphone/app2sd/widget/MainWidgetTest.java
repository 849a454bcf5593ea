package com.lorsaza.gphone.app2sd.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableObjectLongMap;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.free.MainWnd;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv;
import com.lorsaza.gphone.app2sd.wnd.LargeCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;
import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import unnamed.AppSizeCalc;
import unnamed.CircleWidgetConfig;
import unnamed.MiscAppUtils;

/**
 * J34: the main widget draws the storage summary when a size calculation reports its end, a tap opens the widget
 * window, and the widget window runs a widget's tap action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class MainWidgetTest {

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void widgetShowsTheStorageSummaryAndOpensTheWidgetWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 2 GiB free on the data partition; the last size calculation found 3 MB of cache, 2 MB of it past the tiny caches
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1048576, 524288, 524288);
        MutableObjectLongMap<String> totals = new MutableObjectLongMap<>();
        for (String key : new String[] {"cs", "ics", "cbitcs", "icbitcs", "ecs", "ecbitcs"}) totals.put(key, key.contains("bit") ? 2_000_000L : 3_000_000L);
        AppSizeCalc.saveCalcResults(app, totals, new MutableObjectIntMap<>());
        int id = WidgetHome.place(app, WidgetProvider.class);
        // the update asks for a size calculation, which this unsigned build's signature check refuses
        assertFalse(AppSizeCalc.isRunning());
        assertNull("nothing drawn yet", WidgetHome.view(app, id));

        // a calculation's end, as the size scan reports it to the app's components
        AppSizeCalc.notifyCalcStatus(2, app, true);
        WidgetHome.waitUntil("the summary", () -> WidgetHome.find(app, id, R.id.wac) != null);
        String free = MiscAppUtils.formatFileSize(2147483648L, 1, true);
        assertEquals(app.getString(R.string.available_storage, free), text(app, id, R.id.wac));
        assertTrue("the free space is shown", text(app, id, R.id.wac).contains(free));
        // the cache total past the tiny caches (the setting to ignore them is on by default)
        assertEquals(MiscAppUtils.formatFileSize(2_000_000L, 2, true), text(app, id, R.id.wan));
        assertTrue(text(app, id, R.id.wam).length() > 0);

        Intent started = WidgetHome.tap(app, WidgetHome.find(app, id, R.id.widget_root));
        assertNotNull("a tap opens a window", started);
        assertEquals(WidgetMainWnd.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(0, started.getIntExtra(WidgetMainWnd.WIDGET_TYPE_KEY, -1));
    }

    @Test
    public void tapActionTwoOpensTheMainWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the circle widget's tap action is set to 2 (open the app)
        Intent tap = tapCircleWidgetWithAction(app, 2);

        // the window runs the action in onCreate and finishes there, so the system resumes it no more
        WidgetMainWnd wnd = Robolectric.buildActivity(WidgetMainWnd.class, tap).create().get();
        Intent opened = shadowOf(wnd).getNextStartedActivity();
        assertNotNull("the widget window opens the app", opened);
        assertEquals(MainWnd.class.getName(), opened.getComponent().getClassName());
        assertTrue(wnd.isFinishing());
    }

    /**
     * The tap action "Clear cache" (1), where the accessibility service cannot clear caches (this ROM), opens the
     * clear-cache window with the apps.
     */
    @Test
    public void tapActionOneOpensTheClearCacheWindowWithTheApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        WidgetMainWnd wnd = Robolectric.buildActivity(WidgetMainWnd.class, tapCircleWidgetWithAction(app, 1)).setup().get();
        Intent[] started = {null};
        TestDevice.settle(0, 50, java.time.Duration.ofMillis(200), () -> (started[0] = shadowOf(wnd).getNextStartedActivity()) != null);
        Intent opened = started[0];
        assertEquals(ClearAppsCacheWnd.class.getName(), opened.getComponent().getClassName());
        assertTrue(java.util.Arrays.asList(opened.getStringArrayExtra(ClearAppsCacheWnd.EXTRA_PKG_NAMES)).contains("com.example.notes"));
        assertTrue(wnd.isFinishing());
    }

    /** The tap action "Refresh" (3) asks the placed widgets to measure again (their refresh broadcast) and closes. */
    @Test
    public void tapActionThreeRefreshesThePlacedWidgets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = tapCircleWidgetWithAction(app, 3);
        shadowOf(app).clearBroadcastIntents();
        WidgetMainWnd wnd = Robolectric.buildActivity(WidgetMainWnd.class, tap).create().get();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.lorsaza.gphone.app2sd.widget.ActionRefresh".equals(i.getAction())));
        assertTrue(wnd.isFinishing());
    }

    /** Places the circle widget with the given tap action and taps its chart: the intent the tap sends. */
    private static Intent tapCircleWidgetWithAction(Application app, int action) throws Exception {
        int id = WidgetHome.place(app, WidgetCircleProvider.class);
        CircleWidgetConfig config = CircleWidgetConfig.loadConfig(app, id, 1);
        config.textAlignment = action;
        config.saveConfig(app);
        WidgetHome.waitUntil("the chart", () -> WidgetHome.find(app, id, R.id.w_circle_chart) != null);
        return WidgetHome.tap(app, WidgetHome.find(app, id, R.id.w_circle_chart));
    }

    /**
     * The tap action "Show large caches" (4) first asks for the overlay permission: the window, which sets no layout
     * for a tap action, stays open for the answer and then opens the large-cache window.
     */
    @Test
    public void tapActionFourAsksForThePermissionThenOpensTheLargeCaches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = tapCircleWidgetWithAction(app, 4);

        ActivityController<WidgetMainWnd> wnd = Robolectric.buildActivity(WidgetMainWnd.class, tap).setup();
        ShadowActivity.IntentForResult ask = shadowOf(wnd.get()).getNextStartedActivityForResult();
        assertEquals(RuntimePermissionsWnd.class.getName(), ask.intent.getComponent().getClassName());
        assertFalse(wnd.get().isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(ask.intent.getStringArrayExtra(RuntimePermissionsWnd.EXTRA_PERMISSIONS));
        wnd.pause();
        shadowOf(wnd.get()).receiveResult(ask.intent, Activity.RESULT_OK, null);
        wnd.resume();
        Intent opened = shadowOf(wnd.get()).getNextStartedActivity();
        assertEquals(LargeCacheWnd.class.getName(), opened.getComponent().getClassName());
        assertTrue(wnd.get().isFinishing());
    }

    @Test
    public void widgetWindowRefreshUpdatesThePlacedWidgets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = WidgetHome.place(app, WidgetCircleProvider.class);
        WidgetHome.waitUntil("the chart", () -> WidgetHome.find(app, id, R.id.w_circle_chart) != null);
        shadowOf(app).clearBroadcastIntents();
        WidgetMainWnd wnd = Robolectric.buildActivity(WidgetMainWnd.class,
                new Intent(app, WidgetMainWnd.class).putExtra(WidgetMainWnd.WIDGET_TYPE_KEY, 0)).setup().get();
        WidgetHome.waitUntil("the widgets page", () -> wnd.adapter.findRegisteredFragment() != null);
        WidgetHome.Check updated = () -> new java.util.ArrayList<>(shadowOf(app).getBroadcastIntents()).stream()
                .anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction()) && i.getComponent() != null
                        && WidgetCircleProvider.class.getName().equals(i.getComponent().getClassName()));
        // the page's own update as it opens (after its retries) comes first
        WidgetHome.waitUntil("the page's update of the circle widget", updated);
        shadowOf(app).clearBroadcastIntents();
        // the launcher's pin dialog names each widget the page offers as the page does
        java.util.List<String> rows = new java.util.ArrayList<>(), labels = new java.util.ArrayList<>();
        android.view.ViewGroup list = wnd.adapter.findRegisteredFragment().requireView().findViewById(R.id.widget_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.widget_row_name)).getText().toString());
        }
        for (android.content.pm.ResolveInfo provider : app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0)) {
            labels.add(provider.loadLabel(app.getPackageManager()).toString());
        }
        assertEquals(new java.util.TreeSet<>(rows), new java.util.TreeSet<>(labels));

        // the window's refresh, which its ad page hands on after a rewarded video (no ad fills here, so it is called
        // straight), updates the placed widgets (unpaid: the circle widget)
        wnd.onRefresh();
        WidgetHome.waitUntil("an update of the circle widget", updated);
    }

    @Test
    public void theAppsStartRedrawsThePlacedWidgets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = WidgetHome.place(app, WidgetProvider.class);
        shadowOf(app).clearBroadcastIntents();

        // the app's start (a new process) with a widget already placed: its work, launched as onCreate ends
        app.onCreate();
        WidgetHome.waitUntil("an update of the placed widget", () -> new java.util.ArrayList<>(shadowOf(app).getBroadcastIntents()).stream()
                .anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction()) && i.getComponent() != null
                        && WidgetProvider.class.getName().equals(i.getComponent().getClassName())
                        && java.util.Arrays.equals(new int[] {id}, i.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))));
    }

    static String text(Application app, int id, int viewId) {
        return ((TextView) WidgetHome.find(app, id, viewId)).getText().toString();
    }
}
