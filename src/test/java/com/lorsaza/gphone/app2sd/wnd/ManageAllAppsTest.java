package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

/** J2: the app manager lists the installed apps; a tap on an app opens its details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ManageAllAppsTest {

    @Test
    public void tapOnAnAppOpensItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        // 4 GiB data partition, 1 GiB of it available
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1048576, 262144, 262144);
        // a regular unpaid user: from the tenth use on, the drawer shows two promoted apps
        unnamed.SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 10).commit();

        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        List<String> shown = TestDevice.waitForList(wnd);
        System.out.println("list: " + shown);
        // the storage panel shows the data partition's size as sold (4 GiB: 4 GB) and its share available
        com.lorsaza.gphone.app2sd.main.MemInfoView panel = wnd.findViewById(R.id.memory_text);
        assertEquals(4_000_000_000L, panel.totalBytes);
        assertTrue(panel.infoText, panel.infoText.startsWith("Total: " + unnamed.MiscAppUtils.formatFileSize(panel.totalBytes, 2, false) + " ")
                && panel.infoText.contains("(26.8%)"));
        List<String> drawer = new ArrayList<>();
        TestDevice.collectText(wnd.getWindow().getDecorView(), drawer);
        assertTrue(drawer.toString(), drawer.contains(app.getString(R.string.dash_ad_title)));
        GridView grid = wnd.findViewById(R.id.grid_view);
        int weather = TestDevice.positionOf(grid, "Weather");
        assertTrue(shown.toString(), weather >= 0);
        View row = grid.getAdapter().getView(weather, null, grid);
        grid.performItemClick(row, weather, grid.getAdapter().getItemId(weather));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(wnd).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AppOptsWnd.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.example.weather", opened.getStringExtra(AppOptsWnd.EXTRA_PKG_NAME));
        assertEquals("opened from the app list", 1, opened.getIntExtra(AppOptsWnd.EXTRA_CALLER_TYPE, 0));
    }

    /** In the dark theme the storage panel's white text reads on its bar (2.3:1 on the light orange accent). */
    @Test
    public void darkThemeStorageTextReadsOnItsBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("app_theme2", "0").commit();
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        com.lorsaza.gphone.app2sd.main.MemInfoView panel = wnd.findViewById(R.id.memory_text);
        int bar = ((android.graphics.drawable.ColorDrawable) panel.barDrawable).getColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(panel.getCurrentTextColor(), bar) >= 4.5);
    }

    @Test
    public void sortReverseAndSearchReorderAndFilterTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("sort", "name").commit();
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        TestDevice.waitForList(wnd);
        // Weather is the larger app: the reverse of a size order (whose ties fall back to the names) puts Notes first
        android.content.pm.PackageStats larger = new android.content.pm.PackageStats("com.example.weather");
        larger.codeSize = 1L << 20;
        new unnamed.PackageSizeLoader(app).applyStats(larger);
        GridView grid = wnd.findViewById(R.id.grid_view);
        assertTrue("sorted by name", TestDevice.positionOf(grid, "Notes") < TestDevice.positionOf(grid, "Weather"));

        Menu menu = ((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu();
        wnd.onOptionsItemSelected(menu.findItem(R.id.action_reverse_sort));
        settle(() -> TestDevice.positionOf(grid, "Weather") < TestDevice.positionOf(grid, "Notes"));
        assertTrue(unnamed.SettingsFragment.getAppPreferences(app).getBoolean("reverse_sort", false));
        assertTrue("the menu shows it ticked", menu.findItem(R.id.action_reverse_sort).isCheckable() && menu.findItem(R.id.action_reverse_sort).isChecked());
        assertTrue("reverse order", TestDevice.positionOf(grid, "Weather") < TestDevice.positionOf(grid, "Notes"));

        MenuItem search = menu.findItem(R.id.menu_icon_pack);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("wea", false);
        settle(() -> texts(grid).contains("Weather") && !texts(grid).contains("Notes"));
        List<String> shown = texts(grid);
        assertTrue(shown.toString(), shown.contains("Weather") && !shown.contains("Notes"));
        search.collapseActionView();
        settle(() -> TestDevice.positionOf(grid, "Notes") >= 0);
        assertTrue("the whole list shows again", TestDevice.positionOf(grid, "Notes") >= 0);
        assertTrue("the drawer works again after the search", wnd.getDrawerLayout().isEnabled());

        // the sort dialog: by data size, each row shows the app's data size
        wnd.onOptionsItemSelected(menu.findItem(R.id.action_sort));
        settle();
        android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        int data = -1;
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if ("Data size".equals(String.valueOf(choices.getAdapter().getItem(i)))) data = i;
        }
        choices.performItemClick(null, data, data);
        settle();
        assertEquals("data", unnamed.SettingsFragment.getAppPreferences(app).getString("sort", null));
        shown = texts(wnd.findViewById(R.id.grid_view));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("d:")));

        // its last choice, offered from Android 8 on, is the last use: each row tells when its app was last opened
        wnd.onOptionsItemSelected(menu.findItem(R.id.action_sort));
        settle();
        choices = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        int last = choices.getAdapter().getCount() - 1;
        assertEquals("Last used", String.valueOf(choices.getAdapter().getItem(last)));
        choices.performItemClick(null, last, last);
        settle(() -> texts(wnd.findViewById(R.id.grid_view)).contains(app.getString(R.string.never_opened)));
        assertEquals("otime", unnamed.SettingsFragment.getAppPreferences(app).getString("sort", null));
        shown = texts(wnd.findViewById(R.id.grid_view));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.never_opened)));
    }

    /** Sorted by data size or by app size, the rows and the selection show the size the sort names; a selected row shows as selected. */
    @Test
    public void rowsAndSelectionShowTheSizeOfTheSort() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // below Android 8 the sizes come from PackageManager.getPackageSizeInfo, which needs the app to ask for this
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(android.Manifest.permission.GET_PACKAGE_SIZE));
        TestDevice.install(app, "com.example.notes", "Notes");
        String[][] sorts = {{"data", "d:"}, {"size", "a:"}};
        long[] sizes = {5L << 20, 1L << 20};
        for (int s = 0; s < sorts.length; s++) {
            unnamed.SettingsFragment.getAppPreferences(app).edit().putString("sort", sorts[s][0]).commit();
            ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
            TestDevice.waitForList(wnd);
            // the sizes that the size calculation reports for the app: code 1 MB, data 5 MB, cache 9 MB
            android.content.pm.PackageStats stats = new android.content.pm.PackageStats("com.example.notes");
            stats.codeSize = 1L << 20;
            stats.dataSize = 5L << 20;
            stats.cacheSize = 9L << 20;
            new unnamed.PackageSizeLoader(app).applyStats(stats);
            GridView grid = wnd.findViewById(R.id.grid_view);
            String size = unnamed.MiscAppUtils.formatFileSize(sizes[s], 2, false);
            assertTrue(texts(grid).toString(), texts(grid).contains(sorts[s][1] + size));

            int p = TestDevice.positionOf(grid, "Notes");
            grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(p, null, grid), p, grid.getAdapter().getItemId(p));
            settle();
            com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg frg =
                    (com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentById(R.id.main);
            assertEquals(sorts[s][0], size, String.valueOf(frg.actionMode.getSubtitle()));
            // the selected row shows as selected: its background has a look for the checked state, and none without it
            android.graphics.drawable.Drawable look = grid.getAdapter().getView(p, null, grid).getBackground();
            assertTrue("selected row", look != null && look.getCurrent() != null);
            frg.actionMode.finish();
            assertNull("unselected row", grid.getAdapter().getView(p, null, grid).getBackground().getCurrent());
        }
    }

    /** In the list view a row names each of its sizes beside it (the captions were blank lines). */
    @Test
    public void listRowsNameTheirSizes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("view_type", "list").commit();
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        TestDevice.waitForList(wnd);
        android.content.pm.PackageStats stats = new android.content.pm.PackageStats("com.example.notes");
        stats.codeSize = 1_000_000L;
        stats.dataSize = 5_000_000L;
        stats.cacheSize = 9_000_000L;
        new unnamed.PackageSizeLoader(app).applyStats(stats);
        GridView grid = wnd.findViewById(R.id.grid_view);
        List<String> row = new ArrayList<>();
        TestDevice.collectText(grid.getAdapter().getView(TestDevice.positionOf(grid, "Notes"), null, grid), row);
        assertEquals(Arrays.asList("Notes", "Total", "15 MB", "App", "1 MB", "Data", "5 MB", "Cache", "9 MB"), row.subList(1, 10));
    }

    @Test
    public void systemAndNonOpenableAppsFollowTheirMenuSwitches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        TestDevice.install(app, "com.example.clock", "Clock");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.clock").applicationInfo.flags |=
                android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        android.content.pm.PackageInfo service = new android.content.pm.PackageInfo();
        service.packageName = "com.example.service";
        service.applicationInfo = new android.content.pm.ApplicationInfo();
        service.applicationInfo.packageName = service.packageName;
        service.applicationInfo.nonLocalizedLabel = "Service";
        service.applicationInfo.sourceDir = "/data/app/com.example.service/base.apk";
        shadowOf(app.getPackageManager()).installPackage(service);
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        List<String> shown = TestDevice.waitForList(wnd);
        assertTrue("system apps show by default, marked", shown.contains("Clock*"));
        assertFalse("an app without launcher icon is hidden by default", shown.contains("Service"));

        Menu menu = ((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu();
        wnd.onOptionsItemSelected(menu.findItem(R.id.menu_sort_sys_apps));
        wnd.onOptionsItemSelected(menu.findItem(R.id.menu_show_non_openable));
        settle(() -> texts(wnd.findViewById(R.id.grid_view)).contains("Service") && !texts(wnd.findViewById(R.id.grid_view)).contains("Clock*"));
        shown = texts(wnd.findViewById(R.id.grid_view));
        assertFalse(shown.toString(), shown.contains("Clock*"));
        assertTrue(shown.toString(), shown.contains("Service") && shown.contains("Weather"));
    }

    @Test
    public void whileTheAppListLoadsTheMenuAsksToWait() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        TestDevice.waitForList(wnd);
        Menu menu = ((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu();
        // a scan of the installed apps is running (as after a package change)
        unnamed.PackageSizeCache cache = unnamed.BaseApplication2.getInstance().packageSizeCache;
        cache.loading = true;
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        try {
            wnd.onOptionsItemSelected(menu.findItem(R.id.action_sort));
            wnd.onOptionsItemSelected(menu.findItem(R.id.menu_go_pro));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            cache.loading = false;
        }
        assertEquals("Please wait until the app list is loaded.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 2, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertNull("no window opens", shadowOf(wnd).getNextStartedActivity());
        assertTrue(wnd.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof androidx.fragment.app.DialogFragment));
    }

    /**
     * On Android 8 to 12 androidx.core registers the list's private receivers under the app's own permission and throws
     * when the app does not hold it; the system grants it at install to the app that defines and asks for it.
     */
    @Test
    public void theListOpensOnAndroid8To12() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        for (PermissionInfo defined : info.permissions == null ? new PermissionInfo[0] : info.permissions) {
            if (Arrays.asList(info.requestedPermissions).contains(defined.name)) {
                shadowOf(app).grantPermissions(defined.name);
            }
        }
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
            assertTrue(TestDevice.waitForList(wnd).contains("Notes"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void menuAndDrawerEntriesOpenTheirWindows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        TestDevice.waitForList(wnd);
        Menu menu = ((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu();
        // the unpaid user gets the go-pro path, not the offers
        assertTrue(menu.findItem(R.id.menu_go_pro).isVisible());
        assertFalse(menu.findItem(R.id.menu_show_all_offers).isVisible());
        Object[][] entries = {
                {menu.findItem(R.id.menu_go_pro), LicWnd.class},
                {menu.findItem(R.id.action_free_all_cache), FreeAllCacheWnd.class},
                {menu.findItem(R.id.menu_large_cache), LargeCacheWnd.class}};
        for (Object[] entry : entries) {
            MenuItem item = (MenuItem) entry[0];
            assertTrue(wnd.onOptionsItemSelected(item));
            Intent next = shadowOf(wnd).getNextStartedActivity();
            assertNotNull(String.valueOf(item.getItemId()), next);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
        // the menu names the cache window as its title does
        assertEquals(wnd.getPackageManager().getActivityInfo(new android.content.ComponentName(app, FreeAllCacheWnd.class), 0)
                .loadLabel(wnd.getPackageManager()).toString(), menu.findItem(R.id.action_free_all_cache).getTitle().toString());
        wnd.onOptionsItemSelected(menu.findItem(R.id.action_start_selection));
        assertNotNull("selection mode", ((com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentById(R.id.main)).actionMode);
        TestDevice.drawerOpensTheNamedWindows(wnd);
    }

    /**
     * "Help" in the menu opens the app manager's help page; "Share" in an app's context menu shares that app, and its
     * other items start for that app; "Show tips" in the menu shows the tips again, the side-menu tip first, though it
     * was seen before, and a tap on the tip's text closes it.
     */
    @Test
    public void helpShareAndTipsItemsDoWhatTheirTitlesSay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        BatchSteps.settingsOnDevice(app);
        unnamed.PreferenceEditor seen = new unnamed.PreferenceEditor(unnamed.DefaultPool.pool.getOrCreateEntry("TapTargetView"));
        seen.putBoolean("sside_menu", true);
        seen.commitAsync(true);
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        TestDevice.waitForList(wnd);
        wnd.onOptionsItemSelected(titled(((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu(), app.getString(R.string.help_title)));
        Intent help = shadowOf(wnd).getNextStartedActivity();
        assertEquals(AboutWnd.class.getName(), help.getComponent().getClassName());
        assertTrue("a help page, not the about page", help.getIntExtra("sp", 0) != 0);

        GridView grid = wnd.findViewById(R.id.grid_view);
        View row = grid.getAdapter().getView(TestDevice.positionOf(grid, "Notes"), null, grid);
        android.view.ContextMenu menu = (android.view.ContextMenu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
                .getConstructor(android.content.Context.class).newInstance(wnd);
        ((com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentById(R.id.main)).listHelper.onCreateContextMenu(menu, row);
        assertTrue(menu.performIdentifierAction(titled(menu, app.getString(R.string.btn_share)).getItemId(), 0));
        Intent share = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue("the text names that app", String.valueOf(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)).contains("com.example.notes"));
        // its launch, uninstall, app info and store page items each start for that app
        List<String> silent = new ArrayList<>();
        for (int title : new int[] {R.string.ctx_launch, R.string.ctx_uninstall, R.string.app_info, R.string.ctx_play_store}) {
            menu.performIdentifierAction(titled(menu, app.getString(title)).getItemId(), 0);
            Intent next = shadowOf(wnd).getNextStartedActivity();
            if (next == null || !next.toUri(0).contains("com.example.notes")) silent.add(app.getString(title));
        }
        assertEquals(List.of(), silent);

        Menu options = ((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu();
        assertTrue(options.performIdentifierAction(titled(options, app.getString(R.string.pref_tip_popup)).getItemId(), 0));
        android.view.ViewGroup decor = (android.view.ViewGroup) wnd.getWindow().getDecorView();
        // the frame after the overflow closes (Robolectric draws only when asked)
        decor.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View tip = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue("the side-menu tip overlays the window", tip instanceof unnamed.InsetDrawingLayout);
        // a tap on its text, in its circle beside the target, closes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.graphics.Rect text = ReflectionHelpers.getField(tip, "textBounds");
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            tip.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, text.centerX(), text.centerY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("the tip is closed", tip.getParent());
    }

    public static MenuItem titled(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && title.contentEquals(menu.getItem(i).getTitle())) return menu.getItem(i);
        }
        throw new AssertionError("no item " + title);
    }

    /**
     * After another window was opened and closed, and a dialog window after it, a row bound anew still gets its app's
     * icon (the loader, held on pause, went on only at a start), and pull-to-refresh (off by default) follows the
     * setting switched on meanwhile.
     */
    @Test
    public void iconsStillLoadAfterAnotherWindowWasOpenedAndClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        org.robolectric.android.controller.ActivityController<ManageAllAppsWnd> controller =
                Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup();
        ManageAllAppsWnd wnd = controller.get();
        TestDevice.waitForList(wnd);
        assertFalse("no pull-to-refresh", wnd.findViewById(R.id.swipe).isEnabled());
        controller.pause().stop();
        unnamed.SettingsFragment.getAppPreferences(app).edit().putBoolean("swipe_refresh", true).commit();
        controller.restart().start().resume();
        assertTrue("pull-to-refresh switched on in the settings", wnd.findViewById(R.id.swipe).isEnabled());
        // a dialog window over it (e.g. the system's uninstall prompt) pauses it without stopping it
        controller.pause().resume();
        // the icon is no longer cached, so the row bound now loads it anew
        unnamed.FragmentImageCache.bitmapCache.evictAll();
        GridView grid = wnd.findViewById(R.id.grid_view);
        View row = grid.getAdapter().getView(TestDevice.positionOf(grid, "Notes"), null, grid);
        android.widget.ImageView icon = row.findViewById(R.id.icon);
        settle(() -> !(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        Object loaded = unnamed.FragmentImageCache.bitmapCache.get("com.example.notes");
        assertNotNull("the icon loaded", loaded);
        // the placeholder is a bitmap; the row shows a loaded icon instead
        assertEquals(loaded.getClass(), icon.getDrawable().getClass());
    }

    /**
     * A selection restored with the window (after a rotation) stays over a later reload of the list, as the move
     * window's does (the reload dropped it while the bar still read "1").
     */
    @Test
    public void restoredSelectionStaysOverAReload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        unnamed.SettingsFragment.getAppPreferences(app).edit().putBoolean("show_notification", false).commit();
        org.robolectric.android.controller.ActivityController<ManageAllAppsWnd> c =
                Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup();
        GridView grid = c.get().findViewById(R.id.grid_view);
        TestDevice.waitForList(c.get());
        int p = TestDevice.positionOf(grid, "Notes");
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(p, null, grid), p, p);
        c.recreate();
        TestDevice.waitForList(c.get());
        com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg frg =
                (com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg) c.get().getSupportFragmentManager().findFragmentById(R.id.main);
        // an app installed meanwhile reloads the list
        TestDevice.install(app, "com.example.weather", "Weather");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.weather"))
                .setClass(app, com.lorsaza.gphone.app2sd.main.PkgChgMgr.PkgChgRecv.class));
        settle(() -> texts(c.get().findViewById(R.id.grid_view)).contains("Weather"));
        assertTrue("the list reloaded", texts(c.get().findViewById(R.id.grid_view)).contains("Weather"));
        assertEquals(List.of("com.example.notes"), ((unnamed.ManageAppsAdapter) frg.adapter).getSelectedPkgs());
    }

    /** Before any size calculation has ended, the app list's size loader waits for the first one and then gives each app its size; Refresh then lists an app installed since. */
    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void sizeLoaderWaitsForTheFirstSizeCalculation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        TestDevice.waitForList(wnd);
        unnamed.AppEntry entry = unnamed.NetworkUtils.getInstance().packageSizeCache.getPackageOrLoad("com.example.notes");
        // the first calculation ends with the apps' sizes: code 1 MB for Notes
        android.content.pm.PackageStats stats = new android.content.pm.PackageStats("com.example.notes");
        stats.codeSize = 1L << 20;
        unnamed.PreferenceEditor saved = new unnamed.PreferenceEditor(unnamed.CacheHolder.getCachedEntryFor(app, "AppMgrSrvc"));
        saved.putValue(unnamed.AppSizeCalc.statsToJson(stats), "nps_com.example.notes");
        saved.putValue(unnamed.AppSizeCalc.statsToJson(new android.content.pm.PackageStats(app.getPackageName())), "nps_" + app.getPackageName());
        saved.putLong(System.currentTimeMillis(), "ut");
        saved.commitAsync(true);
        unnamed.AppSizeCalc.notifyCalcStatus(2, app, false);
        TestDevice.settle(0, 20, Duration.ofMillis(20), () -> entry.dataSize == 1L << 20);
        assertEquals(1L << 20, entry.dataSize);
        // with the size loader done, Refresh rescans the installed apps and says so
        TestDevice.install(app, "com.example.weather", "Weather");
        androidx.fragment.app.Fragment list = wnd.getSupportFragmentManager().findFragmentById(R.id.main);
        settle(() -> androidx.loader.app.LoaderManager.getInstance(list).getLoader(0) == null);
        wnd.onOptionsItemSelected(((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_manual_refresh));
        settle(() -> texts(wnd.findViewById(R.id.grid_view)).contains("Weather"));
        assertTrue(texts(wnd.findViewById(R.id.grid_view)).contains("Weather"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app.getString(R.string.toast_list_refreshed)));
    }

    /**
     * The grid's rows stack: each row starts below every cell of the row above, the empty ad slot (its place, 1 or 2, is
     * drawn at random) last in a row and an app whose label takes two lines too (the grid starts a row at the bottom of
     * the last cell above it, so the second row covered the first).
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void gridRowsStartBelowTheRowAbove() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.alarm", "Alarm clock and world timer");
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        unnamed.SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 10).commit();
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        TestDevice.waitForList(wnd);
        GridView grid = wnd.findViewById(R.id.grid_view);
        unnamed.BaseListAdapter apps = ((unnamed.AdInsertingAdapter) grid.getAdapter()).innerAdapter;
        // the slot after the two-line label, and last in the row after a one-line label
        for (unnamed.AdGridAdapter adapter : new unnamed.AdGridAdapter[] {new unnamed.AdGridAdapter(wnd, 1, apps), new unnamed.AdGridAdapter(wnd, 2, apps)}) {
            grid.setAdapter(adapter);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(apps.getCount() + 1, adapter.getCount());
            assertEquals(3, grid.getNumColumns());
            for (int i = 0; i < 3; i++) assertTrue("row 2 over cell " + i, grid.getChildAt(3).getTop() >= grid.getChildAt(i).getBottom());
        }
    }

    static List<String> texts(GridView grid) {
        List<String> shown = new ArrayList<>();
        for (int p = 0; p < grid.getAdapter().getCount(); p++) TestDevice.collectText(grid.getAdapter().getView(p, null, grid), shown);
        return shown;
    }

    static void settle() throws InterruptedException {
        settle(() -> true);
    }

    /** Settles as long as before, then goes on by wall clock until the list shows what the test waits for. */
    static void settle(java.util.function.BooleanSupplier shown) throws InterruptedException {
        TestDevice.settle(10, 50, Duration.ofMillis(200), shown);
    }

}
