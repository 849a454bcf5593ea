package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J4: the details window of the tapped app shows that app, and its buttons act on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AppDetailsTest {

    @Test
    public void detailsOfTheTappedAppShowAndItsPlayStoreButtonOpensItsPageOrSaysNoStoreCan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.weather").versionName = "2.5";
        TestDevice.install(app, "com.example.store", "Store");
        app.getPackageManager().setInstallerPackageName("com.example.weather", "com.example.store");
        // the sizes that the size calculation reports for the app: code 1 MB, data 5 MB, cache 9 MB, SD card cache 2 MB
        android.content.pm.PackageStats stats = new android.content.pm.PackageStats("com.example.weather");
        stats.codeSize = 1L << 20;
        stats.dataSize = 5L << 20;
        stats.cacheSize = 9L << 20;
        stats.externalCacheSize = 2L << 20;
        AppOptsWnd wnd = openDetailsFromList(app, "Weather", () -> new unnamed.PackageSizeLoader(app).applyStats(stats));

        List<String> shown = new ArrayList<>();
        TestDevice.collectText(wnd.getWindow().getDecorView(), shown);
        System.out.println("details: " + shown);
        assertTrue(shown.toString(), shown.contains("Weather") && shown.contains("com.example.weather"));
        // the name reads on the app's colour (light in the light theme), and the status bar's icons (dark) on its bar
        int colour = ((android.graphics.drawable.ColorDrawable) wnd.getRootGroup().getBackground()).getColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) wnd.findViewById(R.id.title_text)).getCurrentTextColor(), colour) >= 4.5);
        assertTrue(androidx.core.view.WindowCompat.getInsetsController(wnd.getWindow(), wnd.getWindow().getDecorView()).isAppearanceLightStatusBars());
        assertTrue("the version shows", ((TextView) wnd.findViewById(R.id.version_name_txt)).getText().toString().startsWith("2.5"));
        // the installer shows with a line under it that says so (it read "not installed by a known app store" under any installer)
        assertEquals("Store", ((TextView) wnd.findViewById(R.id.installer_txt)).getText().toString());
        assertEquals("The app named above installed this app.", ((TextView) wnd.findViewById(R.id.installer_warning_txt)).getText().toString());
        ManageAllAppsTest.settle(() -> wnd.findViewById(R.id.apk_size_txt) != null
                && ((TextView) wnd.findViewById(R.id.apk_size_txt)).getText().length() > 0);
        assertTrue("the APK size shows", ((TextView) wnd.findViewById(R.id.apk_size_txt)).getText().toString().matches("APK: \\d.*"));
        assertEquals("the sizes show", unnamed.MiscAppUtils.formatFileSize(15L << 20, 2, false),
                ((TextView) wnd.findViewById(R.id.internal_total_size)).getText().toString());
        List<String> sizes = new ArrayList<>(); // each size reads under what it is (the folder showed over four bare sizes)
        TestDevice.collectText((android.view.View) wnd.findViewById(R.id.internal_total_size).getParent(), sizes);
        java.util.function.IntFunction<String> inMb = n -> unnamed.MiscAppUtils.formatFileSize((long) n << 20, 2, false);
        assertEquals(java.util.Arrays.asList("Cache", inMb.apply(9), "Data", inMb.apply(5), "App", inMb.apply(1), "Total", inMb.apply(15)), sizes.subList(1, 9));
        // with tiny caches ignored (the default), the footer names the app's caches it shows: both, the phone's, the SD card's
        String[][] rows = {{"Cache: ", "11"}, {"Internal cache: ", "9"}, {"SD card cache: ", "2"}};
        int[] ids = {R.id.total_txt, R.id.app_home_size_txt, R.id.cache_size_txt};
        for (int i = 0; i < ids.length; i++) {
            String mb = unnamed.MiscAppUtils.formatFileSize(Long.parseLong(rows[i][1]) << 20, 2, false);
            assertEquals(rows[i][0] + mb, ((TextView) wnd.findViewById(ids[i])).getText().toString());
        }
        assertNotNull("the details part is added", wnd.state);

        wnd.findViewById(R.id.clear_cache_btn).performClick();
        Intent clear = shadowOf(wnd).getNextStartedActivity();
        assertEquals("Clear cache", ClearAppsCacheWnd.class.getName(), clear.getComponent().getClassName());
        assertEquals("of this app", java.util.Arrays.asList("com.example.weather"), java.util.Arrays.asList(clear.getStringArrayExtra(ClearAppsCacheWnd.EXTRA_PKG_NAMES)));
        wnd.findViewById(R.id.play_store_btn).performClick();
        assertTrue("Share sends the app's page", shadowOf(wnd).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                .getStringExtra(Intent.EXTRA_TEXT).contains("id=com.example.weather"));
        wnd.findViewById(R.id.share_btn).performClick();
        Intent play = shadowOf(wnd).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("market://details?id=com.example.weather", play.getDataString());

        // without an app store the button says that no store can open the page (the app's own page, not an upgrade page)
        shadowOf(app).checkActivities(true);
        wnd.findViewById(R.id.share_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> told = new ArrayList<>();
        TestDevice.collectText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), told);
        assertTrue(told.toString(), told.contains("Store not found")
                && told.contains("No app store is installed that can open this page."));
    }

    @Test
    public void buttonsFollowTheStateOfTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.clock", "Clock");
        TestDevice.install(app, "com.example.weather", "Weather");
        android.content.pm.ApplicationInfo clock = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.clock").applicationInfo;
        clock.enabled = false;
        clock.flags |= android.content.pm.ApplicationInfo.FLAG_SYSTEM | android.content.pm.ApplicationInfo.FLAG_STOPPED;
        unnamed.SettingsFragment.getAppPreferences(app).edit().putBoolean("show_non_openable_apps", true).commit();

        AppOptsWnd weather = openDetailsFromList(app, "Weather");
        assertTrue(shownButtons(weather).toString(), shownButtons(weather).containsAll(java.util.Arrays.asList(
                R.id.finder_btn, R.id.apk_transfer_btn, R.id.uninstall_btn, R.id.disable_btn)));
        assertFalse(shownButtons(weather).contains(R.id.reanimate_btn));
        TextView lastUsed = weather.findViewById(R.id.install_txt); // the last use reads under what it is (a bare date under the time used)
        TestDevice.settle(0, 50, Duration.ofMillis(200), () -> lastUsed.getText().length() > 0);
        List<String> usage = new ArrayList<>();
        TestDevice.collectText((android.view.View) lastUsed.getParent(), usage);
        assertEquals("Last used", usage.get(usage.indexOf(lastUsed.getText().toString()) - 1));

        AppOptsWnd disabledSystemApp = openDetailsFromList(app, "Clock*");
        List<Integer> shown = shownButtons(disabledSystemApp);
        assertTrue("its details show: " + shown, shown.contains(R.id.uninstall_btn));
        assertFalse("a disabled app", shown.contains(R.id.finder_btn));
        assertFalse("a stopped app", shown.contains(R.id.apk_transfer_btn));
        assertFalse("a system app", shown.contains(R.id.disable_btn));
    }

    /** Each button of the details reads as what it does (on a device where the app can be archived, Open starts it). */
    @Test
    @Config(shadows = {BatchArchiveTest.ArchivingPackageManager.class, BatchArchiveTest.ArchivingInstaller.class})
    public void buttonsDoWhatTheyRead() throws Exception {
        // the app's database object outlives a test method; this test starts as a new process would
        com.lorsaza.gphone.app2sd.group.MyAppsDb.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        BatchSteps.settingsOnDevice(app);
        AppOptsWnd wnd = openDetailsFromList(app, "Weather");
        String[][] buttons = {{"Force stop", BatchForceStopAppsWnd.class.getName()}, {"Hide", BatchHideAppsWnd.class.getName()},
                {"App info", android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS},
                {"Size history", com.lorsaza.gphone.app2sd.SizeHistory.AppSizeHistoryWnd.class.getName()},
                {"Uninstall", Intent.ACTION_UNINSTALL_PACKAGE}, {"Open", "com.example.weather.Main"}, {"Play Store", Intent.ACTION_VIEW},
                {"Archive", "android.content.pm.action.CONFIRM_ARCHIVE"}};
        waitForAppTableRow("com.example.weather");
        wnd.getImageView().performClick();
        assertEquals("the icon opens the app", "com.example.weather.Main", shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        for (String[] button : buttons) {
            ArrayList<android.view.View> found = new ArrayList<>();
            wnd.getWindow().getDecorView().findViewsWithText(found, button[0], android.view.View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !(v instanceof android.widget.Button) || !v.isShown());
            assertEquals(button[0], 1, found.size());
            found.get(0).performClick();
            Intent started = null;
            long start = System.nanoTime();
            for (int i = 0; started == null && TestDevice.waiting(start); i++) { // the size history looks up the app's record first
                Thread.sleep(20);
                TestDevice.idle(i, 50, Duration.ofMillis(200));
                started = shadowOf(wnd).getNextStartedActivity();
            }
            assertNotNull(button[0], started);
            assertEquals(button[0], button[1], started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
            if ("Hide".equals(button[0])) assertTrue("hides the app, not unhides it", started.getBooleanExtra(BatchHideAppsWnd.HIDE_KEY, false));
            android.os.Bundle extras = started.getExtras();
            String on = started.getComponent() + started.getDataString() + (extras == null ? "" : extras.keySet() + " " + extras);
            assertTrue(button[0] + ": " + on, on.contains("com.example.weather"));
        }
    }

    /** An app that can go to the SD card gets the move card; its pin button keeps the app from "move all", its Components button names what keeps it off the card. */
    @Test
    public void movableAppIsPinnedFromItsMoveCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.notes").installLocation =
                android.content.pm.PackageInfo.INSTALL_LOCATION_AUTO;
        // the app starts at boot, which does not work from the SD card
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.notes").requestedPermissions =
                new String[] {"android.permission.RECEIVE_BOOT_COMPLETED"};
        try {
            AppOptsWnd wnd = openDetailsFromList(app, "Notes");
            android.view.View pin = wnd.findViewById(R.id.pin_btn);
            assertTrue("the move card offers to pin the app", pin.isShown());
            pin.performClick();
            ManageAllAppsTest.settle(() -> wnd.findViewById(R.id.unpin_btn).isShown());
            assertTrue(PrefWnd.isPinned(app, "com.example.notes"));
            assertTrue(wnd.findViewById(R.id.unpin_btn).isShown());
            wnd.findViewById(R.id.unpin_btn).performClick();
            assertFalse("Unpin lets the app move again", PrefWnd.isPinned(app, "com.example.notes"));
            wnd.findViewById(R.id.cache_settings_btn).performClick();
            assertEquals("package:com.example.notes", shadowOf(wnd).getNextStartedActivity().getDataString());
            // "Components" opens the page on what keeps the app from the SD card: it names the app and lists its start at boot alone
            wnd.findViewById(R.id.about_btn).performClick();
            AboutWnd page = Robolectric.buildActivity(AboutWnd.class, shadowOf(wnd).getNextStartedActivity()).setup().get();
            ((AboutWnd.MyJavaScriptCallback) shadowOf(page.webView).getJavascriptInterface("JSCallback")).LoadDocCompleted();
            shadowOf(Looper.getMainLooper()).idle();
            String shown = shadowOf(page.webView).getLastEvaluatedJavascript();
            assertTrue(shown, shown.contains("'name').innerHTML='Notes'") && shown.contains("'app_widget').style.display='none'")
                    && !shown.contains("'boot_completed')"));
        } finally {
            PrefWnd.unpin(app, "com.example.notes");
        }
    }

    /** An archived app shows its icon (on Android 15 found only when archived apps are asked for) and when it was archived, not when it was last updated. */
    @Test
    @Config(shadows = ArchivedAppIcons.class)
    public void archivedAppShowsItsArchiveTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.notes");
        info.applicationInfo.isArchived = true;
        unnamed.FragmentImageCache.bitmapCache.evictAll(); // an earlier test's window cached the icon
        info.lastUpdateTime = 1_000_000_000_000L; // September 2001
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(info, "setArchiveTimeMillis",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(long.class, 1_700_000_000_000L)); // November 2023
        Intent open = new Intent(app, AppOptsWnd.class).putExtra(AppOptsWnd.EXTRA_PKG_NAME, "com.example.notes");
        AppOptsWnd wnd = Robolectric.buildActivity(AppOptsWnd.class, open).setup().get();
        long start = System.nanoTime();
        for (int i = 0; (wnd.state == null || wnd.state.getView() == null) && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 50, Duration.ofMillis(200));
        }
        ManageAllAppsTest.settle();
        String shown = ((TextView) wnd.findViewById(R.id.movable_time_txt)).getText().toString();
        assertTrue(shown, shown.contains("2023"));
        List<String> row = new ArrayList<>(); // the time reads under what it is (the rows showed bare dates)
        TestDevice.collectText(wnd.findViewById(R.id.movable_time_row), row);
        assertEquals(java.util.Arrays.asList("Archived", shown), row);
        ManageAllAppsTest.settle(() -> wnd.getImageView().getVisibility() != android.view.View.VISIBLE || unnamed.FragmentImageCache.bitmapCache.get("com.example.notes") != null);
        assertEquals(android.view.View.VISIBLE, wnd.getImageView().getVisibility());
        assertNotNull(unnamed.FragmentImageCache.bitmapCache.get("com.example.notes"));
        wnd.findViewById(R.id.open_btn).performClick();
        assertFalse("Restore brings the app back", shadowOf(wnd).getNextStartedActivity().getBooleanExtra(BatchArchiveAppsWnd.KEY_ARCHIVE, true));
    }

    /** The device's package manager: an archived app's icon asked for by name alone is not found. */
    @org.robolectric.annotation.Implements(value = android.app.ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class ArchivedAppIcons extends org.robolectric.shadows.ShadowApplicationPackageManager {
        @org.robolectric.annotation.Implementation
        protected android.graphics.drawable.Drawable getApplicationIcon(String packageName) throws android.content.pm.PackageManager.NameNotFoundException {
            android.content.pm.PackageInfo info = getInternalMutablePackageInfo(packageName);
            if (info != null && info.applicationInfo.isArchived) throw new android.content.pm.PackageManager.NameNotFoundException(packageName);
            return super.getApplicationIcon(packageName);
        }
    }

    @Test
    public void windowClosesWithoutAKnownApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppOptsWnd noPackage = Robolectric.buildActivity(AppOptsWnd.class, new Intent(app, AppOptsWnd.class)).setup().get();
        assertTrue(noPackage.isFinishing());

        Intent unknown = new Intent(app, AppOptsWnd.class).putExtra(AppOptsWnd.EXTRA_PKG_NAME, "com.example.gone");
        AppOptsWnd gone = Robolectric.buildActivity(AppOptsWnd.class, unknown).setup().get();
        long start = System.nanoTime();
        for (int i = 0; !gone.isFinishing() && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 30, Duration.ofMillis(200));
        }
        assertTrue("an app that is not installed closes the window", gone.isFinishing());
        // the app's start work (the size history worker, whose table update waits for the main thread) ends before the
        // test does, as in a process that goes on: Robolectric drops what is left queued for the main thread
        start = System.nanoTime();
        for (int i = 0; !(com.lorsaza.gphone.app2sd.group.MyAppsDb.getInstance().isVersion3() && androidx.work.WorkManager.getInstance(app)
                .getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.RUNNING)).get().isEmpty()) && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<Integer> shownButtons(AppOptsWnd wnd) {
        List<Integer> ids = new ArrayList<>();
        int[] buttons = {R.id.finder_btn, R.id.reanimate_btn, R.id.apk_transfer_btn, R.id.uninstall_btn, R.id.disable_btn};
        for (int id : buttons) {
            android.view.View b = wnd.findViewById(id);
            if (b != null && b.getVisibility() == android.view.View.VISIBLE) ids.add(id);
        }
        return ids;
    }

    /** Size history looks the app up in the app table, which the list's update fills (slowly on a busy machine). */
    public static void waitForAppTableRow(String pkg) throws InterruptedException {
        TestDevice.settle(0, 50, Duration.ofMillis(200), () -> {
            try (android.database.Cursor row = com.lorsaza.gphone.app2sd.group.MyAppsDb.getInstance().getOpenHelper().getReadableDatabase()
                    .query("SELECT pkg_name FROM _pkg WHERE pkg_name = ?", new Object[] {pkg})) {
                return row.getCount() > 0;
            }
        });
    }

    /** Opens the app list and taps the app, as the user does, then opens the window that the tap asks for. */
    public static AppOptsWnd openDetailsFromList(Application app, String label) throws InterruptedException {
        return openDetailsFromList(app, label, () -> { });
    }

    /** As above; listed runs once the list is in, before the tap. */
    static AppOptsWnd openDetailsFromList(Application app, String label, Runnable listed) throws InterruptedException {
        ManageAllAppsWnd list = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        TestDevice.waitForList(list);
        listed.run();
        GridView grid = list.findViewById(R.id.grid_view);
        int p = TestDevice.positionOf(grid, label);
        grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, grid.getAdapter().getItemId(p));
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(list).getNextStartedActivity();
        AppOptsWnd wnd = Robolectric.buildActivity(AppOptsWnd.class, details).setup().get();
        long start2 = System.nanoTime();
        for (int i = 0; (wnd.state == null || wnd.state.getView() == null) && TestDevice.waiting(start2); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 50, Duration.ofMillis(200));
        }
        ManageAllAppsTest.settle();
        return wnd;
    }
}
