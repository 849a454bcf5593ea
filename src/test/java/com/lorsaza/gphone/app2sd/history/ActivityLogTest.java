package com.lorsaza.gphone.app2sd.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.BaseApplication;
import unnamed.KeyValueStore;
import unnamed.MmkvLogger;
import unnamed.MyGetLogBaseFragment;

/** J28: the activity log window shows the app's log, mails it to support, and turns logging on and off. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLogTest {

    private static final int MENU_MAIL = 2131297446;
    private static final int MENU_ENABLE_LOG = 2131297447;

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static ActivityController<HistoryWnd> openFromSettings(Application app) {
        // Settings > Report bug (HistoryPreferenceClickListener)
        Intent open = new Intent(app, HistoryWnd.class);
        return Robolectric.buildActivity(HistoryWnd.class, open).setup();
    }

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void logPageShowsTheLogAndMailGoesToSupport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device has shared storage (the report states its access to it)
        ShadowEnvironment.addExternalDir("sdcard");
        // a line the app logged, and the log store's file, which MMKV's native library makes on a device
        AppLogger.log(app, "a logged line");
        MmkvLogger logger = (MmkvLogger) AppLogger.defaultStore.value;
        File file = logger.getLogFile(app, logger.fileName);
        file.getParentFile().mkdirs();
        file.createNewFile();
        TestDevice.settle(0, 50, Duration.ofMillis(100), () -> storedLog().contains("a logged line"));
        HistoryWnd wnd = openFromSettings(app).get();
        View pager = wnd.findViewById(2131297622);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        // the log page reads the log on a worker thread (LogTextTask), which a loaded machine may run late
        MyGetLogBaseFragment[] shownPage = {null};
        TestDevice.settle(30, 50, Duration.ofMillis(100), () -> {
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyGetLogBaseFragment) shownPage[0] = (MyGetLogBaseFragment) f;
            }
            return shownPage[0] != null && shownPage[0].messageView != null && shownPage[0].messageView.getText().toString().startsWith("main");
        });
        assertTrue("the pages are shown", pager.isShown());
        MyGetLogBaseFragment page = shownPage[0];
        assertNotNull("the log page is shown", page);
        String shown = page.messageView.getText().toString();
        System.out.println("log page: " + shown);
        // the app log's section, with the logged line
        assertTrue(shown, shown.startsWith("main") && shown.contains("a logged line"));

        wnd.onOptionsItemSelected(shadowOf(wnd).getOptionsMenu().findItem(MENU_MAIL));
        Intent chooser = null;
        long start = System.nanoTime();
        for (int i = 0; chooser == null && TestDevice.waiting(start); i++) {
            Thread.sleep(50);
            TestDevice.idle(i, 40 * 30, Duration.ofMillis(100));
            chooser = shadowOf(wnd).getNextStartedActivity();
        }
        assertNotNull("the report is offered for sending", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" log"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Please describe the problem:"));
        android.net.Uri runLog = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull("the run log goes with the mail", runLog);
        // it holds the app log's lines (the stream is left open, as BackupAgentTest leaves its descriptor)
        String attached = new String(app.getContentResolver().openInputStream(runLog).readAllBytes());
        assertTrue(attached, attached.contains("a logged line"));
    }

    @Test
    public void reportMarksPipTurnedOffForTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        // the device has picture-in-picture, and the user turned it off for the app (whose progress windows use it)
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // the report that the mail menu sends
        StringBuilder report = new StringBuilder();
        new HistoryWnd.LogMailFragment().createReportFile((BaseApplication) app, report);
        assertTrue(report.toString(), report.toString().contains("*allow-pip permission:F$"));
    }

    @Test
    public void reportGivesTheSharedStoragesSizeBesideItsTotal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // emulated shared storage of 61.44e9 bytes (64 GB as sold), 20.48e9 of them free
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 15_000_000, 5_000_000, 5_000_000);
        StringBuilder report = new StringBuilder();
        new HistoryWnd.LogMailFragment().createReportFile((BaseApplication) app, report);
        // the size in brackets is the total's, as beside the files folders' totals, not the free space
        assertTrue(report.toString(), report.toString().contains("external storage total:61440000000(64 GB)$"));
    }

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void theLogShowsTheTimeOfTheNextCacheCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the billing set-up that the app starts when it is created ends first, as on a device
        TestDevice.settle(0, 50, Duration.ofMillis(100), () -> unnamed.PurchaseManager.instance != null);
        // leaving the settings schedules the cache check (size history is on), which logs when it runs next
        Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().destroy();
        String[] log = {""};
        TestDevice.settle(0, 50, Duration.ofMillis(100),
                () -> (log[0] = storedLog()).contains("CacheCheckerWorker schedule work"));
        // the line ends with that time ("-M/d H:mm:ss" or "-H:mm:ss"), not with a duration of some 1.7e12 ms
        assertTrue(log[0], log[0].matches("(?s).*CacheCheckerWorker schedule work-[0-9/]* ?[0-9]+:[0-9]{2}:[0-9]{2}\\b.*"));
        assertFalse("a time to come, not a span read as a time (1970, or 1969 west of UTC)", log[0].matches("(?s).*schedule work-(69|70)/.*"));
    }

    /** Where the mount table cannot be read, the report's mount lines come from the mount command, as the volume lookup's do. */
    @Test
    public void reportTakesTheMountLinesFromTheCommandWhenTheTableCannotBeRead() throws Exception {
        unnamed.StoragePaths.initLookupKeys();
        String command = unnamed.StoragePaths.keyDeviceDir, table = unnamed.StoragePaths.keyMountsPath;
        // the device's mount command, here a script that lists one mount (in the build folder: /tmp may forbid running it)
        File script = File.createTempFile("mount", ".sh", new File("target"));
        java.nio.file.Files.write(script.toPath(), "#!/bin/sh\necho '/dev/block/dm-0 /data ext4 rw 0 0'\n".getBytes());
        script.setExecutable(true);
        try {
            unnamed.StoragePaths.keyDeviceDir = script.getPath();
            unnamed.StoragePaths.keyMountsPath = new File(script.getParentFile(), "no-mounts-table").getPath();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            java.io.BufferedOutputStream bos = new java.io.BufferedOutputStream(out);
            HistoryWnd.writeMountInfo(bos);
            bos.flush();
            assertTrue(out.toString(), out.toString().endsWith("mount\n=======================\n/dev/block/dm-0 /data ext4 rw 0 0\n"));
        } finally {
            unnamed.StoragePaths.keyDeviceDir = command;
            unnamed.StoragePaths.keyMountsPath = table;
            script.delete();
        }
    }

    /** A crash on the main thread that the app lives through (its loop goes on) is told in a toast while the app is in front. */
    @Test
    public void aCrashTheAppLivesThroughIsToldInItsToast() {
        new unnamed.JobRunnable(2).run(); // what the crash handler posts a second after the crash
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue(String.valueOf(toast), toast != null && toast.contains("error"));
    }

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void aCrashRecurringEveryFiveMinutesIsLoggedEveryTenMinutes() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        unnamed.ParseCache clock = unnamed.ParseCache.getInstance();
        clock.longA -= 10 * 60_000L; // ten minutes pass after any crash at start
        app.onUncaughtException(Thread.currentThread(), new IllegalStateException("crash-1"));
        clock.longA -= 5 * 60_000L; // five minutes pass
        app.onUncaughtException(Thread.currentThread(), new IllegalStateException("crash-2"));
        clock.longA -= 5 * 60_000L + 1;
        app.onUncaughtException(Thread.currentThread(), new IllegalStateException("crash-3"));
        AppLogger.write(app, "after the crashes", null, false);
        String[] log = {""};
        TestDevice.settle(0, 50, Duration.ofMillis(100), () -> (log[0] = storedLog()).contains("after the crashes"));
        // crashes are logged at most once every ten minutes: the first, and the one ten minutes later
        assertTrue(log[0], log[0].contains("crash-1") && !log[0].contains("crash-2") && log[0].contains("crash-3"));
    }

    /** A coroutine that fails with no handler of its own is logged with its name (the app's handler, found as a service). */
    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void aFailedCoroutineIsLoggedWithItsName() throws Exception {
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE,
                new kotlinx.coroutines.CoroutineName("probe").plus(kotlinx.coroutines.Dispatchers.getIO()),
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> { throw new IllegalStateException("coroutine-failure"); });
        String[] log = {""};
        TestDevice.settle(0, 50, Duration.ofMillis(100), () -> (log[0] = storedLog()).contains("coroutine-failure"));
        assertTrue(log[0], log[0].contains("An exception throws from CoroutineScope [CoroutineName(probe)]"));
    }

    /** A store the device cannot create is told in the log: the app logs the failure with no text of its own. */
    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void aStoreThatCannotBeCreatedIsLogged() throws Exception {
        InMemoryMmkv.broken.add("broken-store");
        assertEquals(null, unnamed.MmkvRegistry.getMmkv(1, "broken-store", null));
        String[] log = {""};
        TestDevice.settle(0, 50, Duration.ofMillis(100), () -> (log[0] = storedLog()).contains("broken-store"));
        assertTrue(log[0], log[0].contains("Failed to create mmkv for broken-store"));
    }

    /** The lines the log writer stored (the log page reads them from the store's file, which the in-memory MMKV lacks). */
    private static String storedLog() {
        KeyValueStore store = ((MmkvLogger) AppLogger.defaultStore.value).logStore;
        String[] keys = store == null ? null : MmkvLogger.filterKeys(store, Integer.MAX_VALUE);
        StringBuilder lines = new StringBuilder();
        for (String key : keys == null ? new String[0] : keys) lines.append(store.getString(key, "")).append('\n');
        return lines.toString();
    }

    @Test
    public void logSwitchTurnsLoggingOffAtOnceAndAfterARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HistoryWnd wnd = openFromSettings(app).get();
        settle();
        assertTrue(AppPrefs.get(app).getBoolean("enable_app_log", true));
        // the window's menu, its switch checked as logging is on
        android.view.MenuItem logSwitch = shadowOf(wnd).getOptionsMenu().findItem(MENU_ENABLE_LOG);
        assertTrue(logSwitch.isCheckable() && logSwitch.isChecked());
        wnd.onOptionsItemSelected(logSwitch);
        assertFalse(AppPrefs.get(app).getBoolean("enable_app_log", true));
        assertTrue("logging is off at once", ((MmkvLogger) AppLogger.defaultStore.value).disabled);
        // the next start of the app (a new process, whose log writer starts on) keeps logging off
        AppLogger.defaultStore.value = new MmkvLogger(AppLogger.defaultStore);
        app.onCreate();
        assertTrue("logging stays off", ((MmkvLogger) AppLogger.defaultStore.value).disabled);
        // the menu, shown again, has the switch unchecked
        wnd.invalidateOptionsMenu();
        settle();
        wnd.onOptionsItemSelected(shadowOf(wnd).getOptionsMenu().findItem(MENU_ENABLE_LOG));
        assertTrue(AppPrefs.get(app).getBoolean("enable_app_log", false));
    }

    @Test
    public void logCallsGoOnWhileTheLogWriterOpensTheStore() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        MmkvLogger log = new MmkvLogger(null);
        // the log writer thread opens the store while another thread logs
        Thread writer = new Thread(() -> log.openStore(app));
        Thread logging = new Thread(() -> {
            synchronized (log) {
                writer.start();
                while (writer.isAlive() && writer.getState() != Thread.State.BLOCKED) Thread.yield();
                log.logAndFlush(app, "line");
            }
        });
        logging.start();
        logging.join(5000);
        writer.join(5000);
        assertFalse("the log calls wait for each other forever", logging.isAlive() || writer.isAlive());
    }
}
