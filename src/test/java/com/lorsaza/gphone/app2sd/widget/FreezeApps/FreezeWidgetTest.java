package com.lorsaza.gphone.app2sd.widget.FreezeApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.testing.SynchronousExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.WidgetUtils;

/**
 * J36: the freeze widget's update worker draws the widget with its count of apps, and a tap opens the force-stop
 * action.
 */
@RunWith(RobolectricTestRunner.class)
public class FreezeWidgetTest {

    @Test
    public void updateWorkerDrawsTheWidgetAndTapForceStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        // a fresh database: the settings test's update, started as its window is left, may still run on the last one
        com.lorsaza.gphone.app2sd.group.MyAppsDb.instance = null;
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        int id = WidgetHome.place(app, WidgetFreezeAppsProvider.class);
        // the update worker draws the widget (first with its loading text, then the count of apps) and binds the tap
        WidgetHome.waitUntil("the count of apps", () -> WidgetHome.find(app, id, 2131297310) != null
                && WidgetHome.find(app, id, 2131297310).getContentDescription() != null);
        View icon = WidgetHome.find(app, id, 2131297310);
        // a new widget's title, heading the count, is the name the launcher offers the widget under
        assertTrue(String.valueOf(icon.getContentDescription()), String.valueOf(icon.getContentDescription()).startsWith(app.getPackageManager()
                .getReceiverInfo(new ComponentName(app, WidgetFreezeAppsProvider.class), 0).loadLabel(app.getPackageManager()) + "\n"));
        // the settings window, left with a title typed and every app as the group, redraws the widget: the title heads the
        // count, and both installed apps (running, launchable, not yet stopped) are kept for the tap's force stop
        org.robolectric.android.controller.ActivityController<WidgetFreezeAppsConfWnd> conf = org.robolectric.Robolectric.buildActivity(WidgetFreezeAppsConfWnd.class,
                WidgetHome.configure(app, WidgetFreezeAppsProvider.class, WidgetFreezeAppsConfWnd.class, id)).setup();
        WidgetHome.waitUntil("the groups", () -> conf.get().getGroupSpinner().getSelectedItem() != null);
        conf.get().getGroupSpinner().setSelection(0);
        ((android.widget.EditText) conf.get().findViewById(com.lorsaza.gphone.app2sd.R.id.wfz_title)).setText("Phone");
        conf.pause();
        WidgetHome.waitUntil("the chosen title", () -> String.valueOf(WidgetHome.find(app, id, 2131297310).getContentDescription()).startsWith("Phone\n"));
        assertTrue("both installed apps are kept to force-stop", WidgetUtils.loadFreezeAppsConfig(app, id).packageNames
                .containsAll(Arrays.asList("com.example.notes", "com.example.weather")));
        // the count of the apps kept
        assertEquals("Phone\n" + WidgetUtils.loadFreezeAppsConfig(app, id).packageNames.size(), String.valueOf(icon.getContentDescription()));

