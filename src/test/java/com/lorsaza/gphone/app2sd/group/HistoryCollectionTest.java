package com.lorsaza.gphone.app2sd.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppOpsManager;
import unnamed.SettingsFragment;

/** J23: the workers that collect size history and check the cache. */
@RunWith(RobolectricTestRunner.class)
public class HistoryCollectionTest {

    /** The app's database object (and its sync state) lives as long as the test process: each test starts as a new process. */
    @Before
    public void newProcess() {
        MyAppsDb.instance = null;
    }

    private final TimeZone machineZone = TimeZone.getDefault();

    @After
    public void machineZoneAgain() {
        TimeZone.setDefault(machineZone);
    }

    /** Runs the work while the main looper and its clock go on, as on a device (the database pass's waiters poll it). */
    private static <T> T run(java.util.concurrent.Future<T> work) throws Exception {
        com.lorsaza.gphone.app2sd.TestDevice.settle(0, 20, java.time.Duration.ofMillis(20), work::isDone);
        return work.get(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void cacheCheckRecordsItsRunAndSchedulesTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheCheckerWorker worker = TestListenableWorkerBuilder.from(app, CacheCheckerWorker.class)
                .setTags(Arrays.asList("CacheCheckerWorker")).build();
        // a size recorded long ago, before the 30 days the history keeps
        MyAppsDb.getInstance().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO _app_size_his"
                + " (upt_time,type,pid,ver_code,ver_name,code,data,cache,ext_code,ext_data,ext_cache) VALUES (1,3,7,3,'1.2',4096,0,0,0,0,0)");
        // the settings' "check at" hour for the daily check, and a check that ran long ago (unset, the scheduling fills it with now)
        SettingsFragment.getAppPreferences(app).edit().putString("noty_icon_during", "9").putLong("last_noty_icon_time", 1L).commit();
        // in a zone without summer time: the rule adds the interval in hours, so in the machine's zone the eve of
        // a change to or from summer time would give 10 or 8
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        long before = System.currentTimeMillis();
        ListenableWorker.Result result = run(worker.startWork());
        assertEquals(ListenableWorker.Result.success(), result);
        assertTrue(SettingsFragment.getAppPreferences(app).getLong("last_noty_icon_time", 0L) >= before);
        List<WorkInfo> next = run(WorkManager.getInstance(app).getWorkInfosForUniqueWork("CacheCheckerWorker"));
        assertEquals(1, next.size());
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(next.get(0).getNextScheduleTimeMillis());
        assertEquals("the next check runs at the hour set", 9, at.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals("the old size is cleaned up", 0, rows("_app_size_his WHERE upt_time = 1"));
    }

    /** A "check at" hour changed in the settings takes effect as they close (they ask for the check then): the check queued for the old hour gives way. */
    @Test
    public void leavingTheSettingsMovesTheQueuedCheckToTheNewHour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        List<WorkInfo> next = java.util.Collections.emptyList();
        for (String hour : new String[] {"9", "20"}) {
            SettingsFragment.getAppPreferences(app).edit().putString("noty_icon_during", hour).commit();
            List<WorkInfo> before = next;
            CacheCheckerWorker.launchCheck(app);
            long start = System.nanoTime();
            while (next.equals(before) && com.lorsaza.gphone.app2sd.TestDevice.waiting(start)) {
                next = run(WorkManager.getInstance(app).getWorkInfosForUniqueWork("CacheCheckerWorker"));
            }
        }
        assertEquals(1, next.size());
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(next.get(0).getNextScheduleTimeMillis());
        assertEquals("the next check runs at the new hour", 20, at.get(java.util.Calendar.HOUR_OF_DAY));
        // WorkManager and its queue outlive the test in this process
        run(WorkManager.getInstance(app).cancelUniqueWork("CacheCheckerWorker").getResult());
    }

