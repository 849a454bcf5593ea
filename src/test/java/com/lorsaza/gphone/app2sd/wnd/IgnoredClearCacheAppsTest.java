package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.AppContext;
import unnamed.IgnoredAppsManager;
import unnamed.ReadingModeSettings;

/** J18: from a clear-cache window the user opens the ignored apps, ticks one, and it leaves the window's selection. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestDevice.PlayServicesOnDevice.class, InMemoryMmkv.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.tencent.mmkv", "unnamed.MmkvLibLoader"})
public class IgnoredClearCacheAppsTest {

    @Test
    public void tickedAppIsIgnoredByTheClearCacheWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        Intent start = ClearAppsCacheTest.startedBy(host -> ClearAppsCacheWnd.launchActivity(host,
                new String[] {"com.example.notes", "com.example.weather"}, new long[] {5_000_000L, 2_000_000L}, true, null, 3));
        ActivityController<ClearAppsCacheWnd> batch = Robolectric.buildActivity(ClearAppsCacheWnd.class, start).setup();
        ClearAppsCacheTest.idle();
        assertEquals(2, batch.get().selectedPkgs.size());

        android.view.MenuItem ignoredApps = batch.get().GetMainToolbar().getMenu().findItem(R.id.ignored_apps_menu);
        assertTrue("the menu shows the ignored apps item", ignoredApps.isVisible());
        batch.get().onOptionsItemSelected(ignoredApps);
        Intent open = shadowOf(batch.get()).getNextStartedActivity();
        assertEquals(IgnoredClearCacheAppsWnd.class.getName(), open.getComponent().getClassName());
        // the sizes of the apps are known (as after the app list was shown): both pages of the window get the list at once
        AppContext.getInstance().sizeCache.loadAllSizes(app, (scanned, pending) -> { });
        long loadStart = System.nanoTime();
        for (int i = 0; AppContext.getInstance().sizeCache.loading && TestDevice.waiting(loadStart); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 50, Duration.ofSeconds(1));
        }
        IgnoredClearCacheAppsWnd wnd = Robolectric.buildActivity(IgnoredClearCacheAppsWnd.class, open).setup().get();
        CompoundButton tick = tickOnceShown(wnd.viewPager, "com.example.weather");
        assertNotNull("the all-apps page lists Weather with a tick box", tick);
        // the bar counts the shown page's ticks of its apps (this app's own too), not the other page's
        assertEquals("0/3", String.valueOf(wnd.getSupportActionBar().getSubtitle()));
        // the user taps the app's row
        ((View) tick.getParent()).performClick();
        assertTrue(IgnoredAppsManager.isIgnored("com.example.weather"));
        // and stored, as the next start reads the list
        List<String> stored = new ArrayList<>();
        unnamed.DefaultPool.pool.getOrCreateEntry("ClearCacheIgnoredApps").getStringCollection("ignored_apps", stored);
        assertTrue(stored.toString(), stored.contains("com.example.weather"));
        // the ignored-apps page takes the change in when the user turns to it
        wnd.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ignoredPage = new ArrayList<>();
        TestDevice.collectText(((ReadingModeSettings) wnd.pagerAdapter.currentFragment).recyclerView, ignoredPage);
        assertTrue(ignoredPage.toString(), ignoredPage.contains("Weather"));
        assertEquals("the bar counts the ignored page's ticks alone", "1", String.valueOf(wnd.getSupportActionBar().getSubtitle()));
        assertEquals("the ignored apps' tab names them", "IGNORED", wnd.pagerAdapter.getPageTitle(1).toString());

        ClearAppsCacheTest.returnFrom(batch, open, Activity.RESULT_OK);
        assertEquals(Collections.singleton("com.example.notes"), batch.get().selectedPkgs);
        IgnoredAppsManager.setIgnored("com.example.weather", false);
    }

    /** The list of apps kept in place (the move window's ignored apps) shows a pinned app ticked; unticking it lets it be moved again, and the page of apps kept in place then says none is. */
    @Test
    public void keptInPlaceListShowsThePinnedAppAndUntickingReleasesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        PrefWnd.pin(app, "com.example.notes");
        try {
            IgnoredMovableAppsWnd wnd = Robolectric.buildActivity(IgnoredMovableAppsWnd.class, new Intent(app, IgnoredMovableAppsWnd.class)).setup().get();
            CompoundButton tick = tickOnceShown(wnd.getWindow().getDecorView(), "com.example.notes");
            assertTrue("the kept app is listed ticked", tick != null && tick.isChecked());
            tick.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PrefWnd.pinnedPackages = null; // read back as the next start reads it
            assertFalse(PrefWnd.isPinned(app, "com.example.notes"));
            // with none kept now, the page of apps kept in place says so
            wnd.viewPager.setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            android.widget.TextView empty = wnd.pagerAdapter.currentFragment.requireView().findViewById(R.id.empty_text);
            TestDevice.settle(0, 50, Duration.ofMillis(200), () -> empty.isShown());
            assertTrue(empty.getText().toString(), empty.isShown() && empty.getText().toString().contains("kept in place"));
        } finally {
            PrefWnd.pinnedPackages = null;
        }
    }

    /** "Select all" in the ignored-apps window's menu ticks every listed app, "Deselect all" none. */
    @Test
    public void selectAllAndDeselectAllTickTheListedApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        AppContext.getInstance().sizeCache.loadAllSizes(app, (scanned, pending) -> { });
        IgnoredClearCacheAppsWnd wnd = Robolectric.buildActivity(IgnoredClearCacheAppsWnd.class).setup().get();
        assertNotNull(tickOnceShown(wnd.viewPager, "com.example.notes"));
        android.view.Menu menu = wnd.GetMainToolbar().getMenu();
        try {
            for (int i = 0; i < menu.size(); i++) {
                if (app.getString(R.string.menu_select_all).contentEquals(menu.getItem(i).getTitle())) wnd.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
            }
            assertTrue(IgnoredAppsManager.isIgnored("com.example.notes"));
            for (int i = 0; i < menu.size(); i++) {
                if (app.getString(R.string.menu_deselect_all).contentEquals(menu.getItem(i).getTitle())) wnd.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
            }
            assertFalse(IgnoredAppsManager.isIgnored("com.example.notes"));
        } finally {
            IgnoredAppsManager.setIgnored("com.example.notes", false);
        }
    }

    @Test
    public void okAfterTheClearCacheIgnoredImportShowsTheMessageAndRestarts() throws Exception {
        Collection<?> before = IgnoredAppsManager.copyIgnored();
        try {
            PrefWnd settings = SettingsTest.openSettings(RuntimeEnvironment.getApplication());
            settings.prefsHelper.getPrefFragment().findPreference("clear_cache_ignored_import").performClick();
            ClearCacheIgnoredImportWnd wnd = importAndConfirm(ClearCacheIgnoredImportWnd.class,
                    java.util.Objects.requireNonNull(shadowOf(settings).getNextStartedActivity(), "Settings > Import opens the import window"),
                    "_ClearCacheIgnored_2026-12-01_10-00-00", "clear_cache_ignored.csv");
            // the list is the file's apps, its header row left out
            assertEquals(Collections.singleton("com.example.chess"), new java.util.HashSet<>(IgnoredAppsManager.copyIgnored()));
            // OK on the done dialog shows the message (not a toast) and restarts the app
            assertNotNull("the message shows", wnd.getSupportFragmentManager().findFragmentByTag(unnamed.PayloadReader.defaultKey));
            assertEquals(com.jakewharton.processphoenix.ProcessPhoenix.class.getName(),
                    shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        } finally {
            IgnoredAppsManager.replaceIgnored(before == null ? Collections.emptySet() : before);
        }
    }

    /** The import of the move-apps ignored list opens from settings with its own toolbar; OK on its done dialog shows its siblings' text. */
    @Test
    public void okAfterTheMoveAppsIgnoredImportShowsTheMessageOfItsSiblings() throws Exception {
        // Settings > Export or import > Ignored by move apps > Import
        PrefWnd settings = SettingsTest.openSettings(RuntimeEnvironment.getApplication());
        settings.prefsHelper.getPrefFragment().findPreference("move_apps_ignored_import").performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(MoveAppsIgnoredImportWnd.class.getName(), open.getComponent().getClassName());
        MoveAppsIgnoredImportWnd wnd = importAndConfirm(MoveAppsIgnoredImportWnd.class, open,
                "_MoveAppsIgnored_2026-12-01_10-00-00", "move_apps_ignored.csv");
        assertNotNull("the window's own toolbar is its action bar", wnd.getSupportActionBar());
        assertEquals(wnd.findViewById(R.id.toolbar), wnd.GetMainToolbar());
        PrefWnd.pinnedPackages = null;
        try {
            assertTrue(PrefWnd.isPinned(wnd, "com.example.chess"));
            Fragment msg = wnd.getSupportFragmentManager().findFragmentByTag(unnamed.PayloadReader.defaultKey);
            // the clear-cache and group import windows show this text at the same point, before the restart
            assertEquals(wnd.getString(R.string.please_wait),
                    String.valueOf(msg.requireArguments().getCharSequence(unnamed.AlertDialogFragment.KEY_MESSAGE)));
        } finally {
            PrefWnd.pinnedPackages = null;
        }
    }

    @Test
    public void aClearCacheIgnoredListOfANewerVersionIsRefusedWithItsReason() throws Exception {
        assertImportRefused("\"Created by App2SD\"\n\"version=2\"\n\"pkg_name\"\n\"com.example.chess\"\n", "Line #2");
    }

    /** A list without its version row is refused too, and the ignored apps stay (it had emptied them). */
    @Test
    public void aClearCacheIgnoredListWithoutItsVersionIsRefused() throws Exception {
        assertImportRefused("\"Created by App2SD\"\n\"pkg_name\"\n\"com.example.chess\"\n", "Line #3");
    }

    private static void assertImportRefused(String csv, String line) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Collection<?> before = IgnoredAppsManager.copyIgnored();
        IgnoredAppsManager.replaceIgnored(Collections.singleton("com.example.notes"));
        try {
            writeExport("_ClearCacheIgnored_2026-12-02_10-00-00", "clear_cache_ignored.csv", csv);
            ClearCacheIgnoredImportWnd wnd = Robolectric.buildActivity(ClearCacheIgnoredImportWnd.class,
                    new Intent(app, ClearCacheIgnoredImportWnd.class)).setup().get();
            DialogFragment message = tapFolderUntil(wnd, unnamed.DialogUtils.class.getName());
            assertNotNull("the import reports why it stopped", message);
            List<String> shown = new ArrayList<>();
            TestDevice.collectText(message.getDialog().getWindow().getDecorView(), shown);
            assertTrue(shown.toString(), shown.toString().contains(line + ": failed to find version information, import abort!"));
            assertEquals(null, wnd.getSupportFragmentManager().findFragmentByTag("import_done"));
            assertTrue("the ignored apps stay", IgnoredAppsManager.isIgnored("com.example.notes"));
            assertFalse(IgnoredAppsManager.isIgnored("com.example.chess"));
        } finally {
            IgnoredAppsManager.replaceIgnored(before == null ? Collections.emptySet() : before);
        }
    }

    @Test
    public void settingsExportWritesTheIgnoredLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Collection<?> before = IgnoredAppsManager.copyIgnored();
        IgnoredAppsManager.replaceIgnored(Collections.singleton("com.example.notes"));
        PrefWnd.pin(app, "com.example.chess");
        try {
            PrefWnd wnd = SettingsTest.openSettings(app);
            // key, backup folder prefix, file, the app that the list holds: clear-cache ignored, move-apps ignored (pinned)
            String[][] exports = {{"clear_cache_ignored_export", "_ClearCacheIgnored_", "clear_cache_ignored.csv", "com.example.notes"},
                    {"move_apps_ignored_export", "_MoveAppsIgnored_", "move_apps_ignored.csv", "com.example.chess"}};
            for (String[] export : exports) {
                wnd.prefsHelper.getPrefFragment().getPreferenceManager().findPreference(export[0]).performClick();
                DialogFragment done = TestDevice.waitForDialog(wnd, unnamed.DialogUtils.class.getName());
                done.dismissNow();
                File[] backups = new File(PrefWnd.getExportPath(app)).listFiles((dir, name) -> name.startsWith(export[1]));
                assertEquals(1, backups.length);
                String csv = new String(Files.readAllBytes(new File(backups[0], export[2]).toPath()), StandardCharsets.UTF_8);
                assertTrue(csv, csv.contains("\"" + export[3] + "\""));
            }
        } finally {
            IgnoredAppsManager.replaceIgnored(before == null ? Collections.emptySet() : before);
            PrefWnd.pinnedPackages = null;
        }
    }

    /** Imports the export folder dir holding csv (one package, com.example.chess) in the import window cls that open starts, then taps OK on its done dialog. */
    static <T extends FragmentActivity> T importAndConfirm(Class<T> cls, Intent open, String dir, String csv) throws Exception {
        writeExport(dir, csv, "\"version=1\"\n\"pkg_name\"\n\"com.example.chess\"\n");
        T wnd = Robolectric.buildActivity(cls, open).setup().get();
        DialogFragment done = tapFolderUntil(wnd, "import_done");
        assertNotNull("the import ends with its done dialog", done);
        ((android.app.AlertDialog) done.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return wnd;
    }

    /** Writes the export folder dir holding the file csv with the given text. */
    static void writeExport(String dir, String csv, String text) throws Exception {
        File backup = new File(PrefWnd.getExportPath(RuntimeEnvironment.getApplication()), dir);
        assertTrue(backup.mkdirs());
        Files.write(new File(backup, csv).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Taps the import window's first folder once it is listed, and gives the dialog tagged tag once it shows (null if none in time). */
    static DialogFragment tapFolderUntil(FragmentActivity wnd, String tag) throws Exception {
        RecyclerView list = wnd.findViewById(R.id.recycler_list);
        DialogFragment dialog = null;
        long start = System.nanoTime();
        for (int i = 0, taps = 0; dialog == null && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 30, Duration.ofMillis(200));
            if (list.getChildCount() > 0 && taps++ == 0) list.getChildAt(0).performClick();
            dialog = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(tag);
        }
        return dialog;
    }

    /** The tick box of the app's row once the window shows it (null if not in time). */
    static CompoundButton tickOnceShown(View root, String pkg) throws InterruptedException {
        CompoundButton tick = null;
        long start = System.nanoTime();
        for (int i = 0; tick == null && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 50, Duration.ofMillis(200));
            tick = findTick(root, pkg);
        }
        return tick;
    }

    /** The tick box of an app row (the visible page's row whose box carries the package as tag). */
    static CompoundButton findTick(View v, String pkg) {
        if (v instanceof CompoundButton && pkg.equals(v.getTag()) && v.isShown()) return (CompoundButton) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CompoundButton found = findTick(((ViewGroup) v).getChildAt(i), pkg);
                if (found != null) return found;
            }
        }
        return null;
    }
}
