package com.lorsaza.gphone.app2sd.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * J16: the root functions are switched on in the settings, but the device has no su: the app keeps to its
 * non-root path (the system uninstall dialog) and never opens the root window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class RootFuncTest {

    @Test
    public void withoutSuTheRootUninstallerIsNotUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        unnamed.SettingsFragment.getAppPreferences(app).edit().putBoolean("root_access", true)
                .putBoolean("root_uninstaller", true).putBoolean("root_freeze_app", true).commit();
        assertFalse(unnamed.RootUtils.isDeviceRooted());
        assertFalse(PrefWnd.isRootUninstallerEnabled(app));
        assertFalse(PrefWnd.isRootFreezeEnabled(app));

        unnamed.NetworkUtils.getInstance().sizeCache.loadAllSizes(app, (changed, pending) -> { });
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class).setup().get();
        ManageAllAppsFrg list = (ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentById(R.id.main);
        long start = System.nanoTime();
        for (int i = 0; (list.appPackages == null || list.appPackages.length == 0) && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 50, java.time.Duration.ofMillis(200));
        }
        // a long press on the app starts selection mode; its Uninstall item
        android.widget.GridView grid = wnd.findViewById(R.id.grid_view);
        int p = TestDevice.positionOf(grid, "Weather");
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(p, null, grid), p, grid.getAdapter().getItemId(p));
        list.actionMode.getMenu().performIdentifierAction(R.id.uninstall, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, next.getAction());
        assertEquals("com.example.weather", next.getData().getSchemeSpecificPart());
    }

    /** The device's su refuses every command (the test machine's own su is never started). */
    @Implements(value = unnamed.RootUtils.class, isInAndroidSdk = false)
    public static class SuRefuses {
        static final java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Implementation
        protected static int runSuWithContext(String commands, StringBuilder output) {
            asked.add(commands);
            return 1;
        }
    }

    /**
     * The root app mover's run (a device with an SD card, su refusing the move) ends with its notice: titled as the mover, its text the apps moved.
     * Started while a size calculation's worker holds the work lock (CalcPkgSizeWorker runs under it), it waits until that ends.
     */
    @Test
    @Config(shadows = SuRefuses.class, instrumentedPackages = "unnamed.RootUtils")
    public void rootMoveEndsWithItsNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.weather").installLocation =
                android.content.pm.PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
        // the device has an SD card (Robolectric has no storage volumes); the mover opened as the move window opens it
        PrefWnd.hasRemovableStorageCache = Boolean.TRUE;
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RootFuncWnd.startAppMover(host, null, new java.util.ArrayList<>(java.util.Arrays.asList("com.example.weather")), true, 1);
        RootFuncWnd wnd = Robolectric.buildActivity(RootFuncWnd.class, shadowOf(host).getNextStartedActivity()).setup().get();
        kotlinx.coroutines.CompletableDeferred<Object> calcEnds = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
        java.util.concurrent.CountDownLatch calcRuns = new java.util.concurrent.CountDownLatch(1);
        unnamed.SuspendInvoker calc = (scope, cont) -> {
            calcRuns.countDown();
            return calcEnds.await((kotlin.coroutines.Continuation<Object>) cont);
        };
        unnamed.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, unnamed.AppDispatchers.defaultContext, 0,
                (unnamed.SuspendInvoker) (scope, cont) -> unnamed.WorkDataKey.DEFAULT_PRIORITY.execute(calc, (kotlin.coroutines.Continuation<Object>) cont), 2);
        calcRuns.await();
        android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
        try {
            wnd.actionButton.performClick();
            long held = System.nanoTime();
            while (RootBatchHandleAppsWorker.runningCount.get() == 0 && shadowOf(nm).getNotification(102) == null && TestDevice.waiting(held)) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            held = System.nanoTime();
            while (System.nanoTime() - held < 2_000_000_000L) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(null, shadowOf(nm).getNotification(102));
        } finally {
            calcEnds.complete(null);
        }
        long start = System.nanoTime();
        while (shadowOf(nm).getNotification(102) == null && TestDevice.waiting(start)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        android.os.Bundle notice = shadowOf(nm).getNotification(102).extras;
        assertEquals("Root app mover", String.valueOf(notice.getCharSequence(android.app.Notification.EXTRA_TITLE)));
        assertEquals("Apps moved: 0/1", String.valueOf(notice.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        // the mover asked su to move the app (one command an app)
        assertEquals(SuRefuses.asked.toString(), 1, SuRefuses.asked.size());
        // and its window marks the app as not moved
        start = System.nanoTime();
        while (wnd.checkedPkgs.get("com.example.weather") == null && TestDevice.waiting(start)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Boolean.FALSE, wnd.checkedPkgs.get("com.example.weather"));
    }

    /** The mover opened for an app that cannot go to the SD card lists none and says so. */
    @Test
    public void anEmptyListSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        PrefWnd.hasRemovableStorageCache = Boolean.TRUE;
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RootFuncWnd.startAppMover(host, null, new java.util.ArrayList<>(java.util.Arrays.asList("com.example.weather")), true, 1);
        RootFuncWnd wnd = Robolectric.buildActivity(RootFuncWnd.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.widget.TextView empty = wnd.findViewById(R.id.empty_view);
        assertEquals(0, wnd.appList.size());
        assertEquals("No app can be moved.", empty.getText().toString());
        assertEquals(android.view.View.VISIBLE, empty.getVisibility());
    }

    /** From an unpaid user's fourth use the list keeps its apps once its ad slot's load ends without an ad (binding the slot's row threw: the list went blank). */
    @Test
    public void theListStaysWhenTheAdSlotEndsEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.weather").installLocation =
                android.content.pm.PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
        PrefWnd.hasRemovableStorageCache = Boolean.TRUE;
        unnamed.SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 10).commit();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RootFuncWnd.startAppMover(host, null, new java.util.ArrayList<>(java.util.Arrays.asList("com.example.weather")), true, 1);
        RootFuncWnd wnd = Robolectric.buildActivity(RootFuncWnd.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        wnd.adapter.initAds(wnd);
        ((unnamed.BaseAdLoader) wnd.adapter.adLoader).onAdFailedToLoad(null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, wnd.adapter.getHeaderCount());
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < wnd.recyclerView.getChildCount(); i++) {
            Object holder = wnd.recyclerView.getChildViewHolder(wnd.recyclerView.getChildAt(i));
            if (holder instanceof unnamed.ListItemViewHolder) shown.add(((unnamed.ListItemViewHolder) holder).actionView.packageName);
        }
        assertEquals(java.util.Arrays.asList("com.example.weather"), shown);
    }

    /** A root command's reply that opens with its failure or error marker gives that message, not "unknown error". */
    @Test
    public void aMarkerAtTheStartOfTheReplyGivesItsMessage() {
        assertEquals("not enough space", RootBatchHandleAppsWorker.parseError(new StringBuilder("Error: not enough space")));
        assertEquals("not enough space", RootBatchHandleAppsWorker.parseError(new StringBuilder("Failure - not enough space")));
    }
}
