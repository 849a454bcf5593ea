package com.lorsaza.gphone.app2sd.dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchArchiveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchMoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchForceStopAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchHideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchUninstallAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.IgnoredClearCacheAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.IgnoredMovableAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blAutoResizeTextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowUsageStatsManager;
import unnamed.AdRequestUtils;
import unnamed.AdsState;
import unnamed.AppHostActivity;
import unnamed.AppGroupDao;
import unnamed.AppGroupHost;
import unnamed.AppListFragment2;
import unnamed.AppSizeCalc;
import unnamed.AppPackage;
import unnamed.ChapterOwner;
import unnamed.ArchiveAppsFrg;
import unnamed.ClearCacheFragment;
import unnamed.GroupAppsFragment;
import unnamed.MainMenuFragment;
import unnamed.MoveAppsDashboardFragment;

/** J5: the dashboard, the app's default top window: storage overview and the tile menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class DashboardTest {

    @Test
    public void defaultTopWindowShowsTheOverviewAndItsTilesOpenTheJobs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 4 GiB data partition
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1048576, 262144, 262144);
        // the system's storage settings screen
        android.content.ComponentName storage = new android.content.ComponentName("com.android.settings", "com.android.settings.Storage");
        android.content.IntentFilter filter = new android.content.IntentFilter(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(storage);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(storage, filter);
        // the start window hands on to the top window of the Start screen setting (default)
        AppHostActivity.launch(app);
        Intent top = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardWnd.class.getName(), top.getComponent().getClassName());

        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, top).setup().get();
        // upright, the drawer windows' bar hides its title; the dashboard's shows its title under the app's subtitle
        assertEquals(String.valueOf(wnd.getTitle()), String.valueOf(((androidx.appcompat.widget.Toolbar) wnd.findViewById(R.id.idToolbar)).getSubtitle()));
        List<String> shown = new ArrayList<>();
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> {
            shown.clear();
            TestDevice.collectText(wnd.findViewById(R.id.idPrimaryLayout), shown);
            return shown.contains("Device storage") && shown.contains("App groups");
        });
        assertTrue(shown.toString(), shown.contains("Device storage"));
        assertTrue(shown.toString(), shown.contains("App groups"));
        assertEquals("the storage card's chart shows the device's size", unnamed.MiscAppUtils.formatFileSize(4_000_000_000L, 1, false),
                ((com.lorsaza.gphone.app2sd.widget.circle.PreviewView) wnd.findViewById(R.id.app_size_chart)).config.sizeText);
        // the memory card's size and share read as the memory available (they showed bare beside the RAM chart)
        TextView memory = wnd.findViewById(R.id.mem_avail_text);
        TestDevice.settle(0, 50, Duration.ofMillis(200), () -> memory.getText().length() > 0);
        List<String> memoryCard = new ArrayList<>();
        TestDevice.collectText((View) memory.getParent(), memoryCard);
        assertEquals(Arrays.asList("Available", memory.getText().toString()), memoryCard);
        // its "Manage" opens the system's storage settings
        assertEquals(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS, started(wnd, wnd.findViewById(R.id.btn_manage_storage)).getAction());

        menuTile(wnd, R.id.nav_menu_by_group).performClick();
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(ShowAppsOfGroupsWnd.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int[] tiles = {R.id.nav_menu_home, R.id.nav_menu_move, R.id.nav_menu_freeze, R.id.nav_menu_hide, R.id.nav_menu_archive, R.id.menu_about};
        Class<?>[] windows = {ManageAllAppsWnd.class, MoveAppsWnd.class, FreezeAppsWnd.class, HideAppsWnd.class, ArchiveAppsWnd.class, AboutWnd.class};
        // each tile opens the window its label names
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(TestDevice.WINDOW_NAMES.get(windows[i]), ((TextView) menuTile(wnd, tiles[i])).getText().toString());
            assertEquals(windows[i].getName(), started(wnd, menuTile(wnd, tiles[i])).getComponent().getClassName());
        }
    }

    /** The purchase tile: the unpaid user sees it and it opens the licence window; a paid user has none. */
    @Test
    public void goProTileFollowsThePurchase() throws Exception {
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        idle();
        View goPro = menuTile(wnd, R.id.menu_go_pro);
        assertEquals(View.VISIBLE, goPro.getVisibility());
        goPro.performClick();
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(LicWnd.class.getName(), next.getComponent().getClassName());

        AdsState.INSTANCE.purchased.set(true);
        try {
            DashboardWnd paid = Robolectric.buildActivity(DashboardWnd.class).setup().get();
            idle();
            assertEquals(View.GONE, menuTile(paid, R.id.menu_go_pro).getVisibility());
        } finally {
            AdsState.INSTANCE.purchased.set(false);
        }
    }

    /**
     * Without the system colours (Android 11 and older) the drawer's header makes room for the action bar, 56 dp; the
     * drawer's entries open the windows they name.
     */
    @Test
    public void drawerHeaderTakesTheActionBarHeightAndItsEntriesOpenTheirWindows() throws Exception {
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        assertEquals(56, AdRequestUtils.getActionBarHeight(wnd));
        TestDevice.drawerOpensTheNamedWindows(wnd);
    }

    /** The drawer's header, above its entries, spans the status bar: the insets' top, not the navigation bar's bottom. */
    @Test
    public void drawerHeaderSpansTheStatusBar() throws Exception {
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(wnd.RequireRootView(), new androidx.core.view.WindowInsetsCompat.Builder()
                .setInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars(), androidx.core.graphics.Insets.of(0, 63, 0, 0))
                .setInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars(), androidx.core.graphics.Insets.of(0, 0, 0, 126)).build());
        assertEquals(63, wnd.findViewById(R.id.drawer_header).getLayoutParams().height);
    }

    /**
     * The rarely used cards (archive, uninstall) take group -2's launchable apps from their collectors, in name order while
     * sizes are equal; the group card's default group (-2) lists the apps unused lately, as the app's other loaders read -2;
     * the hide card lists those of them that can be hidden, as the hide window's hideable list does: an enabled system app,
     * not a user app, whose app info has no Disable button. A group the user made leaves the group card on its default,
     * which its spinner offers beside -1 and that group.
     */
    @Test
    public void rarelyUsedAndGroupCardsListTheAppsOfGroupMinus2() throws Exception {
        // the app's database object outlives a test method; this test starts as a new process would
        MyAppsDb.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.maps", "Maps");
        TestDevice.install(app, "com.example.clock", "Clock");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.clock").applicationInfo.flags
                |= android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        lastUsedYesterday(app, "com.example.notes");
        lastUsedYesterday(app, "com.example.maps");
        lastUsedYesterday(app, "com.example.clock");
        inBackground(() -> new AppGroupDao(MyAppsDb.getInstance()).createGroup("Games"));
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        List<String> byName = Arrays.asList("com.example.maps", "com.example.notes");
        TestDevice.settle(10, 100, java.time.Duration.ofMillis(200), () -> {
            ArchiveAppsFrg a = (ArchiveAppsFrg) wnd.getSupportFragmentManager().findFragmentByTag(ArchiveAppsFrg.TAG);
            AppListFragment2 u = (AppListFragment2) wnd.getSupportFragmentManager().findFragmentByTag(AppListFragment2.TAG);
            return a != null && u != null && a.packageNames.size() >= 2 && u.selectedPackages.size() >= 2;
        });
        ArchiveAppsFrg archive = (ArchiveAppsFrg) wnd.getSupportFragmentManager().findFragmentByTag(ArchiveAppsFrg.TAG);
        AppListFragment2 uninstall = (AppListFragment2) wnd.getSupportFragmentManager().findFragmentByTag(AppListFragment2.TAG);
        assertNotNull(archive);
        assertNotNull(uninstall);
        assertEquals(byName, archive.packageNames);
        assertEquals(byName, uninstall.selectedPackages);
        // each card's button starts its job on the card's apps; a row opens its app's details
        assertEquals(byName, started(wnd, archive.requireView().findViewById(R.id.btnArchiveApps)).getStringArrayListExtra(BatchArchiveAppsWnd.KEY_PACKAGE_NAMES));
        assertEquals(byName, started(wnd, uninstall.requireView().findViewById(R.id.btnUninstallApps)).getStringArrayListExtra(BatchUninstallAppsWnd.EXTRA_PKG_NAMES));
        assertEquals("com.example.maps", started(wnd, archive.requireView().findViewWithTag(0)).getStringExtra(AppOptsWnd.EXTRA_PKG_NAME));
        assertEquals("com.example.maps", started(wnd, uninstall.requireView().findViewWithTag(0)).getStringExtra(AppOptsWnd.EXTRA_PKG_NAME));

        List<String> shown = new ArrayList<>();
        long start = System.nanoTime();
        for (int i = 0; !shown.contains("Notes") && TestDevice.waiting(start); i++) {
            idle();
            shown.clear();
            GroupAppsFragment card = (GroupAppsFragment) wnd.getSupportFragmentManager().findFragmentByTag(GroupAppsFragment.TAG);
            if (card != null && card.getView() != null) TestDevice.collectText(card.requireView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Notes"));
        GroupAppsFragment card = (GroupAppsFragment) wnd.getSupportFragmentManager().findFragmentByTag(GroupAppsFragment.TAG);
        assertEquals(3, card.getGroupSpinner().getCount());
        assertEquals(card.getAppsViewModel().indexOfId(-2L), card.getGroupSpinner().getSelectedItemPosition());
        assertTrue(card.getAppsViewModel().indexOfId(-1L) >= 0);
        View group = card.requireView();
        assertTrue(started(wnd, group.findViewById(R.id.freeze_apps_btn)).getStringArrayListExtra(BatchForceStopAppsWnd.PKG_NAMES_KEY).contains("com.example.notes"));
        assertEquals("com.example.clock", started(wnd, group.findViewWithTag(0)).getStringExtra(AppOptsWnd.EXTRA_PKG_NAME));

        AtomicReference<ChapterOwner> hide = new AtomicReference<>();
        TestDevice.settle(0, 100, Duration.ofMillis(200), () -> {
            hide.set((ChapterOwner) wnd.getSupportFragmentManager().findFragmentByTag(ChapterOwner.TAG));
            return hide.get() != null && !hide.get().selectedPkgs.isEmpty();
        });
        idle();
        assertEquals(Arrays.asList("com.example.clock"), hide.get().selectedPkgs);
        assertEquals(hide.get().selectedPkgs, started(wnd, hide.get().requireView().findViewById(R.id.hide_apps_btn)).getStringArrayListExtra(BatchHideAppsWnd.PKG_NAMES_KEY));
        assertEquals("com.example.clock", started(wnd, hide.get().requireView().findViewWithTag(0)).getStringExtra(AppOptsWnd.EXTRA_PKG_NAME));
    }

    /**
     * Two quick picks on the group card: the reload of the first, whose result is on its way back, is cancelled by the
     * second, so the card never shows the first group's apps (the card's dispatcher runs one reload at a time).
     */
    @Test
    public void groupCardShowsOnlyTheLaterOfTwoQuickPicks() throws Exception {
        MyAppsDb.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.maps", "Maps");
        long[] gid = new long[2];
        inBackground(() -> {
            gid[0] = new AppGroupDao(MyAppsDb.getInstance()).createGroup("Both");
            gid[1] = new AppGroupDao(MyAppsDb.getInstance()).createGroup("One");
        });
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        GroupAppsFragment[] card = new GroupAppsFragment[1];
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> {
            card[0] = (GroupAppsFragment) wnd.getSupportFragmentManager().findFragmentByTag(GroupAppsFragment.TAG);
            return card[0] != null && card[0].getView() != null && card[0].getAppsViewModel().indexOfId(gid[1]) >= 0;
        });
        linkBothAndOne(gid, "com.example.maps", "com.example.notes");
        int both = card[0].getAppsViewModel().indexOfId(gid[0]);
        int one = card[0].getAppsViewModel().indexOfId(gid[1]);
        TextView subtitle = card[0].requireView().findViewById(R.id.tvSubTitle);
        List<String> counts = quickPicks(card[0].getGroupSpinner(), both, one, subtitle, card[0].dispatcher);
        assertEquals("1 apps", subtitle.getText().toString());
        assertTrue(counts.toString(), !counts.contains("2 apps"));
    }

    /** The same on the hide card: its reloads run one at a time through the card's own host too. */
    @Test
    public void hideCardShowsOnlyTheLaterOfTwoQuickPicks() throws Exception {
        MyAppsDb.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        for (String pkg : new String[]{"com.example.clock", "com.example.radio"}) {
            TestDevice.install(app, pkg, pkg);
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.flags
                    |= android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        }
        long[] gid = new long[2];
        inBackground(() -> {
            gid[0] = new AppGroupDao(MyAppsDb.getInstance()).createGroup("Both");
            gid[1] = new AppGroupDao(MyAppsDb.getInstance()).createGroup("One");
        });
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        ChapterOwner[] card = new ChapterOwner[1];
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> {
            card[0] = (ChapterOwner) wnd.getSupportFragmentManager().findFragmentByTag(ChapterOwner.TAG);
            return card[0] != null && card[0].getView() != null && card[0].getGroupViewModel().indexOfId(gid[1]) >= 0;
        });
        linkBothAndOne(gid, "com.example.radio", "com.example.clock");
        int both = card[0].getGroupViewModel().indexOfId(gid[0]);
        int one = card[0].getGroupViewModel().indexOfId(gid[1]);
        TextView subtitle = card[0].requireView().findViewById(R.id.tvSubTitle);
        List<String> counts = quickPicks(card[0].getSpinner(), both, one, subtitle, card[0].groupHost);
        assertEquals("1 apps", subtitle.getText().toString());
        assertTrue(counts.toString(), !counts.contains("2 apps"));
    }

    /** Links the app {@code inOne} to both groups, {@code onlyInBoth} to the first alone. */
    private static void linkBothAndOne(long[] gid, String onlyInBoth, String inOne) throws InterruptedException {
        inBackground(() -> {
            AppGroupDao dao = new AppGroupDao(MyAppsDb.getInstance());
            for (Object o : (List<?>) MyAppsDb.getInstance().getPkgDao().getAll()) {
                AppPackage p = (AppPackage) o;
                if (p.pkgName.equals(inOne)) dao.setPackageGroups(new long[]{p.id}, Arrays.asList(dao.getGroup(gid[0]), dao.getGroup(gid[1])));
                if (p.pkgName.equals(onlyInBoth)) dao.setPackageGroups(new long[]{p.id}, Arrays.asList(dao.getGroup(gid[0])));
            }
        });
    }

    /**
     * Picks "One", then "Both", and "One" again while the reload of "Both" is on its way back; returns the subtitles shown
     * after the last pick.
     */
    private static List<String> quickPicks(Spinner spinner, int both, int one, TextView subtitle, AppGroupHost host) throws InterruptedException {
        List<String> counts = new ArrayList<>();
        subtitle.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence t, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence t, int a, int b, int c) { }
            @Override public void afterTextChanged(Editable t) { counts.add(t.toString()); }
        });
        boolean underWay = false;
        for (int attempt = 0; !underWay && attempt < 5; attempt++) {
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, one, one);
            // settled: for a while no reload of the card under way (the host holds the running one)
            long start = System.nanoTime();
            for (int quiet = 0; quiet < 5 && TestDevice.waiting(start); ) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                quiet = ((AtomicReference<?>) host.target).get() == null ? quiet + 1 : 0;
            }
            // "Both": its reload reads the app database off the main thread; wait until its result is on the way back
            // (a read that ended before the reload could wait shows it at once: then again)
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, both, both);
            start = System.nanoTime();
            while (shadowOf(Looper.getMainLooper()).isIdle() && !subtitle.getText().toString().equals("2 apps")
                    && TestDevice.waiting(start)) Thread.sleep(10);
            underWay = !subtitle.getText().toString().equals("2 apps");
            counts.clear();
            // the user picks again before it is shown
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, one, one);
            idle();
        }
        assertTrue(underWay);
        return counts;
    }

    private static void inBackground(Runnable work) throws InterruptedException {
        Thread t = new Thread(work);
        t.start();
        t.join();
    }

    /** With size history off nothing else updates the app database on start: the archive card brings it up to date itself. */
    @Test
    public void archiveCardUpdatesTheDatabaseWhenSizeHistoryIsOff() throws Exception {
        MyAppsDb.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("size_hist_enable", false).commit();
        TestDevice.install(app, "com.example.notes", "Notes");
        lastUsedYesterday(app, "com.example.notes");
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> {
            ArchiveAppsFrg a = (ArchiveAppsFrg) wnd.getSupportFragmentManager().findFragmentByTag(ArchiveAppsFrg.TAG);
            return a != null && a.packageNames.contains("com.example.notes");
        });
        ArchiveAppsFrg archive = (ArchiveAppsFrg) wnd.getSupportFragmentManager().findFragmentByTag(ArchiveAppsFrg.TAG);
        assertEquals(Arrays.asList("com.example.notes"), archive.packageNames);
    }

    /** Usage stats: the app was first used 30 days ago and last used a day ago. */
    private static void lastUsedYesterday(Application app, String pkg) {
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - 86_400_000L * 30).setLastTimeStamp(now - 86_400_000L).build());
    }

    /**
     * A size calculation under way when the dashboard opens: the dashboard shows its refresh running until the calculation ends, five seconds at most.
     * Those five seconds go by wall clock, timed on the coroutines' DefaultExecutor thread: a task of the test holds that thread, so the limit cannot
     * end the refresh before the check on a loaded machine.
     */
    @Test
    public void refreshRunsWhileASizeCalculationRuns() throws Exception {
        java.util.concurrent.CountDownLatch release = TestDevice.holdDefaultExecutor();
        AppSizeCalc.setRunning(true);
        DashboardWnd wnd;
        try {
            wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
            idle();
            assertTrue(wnd.getSwipeRefresh2().isRefreshing());
        } finally {
            release.countDown();
            AppSizeCalc.setRunning(false);
        }
        idle();
        assertTrue(!wnd.getSwipeRefresh2().isRefreshing());
        // A calculation flag that stays set holds the refresh for at most five seconds.
        AppSizeCalc.setRunning(true);
        try {
            wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
            for (int i = 0; i < 6; i++) idle();
            assertTrue(!wnd.getSwipeRefresh2().isRefreshing());
        } finally {
            AppSizeCalc.setRunning(false);
        }
    }

    /**
     * The move card's buttons move its apps to the SD card or back, each app once however many reloads came together; it
     * names the apps kept in place (pinned) with their count, a tap opening their list.
     */
    @Test
    public void moveCardNamesTheAppsKeptInPlace() throws Exception {
        // the app's database object outlives a test method; this test starts as a new process would
        MyAppsDb.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        PrefWnd.pin(app, "com.example.notes");
        // Weather can go to the SD card, Maps is on it
        TestDevice.install(app, "com.example.weather", "Weather");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.weather").installLocation =
                android.content.pm.PackageInfo.INSTALL_LOCATION_AUTO;
        TestDevice.install(app, "com.example.maps", "Maps");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.maps").applicationInfo.flags |=
                android.content.pm.ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        idle();
        MoveAppsDashboardFragment move = (MoveAppsDashboardFragment) wnd.getSupportFragmentManager().findFragmentByTag(MoveAppsDashboardFragment.TAG);
        // "to SD" hands the move batch the apps that can go there, "to internal" those on the card, each its way
        TestDevice.settle(10, 100, java.time.Duration.ofMillis(200),
                () -> !move.getDashboardViewModel().movableApps.isEmpty() && !move.getDashboardViewModel().onSdApps.isEmpty());
        // two reloads in one turn while one reads off the main thread (as its observers start them), held between
        // clearing and refilling the lists while the app list loads: they run one at a time
        move.getMoveViewModel().repository.loading = true;
        move.loadIfReady();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        move.loadIfReady();
        move.loadIfReady();
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> true);
        move.getMoveViewModel().repository.loading = false;
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> ((AtomicReference<?>) move.lazyHelper.target).get() == null);
        Intent toSd = started(wnd, move.getMove2SdButton());
        Intent toInternal = started(wnd, move.getMove2InternalButton());
        assertEquals(Arrays.asList("com.example.weather"), toSd.getStringArrayListExtra(BatchMoveAppsWnd.PKG_NAMES_KEY));
        assertEquals(Arrays.asList("com.example.maps"), toInternal.getStringArrayListExtra(BatchMoveAppsWnd.PKG_NAMES_KEY));
        assertTrue(!toSd.getBooleanExtra(BatchMoveAppsWnd.MOVE_TO_SD_KEY, true) && toInternal.getBooleanExtra(BatchMoveAppsWnd.MOVE_TO_SD_KEY, false));
        assertEquals("Apps kept in place (1)", move.getIgnoredAppsTitle().getText().toString());
        move.getIgnoredAppsTitle().performClick();
        assertEquals(IgnoredMovableAppsWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        move.requireView().findViewById(R.id.as_action).performClick();
        assertEquals("Move apps", move.popupMenu.getMenu().findItem(R.id.dash_menu_move_apps).getTitle().toString());
        assertTrue(move.popupMenu.getMenu().performIdentifierAction(R.id.dash_menu_move_apps, 0));
        assertEquals(MoveAppsWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
    }

    /** The clear-cache card's overflow icon opens its menu; "Ignored apps" there opens the clear-cache ignored list. */
    @Test
    public void clearCacheCardMenuOpensTheIgnoredList() throws Exception {
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        idle();
        ClearCacheFragment card = (ClearCacheFragment) wnd.getSupportFragmentManager().findFragmentByTag(ClearCacheFragment.TAG);
        View action = card.requireView().findViewById(R.id.as_action);
        assertNotNull("the card shows its menu icon", action);
        action.performClick();
        assertTrue(card.popupMenu.getMenu().performIdentifierAction(R.id.ignored_apps, 0));
        assertEquals(IgnoredClearCacheAppsWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A group picked on the clear-cache card gives the card that group's apps, whose first row opens its app's options;
     * "* All apps" gives it every app. The cards list the user's groups by name.
     */
    @Test
    public void clearCacheCardTakesThePickedGroupsApps() throws Exception {
        MyAppsDb.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.maps", "Maps");
        long[] gid = new long[2];
        inBackground(() -> {
            gid[0] = new AppGroupDao(MyAppsDb.getInstance()).createGroup("Work");
            gid[1] = new AppGroupDao(MyAppsDb.getInstance()).createGroup("Games");
        });
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        ClearCacheFragment card = (ClearCacheFragment) wnd.getSupportFragmentManager().findFragmentByTag(ClearCacheFragment.TAG);
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> card.getAppsViewModel().indexOfId(gid[1]) >= 0);
        inBackground(() -> {
            AppGroupDao dao = new AppGroupDao(MyAppsDb.getInstance());
            for (Object o : (List<?>) MyAppsDb.getInstance().getPkgDao().getAll()) {
                AppPackage p = (AppPackage) o;
                int g = Arrays.asList("com.example.maps", "com.example.notes").indexOf(p.pkgName);
                if (g >= 0) dao.setPackageGroups(new long[]{p.id}, Arrays.asList(dao.getGroup(gid[g])));
            }
        });
        int games = card.getAppsViewModel().indexOfId(gid[1]);
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> !card.getAppsViewModel().pkgsOf(card.getAppsViewModel().getGroupAt(games)).isEmpty());
        // (they stood in the order made)
        assertEquals("Games", card.getM_spGroup().getItemAtPosition(2));
        card.getM_spGroup().getOnItemSelectedListener().onItemSelected(card.getM_spGroup(), null, games, games);
        assertEquals(Arrays.asList("com.example.notes"), card.getPackageNames());
        card.getItemContainers().get(0).performClick();
        assertEquals("com.example.notes", shadowOf(wnd).getNextStartedActivity().getStringExtra(AppOptsWnd.EXTRA_PKG_NAME));
        Intent clearing = started(wnd, card.requireView().findViewById(R.id.btn_clear));
        assertEquals(ClearAppsCacheWnd.class.getName(), clearing.getComponent().getClassName());
        // the window opens titled for its job (it read as a failure of the clear)
        assertEquals("Clear cache", clearing.getStringExtra(ClearAppsCacheWnd.EXTRA_TITLE));
        // "* All apps" (-1), listed first
        card.getM_spGroup().getOnItemSelectedListener().onItemSelected(card.getM_spGroup(), null, 0, 0);
        assertTrue(card.getPackageNames().containsAll(Arrays.asList("com.example.maps", "com.example.notes")));
    }

    /** The main menu's one-line ad title shrinks until the whole title fits on its line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adTitleShrinksToShowTheWholeTitle() {
        blAutoResizeTextView title = new blAutoResizeTextView(RuntimeEnvironment.getApplication());
        title.setMaxLines(1);
        title.setMinTextSize(4f);
        title.setText("Watch a video and no ads are shown for a while");
        title.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(title.getText().length(), title.getLayout().getLineEnd(0));
    }

    /** Taps the view as the user does; returns the window that the tap starts. */
    private static Intent started(DashboardWnd wnd, View tapped) {
        tapped.performClick();
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static View menuTile(DashboardWnd wnd, int id) {
        MainMenuFragment menu = (MainMenuFragment) wnd.getSupportFragmentManager().findFragmentByTag(MainMenuFragment.TAG);
        assertNotNull(menu);
        return menu.requireView().findViewById(id);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
