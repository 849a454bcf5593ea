package com.lorsaza.gphone.app2sd.widget.ClearCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppGroupDao;
import unnamed.AppSizeCalc;
import unnamed.AppUtils3;
import unnamed.MiscAppUtils;
import unnamed.PurchaseManager;

/** J35: the clear-cache widget's update worker draws the cache total of the apps, and a tap opens the clear-cache action (a PRO feature). */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheWidgetTest {

    @Test
    public void updateWorkerDrawsTheCacheTotalAndItsTapIsAProFeature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        // a fresh process: no size calculation of an earlier test is still marked running
        AppSizeCalc.setRunning(false);
        // nor a billing connection start of an earlier test (its start on the main looper dropped when it ended): the
        // manager is kept per process, and while marked starting it holds every purchase query, the widget's with it
        if (PurchaseManager.instance != null) PurchaseManager.instance.billingManager.setupInProgress = false;
        // a fresh database: an earlier test's may be left mid-update (state 2; its resume on the main looper dropped when it ended), and the cache scan waits for that update
        MyAppsDb.instance = null;
        // Notes has 3 MB of cache, as a size scan (refused by this unsigned build's signature check) leaves it
        com.lorsaza.gphone.app2sd.TestDevice.install(app, "com.example.notes", "Notes");
        android.content.pm.PackageStats stats = new android.content.pm.PackageStats("com.example.notes");
        stats.cacheSize = 3L << 20;
        unnamed.BaseApplication2.getInstance().packageSizeCache.getPackage(app.getPackageManager(), "com.example.notes", true);
        new unnamed.PackageSizeLoader(app).applyStats(stats);
        int id = WidgetHome.place(app, WidgetClearCacheProvider.class);
        WidgetHome.waitUntil("the cache total", () -> WidgetHome.find(app, id, 2131297310) != null
                && WidgetHome.find(app, id, 2131297310).getContentDescription() != null);
        View icon = WidgetHome.find(app, id, 2131297310);
        // the total of the apps' caches
        String[] lines = icon.getContentDescription().toString().split("\n");
        assertEquals(MiscAppUtils.formatFileSize(3L << 20, 1, false), lines[lines.length - 1]);
        // the settings window, left with a title typed (and the default group kept), redraws the widget: the title heads the total
        org.robolectric.android.controller.ActivityController<WidgetClearCacheConfWnd> conf = Robolectric.buildActivity(WidgetClearCacheConfWnd.class,
                WidgetHome.configure(app, WidgetClearCacheProvider.class, WidgetClearCacheConfWnd.class, id)).setup();
        WidgetHome.waitUntil("the groups", () -> conf.get().getSpinner().getSelectedView() instanceof TextView);
        ((android.widget.EditText) conf.get().findViewById(com.lorsaza.gphone.app2sd.R.id.name_edit)).setText("Phone");
        conf.pause();
        WidgetHome.waitUntil("the chosen title", () -> String.valueOf(WidgetHome.find(app, id, 2131297310).getContentDescription()).startsWith("Phone\n"));

        Intent started = WidgetHome.tap(app, icon);
        assertNotNull("a tap opens a window", started);
        assertEquals(WidgetMainWnd.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra(WidgetMainWnd.WIDGET_TYPE_KEY, -1));
        assertEquals(new ComponentName(app, WidgetClearCacheConfWnd.class), started.getParcelableExtra(WidgetMainWnd.COMPONENT_KEY));
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // clearing from the widget is a PRO feature: the unpaid user gets the upgrade notice, and nothing is cleared
        WidgetMainWnd wnd = Robolectric.buildActivity(WidgetMainWnd.class, started).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        WidgetMainWnd.UpgradeDialogFrg upgrade = (WidgetMainWnd.UpgradeDialogFrg) wnd.getSupportFragmentManager().findFragmentByTag(WidgetMainWnd.UpgradeDialogFrg.class.getSimpleName());
        assertEquals(null, org.robolectric.Shadows.shadowOf(wnd).getNextStartedActivity());
        // its "yes" opens the licence window, and the notice's end closes the widget window
        ((androidx.appcompat.app.AlertDialog) upgrade.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(com.lorsaza.gphone.app2sd.wnd.LicWnd.class.getName(), org.robolectric.Shadows.shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wnd.isFinishing());

        // a paid user's tap opens the clearing window, titled for the widget's large caches (its default), not with a warning
        unnamed.AdsState.INSTANCE.purchased.set(true);
        unnamed.AdsState.INSTANCE.adFree.set(true);
        try {
            WidgetMainWnd paid = Robolectric.buildActivity(WidgetMainWnd.class, started).setup().get();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent clearing = org.robolectric.Shadows.shadowOf(paid).getNextStartedActivity();
            assertEquals(com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd.class.getName(), clearing.getComponent().getClassName());
            assertEquals("Large caches", clearing.getStringExtra(com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd.EXTRA_TITLE));
            // with the apps the widget counted
            assertEquals(java.util.Arrays.asList("com.example.notes"), java.util.Arrays.asList(clearing.getStringArrayExtra(com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd.EXTRA_PKG_NAMES)));
        } finally {
            unnamed.AdsState.INSTANCE.purchased.set(false);
            unnamed.AdsState.INSTANCE.adFree.set(false);
        }
    }

    /** A size calculation left marked running holds the scan five seconds at most: the widget then draws its total. */
    @Test
    public void totalIsDrawnWhileASizeCalculationStaysMarkedRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        MyAppsDb.instance = null;
        AppSizeCalc.setRunning(true);
        try {
            int id = WidgetHome.place(app, WidgetClearCacheProvider.class);
            WidgetHome.waitUntil("the cache total", () -> WidgetHome.find(app, id, 2131297310) != null
                    && WidgetHome.find(app, id, 2131297310).getContentDescription() != null);
        } finally {
            AppSizeCalc.setRunning(false);
        }
    }

    /** Resized to three cells a side: the gauge is drawn whole, a disc inside its square (the painter's bitmap stops at 150 dp). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void resizedWidgetDrawsItsWholeGauge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        AppSizeCalc.setRunning(false);
        if (PurchaseManager.instance != null) PurchaseManager.instance.billingManager.setupInProgress = false;
        MyAppsDb.instance = null;
        int id = WidgetHome.place(app, WidgetClearCacheProvider.class);
        // the placed widget's first drawing ends first (it was sized before the resize)
        WidgetHome.waitUntil("the cache total", () -> WidgetHome.find(app, id, 2131297310) != null
                && WidgetHome.find(app, id, 2131297310).getContentDescription() != null);
        WidgetHome.resize(app, WidgetClearCacheProvider.class, id, 250, 250, 320, 320);
        WidgetHome.waitUntil("the gauge at its new size", () -> WidgetHome.delaysPassed(app, "WidgetClearCacheUpdateWorker") && WidgetHome.bitmap(app, id, 2131297310) != null
                && WidgetHome.bitmap(app, id, 2131297310).getWidth() == 150);
        assertEquals(0, android.graphics.Color.alpha(WidgetHome.bitmap(app, id, 2131297310).getPixel(149, 149)));
        assertEquals("the gauge meets the top edge", 255, android.graphics.Color.alpha(WidgetHome.bitmap(app, id, 2131297310).getPixel(75, 2)));
    }

    @Test
    public void settingsWindowListsTheUsersGroupAfterTheDefaultsAndKeepsTheDefaultGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyAppsDb.instance = null;
        Thread seed = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).createGroup("Games"));
        seed.start();
        seed.join();
        // a new widget's id, not placed: the system sends its first update only once the settings close
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, WidgetClearCacheConfWnd.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
        org.robolectric.android.controller.ActivityController<WidgetClearCacheConfWnd> conf = Robolectric.buildActivity(WidgetClearCacheConfWnd.class, configure).setup();
        WidgetClearCacheConfWnd wnd = conf.get();
        WidgetHome.waitUntil("the groups", () -> wnd.getSpinner().getSelectedView() instanceof TextView);
        // the widget's default group -1, every app, is selected, which onPause stores, beside the rarely used apps and "Games"
        // (the list held only "Games", which leaving the window stored)
        assertEquals("* " + app.getString(com.lorsaza.gphone.app2sd.R.string.all_apps), ((TextView) wnd.getSpinner().getSelectedView()).getText().toString());
        assertEquals("Games", wnd.getSpinner().getItemAtPosition(2));
        conf.pause();
        WidgetHome.waitUntil("the settings stored", () -> app.getSharedPreferences("widget_clear_cache", 0).contains(AppUtils3.prefKey(1, "gid")));
        assertEquals(-1L, AppUtils3.loadWidgetState(app, 1).groupId);
        // its views carry the release build's ids, which the first commit's ClearCacheViewProvider reads
        for (int id : new int[]{2131297275, 2131297859, 2131297371}) assertNotNull(wnd.findViewById(id));
    }
}
