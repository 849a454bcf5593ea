package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import androidx.collection.MutableObjectIntMap;
import androidx.preference.PreferenceManager;
import com.lorsaza.gphone.app2sd.QsTiles.ClearCacheTileSrvc;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd;
import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc;
import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerWnd;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatusBarManager;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppSizeCalc;

/** J15: clear the caches of the apps the user picked, one app-info screen after the other. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ClearAppsCacheTest {

    @Test
    @Config(shadows = TileOffers.class)
    public void clearsThePickedAppsOneAfterTheOther() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        ShadowSettings.setCanDrawOverlays(true);
        installSettingsApp(app);
        // Clear-cache mode "open the App info screen of each app" (no accessibility service)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 1).commit();
        // the app's tenth use
        unnamed.SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 10).commit();

        Intent start = startedBy(host -> ClearAppsCacheWnd.launchActivity(host, new String[] {"com.example.notes", "com.example.weather"},
                new long[] {5_000_000L, 2_000_000L}, true, null, 3));
        ActivityController<ClearAppsCacheWnd> controller = Robolectric.buildActivity(ClearAppsCacheWnd.class, start).setup();
        ClearAppsCacheWnd wnd = controller.get();
        idle();
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(wnd.recyclerView, shown);
        assertTrue(shown.toString(), shown.contains("Notes") && shown.contains("Weather"));
        assertEquals(2, wnd.selectedPkgs.size());
        assertTrue(wnd.actionButton.isEnabled());
        List<String> mode = new ArrayList<>(); // the clear-cache mode reads under what it is (the row showed the mode alone)
        TestDevice.collectText(wnd.findViewById(com.lorsaza.gphone.app2sd.R.id.mode_item), mode);
        assertEquals(Arrays.asList("Mode", "Manual: you tap through each app info screen yourself"), mode);

        wnd.actionButton.performClick();
        idle();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Intent info = shadowOf(wnd).getNextStartedActivity();
            assertNotNull("App info screen " + (i + 1), info);
            opened.add(appOf(info));
            if (i == 0) assertFalse("a run is in progress", wnd.actionButton.isEnabled());
            // the user clears the cache there and comes back
            returnFrom(controller, info, Activity.RESULT_CANCELED);
        }
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList("com.example.notes", "com.example.weather")));
        assertTrue("the cleared apps leave the selection", wnd.selectedPkgs.isEmpty());
        assertFalse(wnd.actionButton.isEnabled());
        // from the app's tenth use on, a run that ends offers the "Clear cache" Quick Settings tile (Android 13+)
        assertEquals(Arrays.asList(ClearCacheTileSrvc.class.getName() + ": Clear cache"), TileOffers.offers);
    }

    /** The system's "add this tile?" request, recorded. */
    @Implements(StatusBarManager.class)
    public static class TileOffers extends ShadowStatusBarManager {
        static final List<String> offers = new ArrayList<>();

        @Implementation
        protected void requestAddTileService(ComponentName tile, CharSequence label, Icon icon, Executor executor, Consumer<Integer> result) {
            offers.add(tile.getClassName() + ": " + label);
        }
    }

    @Test
    public void ignoredAppsStartUnselectedAndUnpairedSizesStartNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        unnamed.IgnoredAppsManager.setIgnored("com.example.weather", true);
        try {
            Intent start = startedBy(host -> ClearAppsCacheWnd.launchActivity(host, new String[] {"com.example.notes", "com.example.weather"},
                    new long[] {5_000_000L, 2_000_000L}, true, null, 3));
            ClearAppsCacheWnd wnd = Robolectric.buildActivity(ClearAppsCacheWnd.class, start).setup().get();
            idle();
            assertEquals(java.util.Collections.singleton("com.example.notes"), wnd.selectedPkgs);
            assertEquals(2, wnd.items.size());
        } finally {
            unnamed.IgnoredAppsManager.setIgnored("com.example.weather", false);
        }
        assertEquals(null, startedBy(host -> ClearAppsCacheWnd.launchActivity(host, new String[] {"com.example.notes"},
                new long[] {5_000_000L, 2_000_000L}, true, null, 3)));
    }

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void largeCacheRecordGoesWhenItsAppIsCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        ShadowSettings.setCanDrawOverlays(true);
        installSettingsApp(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 1).commit();
        unnamed.PreferenceEditor found = new unnamed.PreferenceEditor(unnamed.DefaultPool.pool.getOrCreateEntry("LargeCache"));
        found.putLong(20_000_000L, "p_com.example.notes");
        found.commitAsync(true);

        LargeCacheWnd wnd = Robolectric.buildActivity(LargeCacheWnd.class, LargeCacheWnd.createIntent(app)).setup().get();
        idle();
        assertEquals(java.util.Collections.singleton("com.example.notes"), wnd.selectedPkgs);
        wnd.actionButton.performClick();
        idle();
        assertEquals("com.example.notes", appOf(shadowOf(wnd).getNextStartedActivity()));
        // the large-cache list (tile, notification, menu entry) no longer counts it
        assertFalse(unnamed.AppCacheCalculator.loadLargeCacheMap(false).contains("com.example.notes"));
    }

    /**
     * A size calculation (Android 8+) over many apps with large caches lists every one of them as a large cache: their
     * stats reach the totals one at a time (added up on several threads at once, apps went missing or the calculation
     * never ended).
     */
    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void sizeCalculationListsEveryLargeCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.app.usage.StorageStats stats = ReflectionHelpers.callConstructor(android.app.usage.StorageStats.class);
        ReflectionHelpers.setField(stats, "cacheBytes", 2_000_000L);
        ReflectionHelpers.setField(stats, "dataBytes", 2_000_000L);
        for (int i = 0; i < 300; i++) {
            TestDevice.install(app, "com.example.app" + i, "App " + i);
            shadowOf(app.getSystemService(android.app.usage.StorageStatsManager.class)).addStorageStats(
                    android.os.storage.StorageManager.UUID_DEFAULT, "com.example.app" + i, Process.myUserHandle(), stats);
        }
        for (int run = 0; run < 10; run++) {
            unnamed.StatsObserver sizes = new AppSizeCalc(app).cacheStore;
            Thread worker = new Thread(() -> sizes.startScan(null));
            worker.start();
            TestDevice.settle(0, 5, Duration.ofMillis(20), () -> !worker.isAlive() && sizes.editor == null);
            assertEquals(300, unnamed.AppCacheCalculator.loadLargeCacheMap(false).getSize());
        }
    }

    /** The large-cache window's menu offers Settings (the clear-cache window's menu hides it), which opens the settings. */
    @Test
    public void largeCacheWindowsMenuOpensTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LargeCacheWnd wnd = Robolectric.buildActivity(LargeCacheWnd.class, LargeCacheWnd.createIntent(app)).setup().get();
        idle();
        android.view.MenuItem settings = wnd.GetMainToolbar().getMenu().findItem(com.lorsaza.gphone.app2sd.R.id.mnu_pref_wnd);
        assertTrue("the menu offers Settings", settings != null && settings.isVisible());
        wnd.onOptionsItemSelected(settings);
        assertEquals(PrefWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the settings' "count SD card sizes" on, the clear-cache window offers an app's cache with its SD-card cache. */
    @Test
    public void sdCardCacheCountsWhenTheSettingSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        unnamed.SettingsFragment.getAppPreferences(app).edit().putBoolean("count_external_size", true).commit();
        ManageAllAppsWnd host = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        TestDevice.waitForList(host);
        android.content.pm.PackageStats stats = new android.content.pm.PackageStats("com.example.notes");
        stats.cacheSize = 3L << 20;
        stats.externalCacheSize = 2L << 20;
        new unnamed.PackageSizeLoader(app).applyStats(stats);
        ClearAppsCacheWnd.startClearing(host, null, unnamed.BaseApplication2.getInstance().packageSizeCache,
                Arrays.asList("com.example.notes"), true, null, -1);
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(5L << 20, start.getLongArrayExtra(ClearAppsCacheWnd.EXTRA_CACHE_SIZES)[0]);
    }

    @Test
    public void inTheBackgroundTheRunEndsWhenTheServiceReportsItsLastApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        // a device with picture-in-picture, so the background tasker takes the run
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        BatchSteps.accessibilityServiceOn(app);
        // on a picture-in-picture device the app asks for picture-in-picture, not to draw over other apps
        ShadowSettings.setCanDrawOverlays(false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 0).commit();

        ClearAppsCacheWnd wnd = Robolectric.buildActivity(ClearAppsCacheWnd.class, startedBy(host -> ClearAppsCacheWnd.launchActivity(host,
                new String[] {"com.example.notes"}, new long[] {5_000_000L}, true, null, 3))).setup().get();
        idle();
        wnd.actionButton.performClick();
        Intent[] started = new Intent[1];
        TestDevice.settle(5, 20, Duration.ofMillis(200), () -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertTrue(wnd.busy);
        assertEquals(BgBatchTaskerSrvc.class.getName(), started[0].getComponent().getClassName());
        BgBatchTaskerSrvc tasker = Robolectric.buildService(BgBatchTaskerSrvc.class, started[0]).create().startCommand(0, 1).get();
        // its run (a background coroutine) names the app and the command, opens the App info screen, then waits for the
        // service's report: a report sent before that wait is dropped
        TestDevice.settle(5, 20, Duration.ofMillis(500), () -> tasker.pendingTask != null);
        // beside the App info screen it starts its picture-in-picture progress window
        List<Intent> opened = java.util.stream.Stream.generate(() -> shadowOf(app).getNextStartedActivity()).takeWhile(i -> i != null).collect(java.util.stream.Collectors.toList());
        assertTrue("its progress window", opened.stream().anyMatch(i -> i.getComponent().getClassName().equals(BgAutoAccessPipWnd.class.getName())));
        BgAutoAccessPipWnd pip = Robolectric.buildActivity(BgAutoAccessPipWnd.class).setup().get();
        assertEquals("com.example.notes", AutoAccessSrvc.getPackage(app));
        assertEquals(2, AutoAccessSrvc.getCmd(app));

        // the accessibility service has cleared the app's cache on its App info screen
        AutoAccessSrvc.sendFinishedBroadcast(app, true, false);
        TestDevice.settle(5, 20, Duration.ofMillis(500), () -> !wnd.busy);
        assertFalse("the run ends", wnd.busy);
        assertTrue("the cleared app leaves the selection", wnd.selectedPkgs.isEmpty());
        TestDevice.settle(5, 20, Duration.ofMillis(500), pip::isFinishing);
        assertTrue("the progress window closes a second after the run", pip.isFinishing());
        // the background window, started again for each app (onNewIntent) and at the end, closes its whole task
        // (finishAndRemoveTask): a task of its own, so the clear-cache window's task stays
        Intent close;
        while ((close = shadowOf(app).getNextStartedActivity()) != null && !String.valueOf(close.getAction()).endsWith("ActionCloseWnd")) { }
        assertNotNull(close);
        android.content.pm.ActivityInfo bg = app.getPackageManager().getActivityInfo(close.getComponent(), 0);
        assertFalse(app.getPackageName().equals(bg.taskAffinity));
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, bg.launchMode);
        // the background window it started for the app opens that app's App info screen (after its wait and relays)
        Intent forApp = opened.stream().filter(i -> i.getComponent().getClassName().equals(BgBatchTaskerWnd.class.getName())).findFirst().get();
        Robolectric.buildActivity(BgBatchTaskerWnd.class, forApp).setup();
        Intent[] info = new Intent[1];
        TestDevice.settle(100, 50, Duration.ofMillis(100), () -> (info[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info[0].getAction());
        assertEquals("com.example.notes", info[0].getData().getSchemeSpecificPart());
    }

    /** The super-fast mode of the clear-cache window is a PRO feature: ticked by an unpaid user it leads to the upgrade notice. */
    @Test
    public void superFastClearingNeedsThePaidVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        ClearAppsCacheWnd wnd = Robolectric.buildActivity(ClearAppsCacheWnd.class, java.util.Objects.requireNonNull(startedBy(host -> ClearAppsCacheWnd.launchActivity(host,
                new String[] {"com.example.notes"}, new long[] {5_000_000L}, true, null, 3)), "the clear-cache window's start")).setup().get();
        idle();
        wnd.autoAccessCheck.performClick();
        idle();
        assertTrue(wnd.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") instanceof com.lorsaza.gphone.app2sd.frg.AppListFragment.ConfirmDialog);
        assertFalse(wnd.autoAccessCheck.isChecked());
        assertFalse(AutoAccessSrvc.isSfmEnabled(app));
    }

    /** The device turns while the accessibility service clears the first app; its report still moves the run on. */
    @Test
    public void anAutoAccessRunGoesOnAfterARotation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        twoAppsWithTheServiceOn(app);
        ActivityController<ClearAppsCacheWnd> controller = Robolectric.buildActivity(ClearAppsCacheWnd.class, startedBy(host -> ClearAppsCacheWnd.launchActivity(host,
                new String[] {"com.example.notes", "com.example.weather"}, new long[] {5_000_000L, 2_000_000L}, true, null, 3))).setup();
        idle();
        controller.get().actionButton.performClick();
        BatchSteps.idle(1500);
        assertEquals("com.example.notes", AutoAccessSrvc.getPackage(app));
        assertEquals("the service is asked to clear the cache", 2, AutoAccessSrvc.getCmd(app));
        controller.pause().stop();
        controller.recreate();
        AutoAccessSrvc.setResultState(app, 3);
        AutoAccessSrvc.setCmd(1, app, false);
        AutoAccessSrvc.sendFinishedBroadcast(app, true, false);
        controller.restart().resume();
        BatchSteps.idle(2000);
        assertEquals("com.example.weather", AutoAccessSrvc.getPackage(app));
    }

    /** The large-cache window turned while the service clears an app (a run drops the app's record as it starts) shows the others. */
    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void largeCacheWindowTurnedDuringARunShowsTheOtherApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        twoAppsWithTheServiceOn(app);
        // no size reading ends while the window runs and turns: its end writes the records again from the sizes read,
        // and this device reads none (one begun earlier ends first; the window's own is refused while one runs)
        TestDevice.settle(0, 20, Duration.ofMillis(100), () -> !AppSizeCalc.isRunning());
        AppSizeCalc.setRunning(true);
        unnamed.PreferenceEditor found = new unnamed.PreferenceEditor(unnamed.DefaultPool.pool.getOrCreateEntry("LargeCache"));
        found.putLong(20_000_000L, "p_com.example.notes");
        found.putLong(30_000_000L, "p_com.example.weather");
        found.commitAsync(true);
        ActivityController<LargeCacheWnd> controller = Robolectric.buildActivity(LargeCacheWnd.class, LargeCacheWnd.createIntent(app)).setup();
        idle();
        controller.get().actionButton.performClick();
        TestDevice.settle(15, 20, Duration.ofMillis(100), () -> AutoAccessSrvc.getPackage(app) != null);
        String first = AutoAccessSrvc.getPackage(app);
        assertNotNull(first);
        controller.pause().stop();
        controller.recreate();
        idle();
        AppSizeCalc.setRunning(false);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(controller.get().recyclerView, shown);
        String other = first.equals("com.example.notes") ? "Weather" : "Notes";
        assertTrue(shown.toString(), shown.contains(other));
    }

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void beforeAndroid9ARefreshMarksTheAppsWithACacheForANewSizeReading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        // the app sizes were read once
        FreeAllCacheTest.saveCacheTotal(app, 7_000_000L);
        ClearAppsCacheWnd wnd = Robolectric.buildActivity(ClearAppsCacheWnd.class, startedBy(host -> ClearAppsCacheWnd.launchActivity(host,
                new String[] {"com.example.notes", "com.example.weather"}, new long[] {5_000_000L, 2_000_000L}, true, null, 3))).setup().get();
        idle();
        // "Help" in the menu opens the batch window's help page
        assertEquals(AboutWnd.class.getName(), BatchSteps.help(wnd).getComponent().getClassName());
        shadowOf(wnd).clickMenuItem(com.lorsaza.gphone.app2sd.R.id.clear_selected_menu);
        assertTrue(wnd.selectedPkgs.isEmpty());
        // the menu's shown "Refresh" item
        android.view.MenuItem refresh = null;
        android.view.Menu menu = wnd.GetMainToolbar().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && wnd.getString(com.lorsaza.gphone.app2sd.R.string.menu_refresh).contentEquals(menu.getItem(i).getTitle())) refresh = menu.getItem(i);
        }
        assertNotNull("a shown Refresh item", refresh);
        // the marks the window's start left go first: those read below are the refresh's own
        MutableObjectIntMap<String> left = new MutableObjectIntMap<>();
        for (Object pkg : AppSizeCalc.getDirtyPackages(app)) left.put((String) pkg, 0);
        AppSizeCalc.saveCalcResults(app, AppSizeCalc.loadCalcMap(app), left);
        int sdk = Build.VERSION.SDK_INT;
        // Android 8.1, while a size reading runs (it takes the marked apps next)
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        AppSizeCalc.setRunning(true);
        try {
            wnd.onOptionsItemSelected(refresh);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            AppSizeCalc.setRunning(false);
        }
        HashSet<String> marked = new HashSet<>(AppSizeCalc.getDirtyPackages(app));
        // the marks go again, as when the reading has taken them
        MutableObjectIntMap<String> read = new MutableObjectIntMap<>();
        for (String pkg : marked) read.put(pkg, 0);
        AppSizeCalc.saveCalcResults(app, AppSizeCalc.loadCalcMap(app), read);
        assertEquals(new HashSet<>(Arrays.asList("com.example.notes", "com.example.weather")), marked);
    }

    @Test
    public void beforeAndroid8AnAppWhoseSizesDoNotComeInTimeIsReportedWithoutThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        List<String> loaded = new ArrayList<>();
        java.util.concurrent.CountDownLatch asked = new java.util.concurrent.CountDownLatch(1);
        unnamed.StatsListener listener = new unnamed.StatsListener() {
            @Override public void onStatus(int index) { asked.countDown(); }
            @Override public void onStatsLoaded(android.content.pm.PackageStats stats, boolean succeeded) {
                synchronized (loaded) { loaded.add(stats.packageName + " " + succeeded); }
            }
            @Override public void onCounter(int index, int failed) { }
        };
        int sdk = Build.VERSION.SDK_INT;
        // Android 7.1: the size query asks the package manager, whose answer (posted to the main thread) is late
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        Thread query = new Thread(() -> unnamed.PackageUtils.queryUsageStats(app, listener, new HashSet<>(Arrays.asList("com.example.notes"))));
        try {
            query.start();
            assertTrue(asked.await(20, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // the query's wait (PackageSizeCollector.timeoutMillis) ends before the main thread runs again
        Thread.sleep((Runtime.getRuntime().availableProcessors() < 4 ? 30_000 : 10_000) + 3_000);
        for (int i = 0; i < 600 && query.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            query.join(100);
        }
        assertFalse(query.isAlive());
        assertEquals(Arrays.asList("com.example.notes false"), loaded);
    }

    /** The device's Settings app, whose App info screen the app opens (also under its old class name). */
    /** Notes and Weather installed, the system's settings app present and the accessibility service on, in mode 0. */
    private static void twoAppsWithTheServiceOn(Application app) throws Exception {
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        installSettingsApp(app);
        BatchSteps.accessibilityServiceOn(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 0).commit();
    }

    static void installSettingsApp(Application app) {
        ComponentName details = new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(details);
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(details, filter);
    }

    /** The app whose App info screen the intent opens. */
    static String appOf(Intent info) {
        return Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(info.getAction())
                ? info.getData().getSchemeSpecificPart() : info.getStringExtra("pkg");
    }

    /** The window goes to the back while the started screen shows, gets its result and comes to the front again. */
    static void returnFrom(ActivityController<? extends Activity> controller, Intent started, int result) {
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(started, result, null);
        controller.restart().resume();
        idle();
    }

    interface Starter {
        void start(Activity host);
    }

    static Intent startedBy(Starter starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.start(host);
        return shadowOf(host).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
