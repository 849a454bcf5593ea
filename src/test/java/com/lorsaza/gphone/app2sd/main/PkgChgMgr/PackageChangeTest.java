package com.lorsaza.gphone.app2sd.main.PkgChgMgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv;
import java.util.List;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.BaseApplication2;
import unnamed.CacheHolder;
import unnamed.PackageReceiverTask;
import unnamed.SettingsFragment;
import unnamed.SystemEventReceiver;

/** J43: the system's PACKAGE_ADDED broadcast reaches the app's own components as "package changed": the open app list shows the new app. */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeTest {

    @Test
    public void packagesAddedAndRemovedArePassedOnToTheOpenList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        // Settings: no "movable app" notices (on an unsigned build the notice path ends the handling)
        SettingsFragment.getAppPreferences(app).edit().putBoolean("show_notification", false).commit();
        // the app list is open when a new app comes
        com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd wnd = org.robolectric.Robolectric.buildActivity(com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd.class).setup().get();
        TestDevice.waitForList(wnd);
        TestDevice.install(app, "com.example.weather", "Weather");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather"))
                .setClass(app, PkgChgRecv.class));
        android.widget.GridView grid = wnd.findViewById(com.lorsaza.gphone.app2sd.R.id.grid_view);
        WidgetHome.waitUntil("the new app in the open list", () -> TestDevice.positionOf(grid, "Weather") >= 0);
        // and an app removed leaves it: its row goes (a row kept reads "null"), not another's
        int rows = grid.getAdapter().getCount();
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes"))
                .setClass(app, PkgChgRecv.class));
        WidgetHome.waitUntil("the removed app gone from the open list", () -> grid.getAdapter().getCount() == rows - 1
                && TestDevice.positionOf(grid, "Notes") < 0);
    }

    @Test
    public void anUpdatesTwoBroadcastsArePassedOnOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        SettingsFragment.getAppPreferences(app).edit().putBoolean("show_notification", false).commit();
        // an update: the system sends PACKAGE_ADDED with EXTRA_REPLACING, then PACKAGE_REPLACED
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes"))
                .putExtra(Intent.EXTRA_REPLACING, true).setClass(app, PkgChgRecv.class));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.notes"))
                .putExtra(Intent.EXTRA_REPLACING, true).setClass(app, PkgChgRecv.class));
        WidgetHome.waitUntil("the package-changed broadcast", () -> changed(app) > 0);
        for (int i = 0; i < 10; i++) WidgetHome.waitUntil("", () -> true);
        assertEquals(1, changed(app));
    }

    /**
     * The app's start registers its package receiver and schedules the periodic app-database update; a later start
     * keeps that schedule; the update records the installed apps' versions.
     */
    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void appStartTracksPackageChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        WidgetHome.waitUntil("the package receiver", () -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof SystemEventReceiver
                        && r.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED) && r.intentFilter.hasDataScheme("package")));
        // WorkManager runs the periodic update at once; then it waits for its next period
        // its first run waits on the device clock, so the clock goes on in every turn of this wait
        long start = System.nanoTime();
        while (!(scheduled(app) != null && scheduled(app).getState() == WorkInfo.State.ENQUEUED
                && scheduled(app).getNextScheduleTimeMillis() > System.currentTimeMillis() + 600000)) {
            if (!TestDevice.waiting(start)) throw new AssertionError("timed out waiting for the periodic app-database update: " + scheduled(app));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        WorkInfo work = scheduled(app);
        // WorkManager also hands the schedule to the system's job scheduler, which keeps it while the app is not
        // running; the system takes a job only for a service of the app that it may bind
        android.content.pm.ServiceInfo jobService = app.getPackageManager().getServiceInfo(new android.content.ComponentName(
                app, androidx.work.impl.background.systemjob.SystemJobService.class), 0);
        assertEquals("android.permission.BIND_JOB_SERVICE", jobService.permission);
        // the system drops those jobs on a reboot; WorkManager's boot receiver, switched on while work is pending,
        // starts the app after the boot so that WorkManager schedules them again
        WidgetHome.waitUntil("the boot receiver", () -> !app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()), 0).isEmpty());
        assertTrue(java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains("android.permission.RECEIVE_BOOT_COMPLETED"));

        new PackageReceiverTask((BaseApplication2) app, true).run(); // as on the app's next start
        TestDevice.settle(30, 50, java.time.Duration.ofMillis(100), () -> true); // its schedule runs in the background
        assertEquals(work.getId(), scheduled(app).getId());

        // Notes is updated to version 3 (the starts recorded its version before), and the device reports the change
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.notes").setLongVersionCode(3);
        shadowOf(app.getPackageManager()).addChangedPackage(0, "com.example.notes");
        Future<ListenableWorker.Result> run = TestListenableWorkerBuilder
                .from(app, PkgChgUpdateAppDbJobV26.UpdateAppDbPeriodicWorker.class).build().startWork();
        WidgetHome.waitUntil("the app-database update", run::isDone);
        assertEquals(ListenableWorker.Result.success(), run.get());
        assertEquals("3:0", CacheHolder.getCachedEntryFor(app, "PkgChgAppDb").getString("com.example.notes", ""));
    }

    /** The periodic app-database update that is scheduled (enqueued or running), or null. */
    private static WorkInfo scheduled(Application app) throws Exception {
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UpdateAppDbPeriodicWorker").get();
        return works.stream().filter(w -> !w.getState().isFinished()).findFirst().orElse(null);
    }

    private static long changed(Application app) {
        // a copy, taken under the list's lock: the receiver sends from its own thread while the wait reads
        return new java.util.ArrayList<>(shadowOf(app).getBroadcastIntents()).stream()
                .filter(i -> "com.lorsaza.gphone.app2sd.PkgChanged".equals(i.getAction())).count();
    }
}