    /** The cache check finds an app whose cache reaches the large-cache size and, with its notice on, posts it: the title says what a tap cleans up, the tap opens the large caches. */
    @Test
    @Config(shadows = com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void cacheCheckPostsTheLargeCacheNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.lorsaza.gphone.app2sd.TestDevice.install(app, "com.example.notes", "Notes");
        android.app.usage.StorageStats stats = org.robolectric.util.ReflectionHelpers.callConstructor(android.app.usage.StorageStats.class);
        org.robolectric.util.ReflectionHelpers.setField(stats, "cacheBytes", 300_000_000L);
        org.robolectric.util.ReflectionHelpers.setField(stats, "dataBytes", 300_000_000L);
        shadowOf(app.getSystemService(android.app.usage.StorageStatsManager.class)).addStorageStats(
                android.os.storage.StorageManager.UUID_DEFAULT, "com.example.notes", android.os.Process.myUserHandle(), stats);
        SettingsFragment.getAppPreferences(app).edit().putBoolean("noty_large_cache_enable", true).commit();
        CacheCheckerWorker worker = TestListenableWorkerBuilder.from(app, CacheCheckerWorker.class)
                .setTags(Arrays.asList("CacheCheckerWorker")).build();
        assertEquals(ListenableWorker.Result.success(), run(worker.startWork()));
        android.app.Notification notice = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(104);
        assertEquals("Tap to clean up 300 MB of cache", notice.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        // its text counts the apps in words that read right for one app too
        assertEquals("Apps with a cache of 1 MB or more: 1", notice.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertEquals(com.lorsaza.gphone.app2sd.wnd.LargeCacheWnd.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static long rows(String table) {
        android.database.Cursor c = MyAppsDb.getInstance().getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table);
        try {
            c.moveToFirst();
            return c.getLong(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void historyWorkerStopsWhenHistoryIsOffOrTheTagIsUnknown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsFragment.getAppPreferences(app).edit().putBoolean("size_hist_enable", false).commit();
        SizeHistoryUpdateWorker off = TestListenableWorkerBuilder.from(app, SizeHistoryUpdateWorker.class)
                .setTags(Arrays.asList("HistoryUpdateWorker")).build();
        assertEquals(ListenableWorker.Result.failure(), run(off.startWork()));
        SizeHistoryUpdateWorker refresh = TestListenableWorkerBuilder.from(app, SizeHistoryUpdateWorker.class)
                .setTags(Arrays.asList("AddDataWhenRefreshWorker")).build();
        assertEquals(ListenableWorker.Result.failure(), run(refresh.startWork()));

        SettingsFragment.getAppPreferences(app).edit().putBoolean("size_hist_enable", true).commit();
        SizeHistoryUpdateWorker unknown = TestListenableWorkerBuilder.from(app, SizeHistoryUpdateWorker.class)
                .setTags(Arrays.asList("SomethingElse")).build();
        assertEquals(ListenableWorker.Result.failure(), run(unknown.startWork()));
    }

    /** The device's answers on usage access, counted. */
    @Implements(AppOpsManager.class)
    public static class CountedAppOps extends ShadowAppOpsManager {
        static final java.util.concurrent.atomic.AtomicInteger usageChecks = new java.util.concurrent.atomic.AtomicInteger();

        @Implementation
        @Override
        protected int checkOp(String op, int uid, String packageName) {
            if (AppOpsManager.OPSTR_GET_USAGE_STATS.equals(op)) usageChecks.incrementAndGet();
            return super.checkOp(op, uid, packageName);
        }
    }

    /** Without usage access the refresh work waits for it, looking now and then (not in a busy loop), and goes on once it is granted. */
    @Test
    @Config(shadows = CountedAppOps.class)
    public void refreshWorkWaitsForUsageAccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        SizeHistoryUpdateWorker refresh = TestListenableWorkerBuilder.from(app, SizeHistoryUpdateWorker.class)
                .setTags(Arrays.asList("AddDataWhenRefreshWorker")).build();
        java.util.concurrent.Future<ListenableWorker.Result> work = refresh.startWork();
        int before = CountedAppOps.usageChecks.get();
        // the work comes to its wait for usage access, then waits a second by wall clock
        for (long start = System.nanoTime(); CountedAppOps.usageChecks.get() == before && com.lorsaza.gphone.app2sd.TestDevice.waiting(start); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        int from = CountedAppOps.usageChecks.get();
        for (long start = System.nanoTime(); System.nanoTime() - start < 1_000_000_000L; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        int checks = CountedAppOps.usageChecks.get() - from;
        assertTrue("the work waits for usage access", from > before && !work.isDone());
        assertTrue("a second of waiting asked " + checks + " times", checks < 30);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertEquals(ListenableWorker.Result.success(), run(work));
    }

    /** Writes the app database as an earlier install left it: groupColumns are _group's pin and filter (version 4). */
    private static void oldDatabase(Application app, int version, String groupColumns, String identity) {
        java.io.File file = app.getDatabasePath("my_apps");
        file.getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `_pkg` (`pkg_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `ver_code` INTEGER NOT NULL, `ver_name` TEXT NOT NULL, `upt_time` INTEGER NOT NULL, `ins_time` INTEGER NOT NULL DEFAULT 0, `ai_flags` INTEGER NOT NULL, `installed` INTEGER NOT NULL, `pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        old.execSQL("CREATE UNIQUE INDEX `index__pkg_pkg_name` ON `_pkg` (`pkg_name`)");
        old.execSQL("CREATE TABLE `_group` (`group_name` TEXT NOT NULL, `user_created` INTEGER NOT NULL" + groupColumns + ", `gid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        old.execSQL("CREATE TABLE `_pkg_group` (`pid` INTEGER NOT NULL, `gid` INTEGER NOT NULL, PRIMARY KEY(`gid`, `pid`))");
        old.execSQL("CREATE INDEX `index__pkg_group_pid` ON `_pkg_group` (`pid`)");
        old.execSQL("CREATE TABLE `_pkgs_misc` (`locale` TEXT NOT NULL, `boot_cnt` INTEGER NOT NULL, `seq_num` INTEGER NOT NULL, `upt_time` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        old.execSQL("CREATE TABLE `_device_size_his` (`upt_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `total` INTEGER NOT NULL, `used` INTEGER NOT NULL, `code` INTEGER NOT NULL DEFAULT -1, `data` INTEGER NOT NULL DEFAULT -1, `cache` INTEGER NOT NULL DEFAULT -1, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        old.execSQL("CREATE INDEX `idx__device_size_his_type_time` ON `_device_size_his` (`type`, `upt_time`)");
        old.execSQL("CREATE TABLE `_app_size_his` (`upt_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `ver_code` INTEGER NOT NULL, `ver_name` TEXT NOT NULL, `code` INTEGER NOT NULL DEFAULT -1, `data` INTEGER NOT NULL DEFAULT -1, `cache` INTEGER NOT NULL DEFAULT -1, `ext_code` INTEGER NOT NULL DEFAULT -1, `ext_data` INTEGER NOT NULL DEFAULT -1, `ext_cache` INTEGER NOT NULL DEFAULT -1, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        old.execSQL("CREATE INDEX `idx__app_size_his_type_time_pid` ON `_app_size_his` (`type`, `upt_time`, `pid`)");
        old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        old.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{identity});
        old.setVersion(version);
        old.close();
    }

    /** The refresh work on the database found on disk records the storage sizes. */
    private static void refreshRecords(Application app) throws Exception {
        SizeHistoryUpdateWorker refresh = TestListenableWorkerBuilder.from(app, SizeHistoryUpdateWorker.class)
                .setTags(Arrays.asList("AddDataWhenRefreshWorker")).build();
        assertEquals(ListenableWorker.Result.success(), run(refresh.startWork()));
        assertTrue("the device size history has the refresh's row (type 2; the hourly row comes on every measure)", rows("_device_size_his WHERE type = 2") > 0);
    }

    /** A database left by the app's version 3 (groups without pin and filter) is upgraded, and the work goes on. */
    @Test
    public void version3DatabaseIsUpgradedOnFirstUse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        oldDatabase(app, 3, "", "");
        refreshRecords(app);
    }

    /** A version 4 database as the app's createAllTables writes it (its identity row) opens again. */
    @Test
    public void version4DatabaseOfAnEarlierInstallOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        oldDatabase(app, 4, ", `pin` INTEGER NOT NULL DEFAULT 0, `filter` INTEGER NOT NULL DEFAULT 0", "b52da07fc8a2172c18ab0d38d0af397e");
        refreshRecords(app);
    }

    /** With the size history off, the database pass that finds a new app records no size history for it (type 1). */
    @Test
    public void databasePassKeepsNoSizesWhileHistoryIsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.lorsaza.gphone.app2sd.TestDevice.install(app, "com.example.notes", "Notes");
        SettingsFragment.getAppPreferences(app).edit().putBoolean("size_hist_enable", false).commit();
        unnamed.DbMigrationCoroutineKt.block(MyAppsDb.getInstance(), unnamed.DispatchersHolder.INSTANCE, 0);
        long start = System.nanoTime();
        while (!MyAppsDb.getInstance().isVersion3() && com.lorsaza.gphone.app2sd.TestDevice.waiting(start)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(MyAppsDb.getInstance().isVersion3());
        // the changed apps' sizes would be recorded 5 s after the pass
        for (long pass = System.nanoTime(); System.nanoTime() - pass < 7_000_000_000L; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, rows("_app_size_his WHERE type = 1"));
    }

    /** The periodic history work on an empty size history, once a first run's database pass stored the app list, records the apps' first sizes (type 32, which the app's size history shows). */
    @Test
    @Config(shadows = com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void historyWorkRecordsTheAppsFirstSizes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // an app's sizes as the last size calculation stored them: code 50 MB, data 200 MB, cache 100 MB
        com.lorsaza.gphone.app2sd.TestDevice.install(app, "com.example.notes", "Notes");
        android.content.pm.PackageStats stats = new android.content.pm.PackageStats("com.example.notes");
        stats.codeSize = 50_000_000L;
        stats.dataSize = 200_000_000L;
        stats.cacheSize = 100_000_000L;
        unnamed.PreferenceEditor calc = new unnamed.PreferenceEditor(unnamed.CacheHolder.getCachedEntryFor(app, "AppMgrSrvc"));
        calc.putValue(unnamed.AppSizeCalc.statsToJson(stats), "nps_com.example.notes");
        calc.commitAsync(true);
        // the worker as the app's start queues the periodic history work: its tags, and its class, which WorkManager keeps among them
        WorkInfo queued = null;
        for (long start = System.nanoTime(); queued == null && com.lorsaza.gphone.app2sd.TestDevice.waiting(start); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("HistoryUpdateWorker").get().stream().findFirst().orElse(null);
        }
        String worker = queued.getTags().stream().filter(t -> t.matches("(\\w+\\.)+\\w+")).findFirst().get();
        // the database pass also records the apps in the background, maybe after the history was cleared (timing): a
        // run that found rows is repeated on an empty history
        for (int i = 0; i < 4 && rows("_app_size_his WHERE type = 32") == 0; i++) {
            if (i > 0) MyAppsDb.getInstance().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM _app_size_his");
            ListenableWorker history = TestListenableWorkerBuilder.from(app, Class.forName(worker).asSubclass(ListenableWorker.class))
                    .setTags(new java.util.ArrayList<>(queued.getTags())).build();
            assertEquals(ListenableWorker.Result.success(), run(history.startWork()));
            long start = System.nanoTime();
            while (!MyAppsDb.getInstance().isVersion3() && com.lorsaza.gphone.app2sd.TestDevice.waiting(start)) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        assertTrue("the app's first sizes are recorded", rows("_app_size_his WHERE type = 32 AND code = 50000000 AND data = 200000000 AND cache = 100000000") > 0);
    }
}