        Intent started = WidgetHome.tap(app, icon);
        assertNotNull("a tap opens a window", started);
        assertEquals(WidgetMainWnd.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra(WidgetMainWnd.WIDGET_TYPE_KEY, -1));
        assertEquals(new ComponentName(app, WidgetFreezeAppsConfWnd.class), started.getParcelableExtra(WidgetMainWnd.COMPONENT_KEY));
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // for a paid user the window starts the force stop at once, its toast speaking of no cache
        unnamed.AdsState.INSTANCE.purchased.set(true);
        unnamed.AdsState.INSTANCE.adFree.set(true);
        try {
            WidgetMainWnd paid = org.robolectric.Robolectric.buildActivity(WidgetMainWnd.class, started).setup().get();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent stop = org.robolectric.Shadows.shadowOf(paid).getNextStartedActivity();
            assertEquals(com.lorsaza.gphone.app2sd.wnd.BatchForceStopAppsWnd.class.getName(), stop.getComponent().getClassName());
            assertTrue(stop.getStringArrayListExtra(com.lorsaza.gphone.app2sd.wnd.BatchForceStopAppsWnd.PKG_NAMES_KEY).contains("com.example.notes"));
            String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            assertNotNull(toast);
            assertTrue(toast, !toast.toLowerCase().contains("cache"));
        } finally {
            unnamed.AdsState.INSTANCE.purchased.set(false);
            unnamed.AdsState.INSTANCE.adFree.set(false);
        }
    }

    /** Resized to three cells a side: the ring is drawn whole, a disc inside its square (the painter's bitmap stops at 150 dp). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void resizedWidgetDrawsItsWholeRing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        int id = WidgetHome.place(app, WidgetFreezeAppsProvider.class);
        // the placed widget's first drawing ends first (it was sized before the resize)
        WidgetHome.waitUntil("the count of apps", () -> WidgetHome.find(app, id, 2131297310) != null
                && WidgetHome.find(app, id, 2131297310).getContentDescription() != null);
        WidgetHome.resize(app, WidgetFreezeAppsProvider.class, id, 250, 250, 320, 320);
        WidgetHome.waitUntil("the ring at its new size", () -> WidgetHome.delaysPassed(app, "WidgetFreezeAppsUpdateWorker") && WidgetHome.bitmap(app, id, 2131297310) != null
                && WidgetHome.bitmap(app, id, 2131297310).getWidth() == 150);
        assertEquals(0, android.graphics.Color.alpha(WidgetHome.bitmap(app, id, 2131297310).getPixel(149, 149)));
        assertEquals("the ring meets the top edge", 255, android.graphics.Color.alpha(WidgetHome.bitmap(app, id, 2131297310).getPixel(75, 2)));
    }

    /**
     * The last widget removed and one placed again before WorkManager's queue has run: the old always-pending work is
     * cancelled in its turn, before the new widget's request, so that request is kept.
     */
    @Test
    public void widgetRemovedAndPlacedAgainKeepsItsPendingWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start work ends on the app's own WorkManager first
        WidgetHome.startEnded();
        ArrayDeque<Runnable> queue = new ArrayDeque<>();
        WorkManagerImpl workManager = WorkManagerImplExtKt.createTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build(), new WorkManagerTaskExecutor(queue::add));
        WorkManagerImpl.setDelegate(workManager);
        try {
            WidgetFreezeAppsProvider provider = new WidgetFreezeAppsProvider();
            provider.onEnabled(app);
            while (!queue.isEmpty()) queue.poll().run();
            provider.onDisabled(app);
            provider.onEnabled(app);
            while (!queue.isEmpty()) queue.poll().run();
            ListenableFuture<List<WorkInfo>> works = workManager.getWorkInfosForUniqueWork("WidgetFreezeAppsUpdateWorker_AlwaysPending");
            while (!queue.isEmpty()) queue.poll().run();
            assertTrue(works.get().stream().anyMatch(w -> !w.getState().isFinished()));
        } finally {
            WorkManagerImpl.setDelegate(null);
        }
    }

    /**
     * Settings opened on a new widget show its default group -2, the rarely used apps, which leaving them keeps; the
     * user's groups follow by name.
     */
    @Test
    public void settingsKeepTheWidgetsDefaultGroupBesideTheUsersGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread seed = new Thread(() -> {
            new unnamed.AppGroupDao(com.lorsaza.gphone.app2sd.group.MyAppsDb.getInstance()).createGroup("Games");
            new unnamed.AppGroupDao(com.lorsaza.gphone.app2sd.group.MyAppsDb.getInstance()).createGroup("Apps");
        });
        seed.start();
        seed.join();
        // a new widget's id, not placed: the system sends its first update only once the settings close, so no scan runs
        // here and fills the process's database for the next test
        Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
        org.robolectric.android.controller.ActivityController<WidgetFreezeAppsConfWnd> conf = org.robolectric.Robolectric.buildActivity(WidgetFreezeAppsConfWnd.class, configure).setup();
        WidgetFreezeAppsConfWnd wnd = conf.get();
        WidgetHome.waitUntil("the groups", () -> wnd.getGroupSpinner().getSelectedItem() != null);
        // onPause stores the selected entry's group (the list held only "Games", which leaving the window stored)
        assertEquals(app.getString(com.lorsaza.gphone.app2sd.R.string.dash_rarely_used_title), wnd.getGroupSpinner().getSelectedItem());
        // (they stood in the order made)
        assertEquals("Apps", wnd.getGroupSpinner().getItemAtPosition(2));
        conf.pause();
        WidgetHome.waitUntil("the settings stored", () -> app.getSharedPreferences("widget_freeze_apps", 0).contains(WidgetUtils.prefKey(1, "gid")));
        assertEquals(-2L, WidgetUtils.loadFreezeAppsConfig(app, 1).groupId);
    }
}
