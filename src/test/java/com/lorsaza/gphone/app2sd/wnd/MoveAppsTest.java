package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import unnamed.AppMoveFragment;
import unnamed.SimpleWindowFragment;
import unnamed.TitledWindowFragment;

/** J6: the move window lists the apps by where they can go, and "move all" hands them to the move batch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class MoveAppsTest {

    /**
     * The pages split the apps: on the SD card, phone only, movable. "Move all" on the recommended page hands the
     * movable apps but the pinned ones to the batch that moves them to the SD card; from the SD card page they go back.
     */
    @Test
    public void moveAllOnTheRecommendedPageHandsTheMovableAppsToTheBatchThatMovesThemToTheSdCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", "Notes", PackageInfo.INSTALL_LOCATION_AUTO, false);
        install(app, "com.example.maps", "Maps", PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL, false);
        install(app, "com.example.games", "Games", PackageInfo.INSTALL_LOCATION_AUTO, true);
        install(app, "com.example.weather", "Weather", PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY, false);
        PrefWnd.pin(app, "com.example.maps");
        // 4 GiB data partition, 1 GiB of it available
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1048576, 262144, 262144);
        Intent batch;
        try {
            MoveAppsWnd wnd = open(app);
            // the movable page's storage line gives the data partition's size as sold (4 GB), as the app manager's does
            long size = 0;
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) if (f instanceof SimpleWindowFragment) size = ((SimpleWindowFragment) f).memInfoView.totalBytes;
            assertEquals(4_000_000_000L, size);
            assertFalse("the move button shows only for a selection", wnd.fab.isShown());
            // while apps are selected the tabs are off, and the line under the current tab fades
            int on = tabLine(wnd);
            wnd.onSupportActionModeStarted(null);
            assertTrue("the tab line fades while the tabs are off", Color.alpha(tabLine(wnd)) < Color.alpha(on));
            wnd.onSupportActionModeFinished(null);
            List<String> onSd = shown(wnd, AppMoveFragment.class);
            List<String> phoneOnly = shown(wnd, TitledWindowFragment.class);
            List<String> movable = shown(wnd, SimpleWindowFragment.class);
            assertTrue(movable.toString(), movable.containsAll(Arrays.asList("Notes", "Maps")));
            assertFalse(movable.toString(), movable.contains("Games") || movable.contains("Weather"));
            assertTrue(onSd.toString(), onSd.contains("Games"));
            assertFalse(onSd.toString(), onSd.contains("Notes") || onSd.contains("Weather"));
            assertTrue(phoneOnly.toString(), phoneOnly.contains("Weather"));
            assertFalse(phoneOnly.toString(), phoneOnly.contains("Notes") || phoneOnly.contains("Games"));
            // each page's header names what it lists (the SD card's read "can be moved ... to the SD card", the other "Archived")
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppMoveFragment) assertEquals("Apps moved from internal storage to the SD card", ((AppMoveFragment) f).headerText.getText().toString());
                if (f instanceof TitledWindowFragment) assertEquals("Apps that cannot be moved to the SD card", ((TitledWindowFragment) f).headerText.getText().toString());
            }
            // the page shown first (the SD card's) offers "Move all" once its list is in
            assertTrue(wnd.GetMainToolbar().getMenu().findItem(R.id.move_all).isVisible());
            // turned to the page of apps that stay on the phone, the menu has none
            wnd.tabStrip.欙.getChildAt(1).performClick();
            idle(2);
            wnd.pager.computeScroll(); // the frame that ends the pager's scroll
            assertFalse(wnd.GetMainToolbar().getMenu().findItem(R.id.move_all).isVisible());
            assertEquals("the bar counts the page turned to (it kept the SD card page's 1)", "2", wnd.countView.getText().toString());
            // a size count, which every page gets, shows on the page turned to too (the first page's handler blanked it)
            unnamed.PairKey.postKey(2, 7);
            idle(1);
            assertEquals("2/7", ((com.lorsaza.gphone.app2sd.frg.AppListFragment) wnd.pagerAdapter.currentFragment).statusText.getText().toString());
            TextView left = (TextView) wnd.tabStrip.欙.getChildAt(0), current = (TextView) wnd.tabStrip.欙.getChildAt(1);
            assertTrue("the tab turned to is selected", current.isSelected() && !left.isSelected());
            assertTrue("the tab left gives up the selected colour", left.getCurrentTextColor() != current.getCurrentTextColor());

            batch = moveAll(wnd, R.string.recommended);
            assertEquals(BatchMoveAppsWnd.class.getName(), batch.getComponent().getClassName());
            assertEquals(Arrays.asList("com.example.notes"), batch.getStringArrayListExtra(BatchMoveAppsWnd.PKG_NAMES_KEY));
            // the flag stays off: off asks for the move to the SD card (accessibility command 4), on for the way back
            assertFalse(batch.getBooleanExtra(BatchMoveAppsWnd.MOVE_TO_SD_KEY, true));
            // from the SD card page the apps go back to internal storage
            Intent back = moveAll(wnd, R.string.move);
            assertEquals(Arrays.asList("com.example.games"), back.getStringArrayListExtra(BatchMoveAppsWnd.PKG_NAMES_KEY));
            assertTrue(back.getBooleanExtra(BatchMoveAppsWnd.MOVE_TO_SD_KEY, false));
            // handed a pinned app, the batch leaves it unticked; its menu opens the apps kept in place, and one pinned there is unticked on the way back
            ActivityController<BatchMoveAppsWnd> c = Robolectric.buildActivity(BatchMoveAppsWnd.class, new Intent(batch).putStringArrayListExtra(
                    BatchMoveAppsWnd.PKG_NAMES_KEY, new ArrayList<>(Arrays.asList("com.example.notes", "com.example.maps")))).setup();
            BatchMoveAppsWnd both = c.get();
            assertEquals(java.util.Set.of("com.example.notes"), both.selectedPkgs);
            both.onOptionsItemSelected(ManageAllAppsTest.titled(both.GetMainToolbar().getMenu(), "Apps kept in place"));
            Intent kept = shadowOf(both).getNextStartedActivity();
            assertEquals(IgnoredMovableAppsWnd.class.getName(), kept.getComponent().getClassName());
            PrefWnd.pin(app, "com.example.notes");
            c.pause().stop();
            shadowOf(both).receiveResult(kept, android.app.Activity.RESULT_OK, null);
            c.restart().resume();
            assertTrue(both.selectedPkgs.toString(), both.selectedPkgs.isEmpty());
        } finally {
            PrefWnd.unpin(app, "com.example.maps");
            PrefWnd.unpin(app, "com.example.notes");
        }

        BatchMoveAppsWnd batchWnd = Robolectric.buildActivity(BatchMoveAppsWnd.class, batch).setup().get();
        List<String> tasks = new ArrayList<>();
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> {
            tasks.clear();
            TestDevice.collectText(batchWnd.getWindow().getDecorView(), tasks);
            return tasks.contains("Move to SD card") && tasks.contains("Notes");
        });
        assertTrue(tasks.toString(), tasks.contains("Move to SD card"));
        assertTrue(tasks.toString(), tasks.contains("Notes"));
    }

    /**
     * A tap on the movable page's app opens its options window. The context menu of that app: "Move" hands just that app to the move batch, and pinning it
     * re-sorts the lists at once (with the setting that hides the apps kept in place on, the page then leaves it out).
     */
    @Test
    public void contextMenuMovesThatAppAndPinningItResortsTheLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", "Notes", PackageInfo.INSTALL_LOCATION_AUTO, false);
        // the setting that leaves the apps kept in place out of the lists
        unnamed.SettingsFragment.getAppPreferences(app).edit().putBoolean("hide_ignore_list", true).commit();
        MoveAppsWnd wnd = open(app);
        // on the movable page
        wnd.pager.setCurrentItem(Arrays.asList(wnd.pagerAdapter.titles).indexOf(wnd.getString(R.string.recommended)));
        idle(2);
        while (shadowOf(wnd).getNextStartedActivity() != null) {
        }
        try {
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimpleWindowFragment) {
                    // a tap on the app opens its options window
                    GridView grid = f.requireView().findViewById(R.id.grid_view);
                    grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
                    Intent opts = shadowOf(wnd).getNextStartedActivity();
                    assertEquals(AppOptsWnd.class.getName(), opts.getComponent().getClassName());
                    assertEquals("com.example.notes", opts.getStringExtra(AppOptsWnd.EXTRA_PKG_NAME));
                    ContextMenu menu = contextMenuOfFirstApp(wnd, (SimpleWindowFragment) f);
                    for (int i = 0; i < menu.size(); i++) {
                        if (wnd.getString(R.string.move).equals(String.valueOf(menu.getItem(i).getTitle()))) {
                            assertTrue(menu.performIdentifierAction(menu.getItem(i).getItemId(), 0));
                        }
                    }
                    Intent batch = shadowOf(wnd).getNextStartedActivity();
                    assertEquals(BatchMoveAppsWnd.class.getName(), batch.getComponent().getClassName());
                    assertEquals(Arrays.asList("com.example.notes"), batch.getStringArrayListExtra(BatchMoveAppsWnd.PKG_NAMES_KEY));
                    assertFalse("to the SD card", batch.getBooleanExtra(BatchMoveAppsWnd.MOVE_TO_SD_KEY, true));

                    menu = contextMenuOfFirstApp(wnd, (SimpleWindowFragment) f);
                    shadowOf(app).clearBroadcastIntents();
                    assertTrue(menu.performIdentifierAction(R.id.pin_app, 0));
                    break;
                }
            }
            assertTrue(PrefWnd.isPinned(app, "com.example.notes"));
            // its row carries the pinned mark
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimpleWindowFragment) {
                    GridView grid = f.requireView().findViewById(R.id.grid_view);
                    android.widget.ImageView mark = grid.getAdapter().getView(TestDevice.positionOf(grid, "Notes"), null, grid).findViewById(R.id.button);
                    assertEquals(View.VISIBLE, mark.getVisibility());
                    assertTrue(mark.getDrawable() != null);
                }
            }
            boolean resorted = false;
            for (Intent sent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                resorted |= "com.lorsaza.gphone.app2sd.SortChanged".equals(sent.getAction());
            }
            assertTrue(resorted);
            // the lists sorted again leave the pinned app out
            TestDevice.settle(10, 100, Duration.ofMillis(200), () -> !shown(wnd, SimpleWindowFragment.class).contains("Notes"));
            assertFalse(shown(wnd, SimpleWindowFragment.class).contains("Notes"));
        } finally {
            PrefWnd.unpin(app, "com.example.notes");
        }
    }

    @Test
    public void theNoMovableAppsNoticeKeepsItsDontShowAgainTickOverARotation() throws Exception {
        ShadowBuild.setManufacturer("xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.weather", "Weather", PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY, false);
        ActivityController<MoveAppsWnd> controller = Robolectric.buildActivity(MoveAppsWnd.class,
                new Intent(app, MoveAppsWnd.class)).setup();
        String tag = MoveAppsWnd.eqk.class.getName();
        TestDevice.settle(40, 100, Duration.ofMillis(200), () -> controller.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        CheckBox box = dontShowAgain(controller.get(), tag);
        box.performClick();
        assertTrue(unnamed.DialogPrefs.isHidden("NoApp2SDMsgDlgFrg"));
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) { // the empty page says so (it was blank)
            if (f instanceof SimpleWindowFragment) assertEquals("No apps to show.", ((TextView) f.requireView().findViewById(R.id.empty_view)).getText().toString());
        }

        controller.recreate();
        idle(2);
        assertTrue("the notice shows its box still ticked", dontShowAgain(controller.get(), tag).isChecked());
    }

    /** The notice for an SD card with no app to move that can serve as internal storage says to format it so. */
    @Test
    public void theFormatAsInternalNoticeSaysToFormatTheSdCardAsInternalStorage() throws Exception {
        MoveAppsWnd wnd = Robolectric.buildActivity(MoveAppsWnd.class, new Intent(RuntimeEnvironment.getApplication(), MoveAppsWnd.class)).setup().get();
        String tag = MoveAppsWnd.ni.class.getName();
        unnamed.MiscUtils.showDialogSafely(wnd, new MoveAppsWnd.ni(), wnd.getSupportFragmentManager(), tag);
        idle(2);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(((DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("format it as internal storage"));
    }

    /** From an unpaid user's fourth use the window has an ads page, and a rotation keeps the window with its pages. */
    @Test
    public void theWindowWithItsAdsPageStaysOverARotation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 10).commit();
        MoveAppsPagerAdapter.variant = Integer.MIN_VALUE; // where the ads page sits is picked once a process
        install(app, "com.example.notes", "Notes", PackageInfo.INSTALL_LOCATION_AUTO, false);
        ActivityController<MoveAppsWnd> controller = Robolectric.buildActivity(MoveAppsWnd.class,
                new Intent(app, MoveAppsWnd.class)).setup();
        idle(2);
        assertEquals(4, controller.get().pagerAdapter.getCount());
        // told that no ad fills it (the ad loader's answer to a no-fill), the ads page offers what its tap opens, the
        // developer's other apps (it read "Settings")
        List<String> adPage = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof unnamed.BaseNativeAdFragment) {
                ((unnamed.BaseNativeAdFragment) f).Populate(5, null, null);
                TestDevice.collectText(f.requireView(), adPage);
            }
        }
        assertTrue(adPage.toString(), adPage.contains("More apps"));

        controller.recreate();
        idle(2);
        assertFalse(controller.get().isFinishing());
        assertEquals(4, controller.get().pagerAdapter.getCount());
    }

    /** Apps selected on the movable page keep the move button over a rotation. */
    @Test
    public void theMoveButtonStaysForTheSelectionOverARotation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", "Notes", PackageInfo.INSTALL_LOCATION_AUTO, false);
        ActivityController<MoveAppsWnd> controller = Robolectric.buildActivity(MoveAppsWnd.class,
                new Intent(app, MoveAppsWnd.class)).setup();
        TestDevice.settle(40, 100, Duration.ofMillis(200), () -> !shown(controller.get(), SimpleWindowFragment.class).isEmpty());
        controller.get().pager.setCurrentItem(2);
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleWindowFragment) {
                GridView grid = f.requireView().findViewById(R.id.grid_view);
                grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
            }
        }
        assertTrue(controller.get().fab.isShown());

        controller.recreate();
        idle(2);
        assertTrue("the move button shows for the apps still selected", controller.get().fab.isShown());
        controller.get().fab.performClick();
        Intent batch = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("the move button moves them", BatchMoveAppsWnd.class.getName(), batch == null ? null : batch.getComponent().getClassName());
        assertFalse("to the SD card", batch.getBooleanExtra(BatchMoveAppsWnd.MOVE_TO_SD_KEY, true));
        // the selection's items: app info, clear cache, store page and share each start; deselect all and select all set the count
        List<String> silent = new ArrayList<>();
        for (int item : new int[] {R.id.run, R.id.clear_cache, R.id.move, R.id.share, R.id.menu_share_list, R.id.menu_clear_list}) {
            SimpleWindowFragment page = null;
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof SimpleWindowFragment && (page == null || page.actionMode == null) && ((SimpleWindowFragment) f).gridView.getCount() > 0) page = (SimpleWindowFragment) f;
            }
            GridView grid = page.gridView;
            if (page.actionMode == null) grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
            CharSequence title = page.actionMode.getMenu().findItem(item).getTitle();
            page.actionMode.getMenu().performIdentifierAction(item, 0);
            idle(1);
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            String count = item == R.id.menu_clear_list ? String.valueOf(grid.getCount()) : "0";
            if (item == R.id.menu_clear_list || item == R.id.menu_share_list ? !count.equals(String.valueOf(page.actionMode.getTitle()))
                    : next == null || "Share".contentEquals(title) != Intent.ACTION_CHOOSER.equals(next.getAction())) { // Share, and it alone, opens the chooser
                silent.add(String.valueOf(title));
            }
        }
        assertEquals(List.of(), silent);
    }

    /**
     * A move run with the accessibility service on: the app the service reports moved, which the system still shows
     * where it was, reads "Pending" and cannot be ticked again; the app it failed on can.
     */
    @Test
    public void theAppTheServiceMovedReadsPendingAndTheFailedOneCanRunAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", "Notes", PackageInfo.INSTALL_LOCATION_AUTO, false);
        install(app, "com.example.maps", "Maps", PackageInfo.INSTALL_LOCATION_AUTO, false);
        BatchSteps.settingsOnDevice(app);
        BatchSteps.accessibilityServiceOn(app);
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 0).commit();
        org.robolectric.android.controller.ActivityController<BatchMoveAppsWnd> c = Robolectric.buildActivity(BatchMoveAppsWnd.class, ClearAppsCacheTest.startedBy(
                host -> BatchMoveAppsWnd.launchBatchMove(host, new ArrayList<>(Arrays.asList("com.example.notes", "com.example.maps")), false, -1, false))).setup();
        BatchMoveAppsWnd wnd = c.get();
        BatchSteps.idle(500);
        wnd.fab.performClick();
        BatchSteps.idle(1500);
        assertEquals("the service is asked to move the app to the SD card", 4, com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc.getCmd(app));
        for (boolean moved : new boolean[] {true, false}) {
            c.pause().stop();
            com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc.setResultState(app, moved ? 3 : 4);
            com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc.setCmd(1, app, false);
            com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc.sendFinishedBroadcast(app, moved, false);
            c.restart().resume();
            BatchSteps.idle(1500);
        }
        assertEquals(Arrays.asList("com.example.maps", "com.example.notes"), wnd.allPkgs);
        wnd.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        wnd.recyclerView.layout(0, 0, 480, 800);
        View maps = wnd.recyclerView.findViewHolderForAdapterPosition(0).itemView, notes = wnd.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(wnd.pendingLabel, ((TextView) maps.findViewById(R.id.batch_task_subtitle)).getText().toString());
        assertFalse(maps.findViewById(R.id.batch_task_check).isEnabled());
        assertTrue(((TextView) notes.findViewById(R.id.batch_task_subtitle)).getText().toString().startsWith(wnd.internalLabel + "\n"));
        assertTrue(notes.findViewById(R.id.batch_task_check).isEnabled());
    }

    private static CheckBox dontShowAgain(MoveAppsWnd wnd, String tag) {
        DialogFragment dlg = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(tag);
        return findCheckBox(dlg.getDialog().getWindow().getDecorView());
    }

    private static CheckBox findCheckBox(View v) {
        if (v instanceof CheckBox) {
            return (CheckBox) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CheckBox box = findCheckBox(((ViewGroup) v).getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }

    /**
     * "Help" in the menu opens the move help page; the menu's other entries open the windows they name, store the
     * reverse order, offer the sort orders and start the selection.
     */
    @Test
    public void helpAndDrawerEntriesOpenWhatTheyName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", "Notes", PackageInfo.INSTALL_LOCATION_AUTO, false);
        MoveAppsWnd wnd = open(app);
        while (shadowOf(wnd).getNextStartedActivity() != null) {
        }
        assertEquals(AboutWnd.class.getName(), BatchSteps.help(wnd).getComponent().getClassName());
        TestDevice.drawerOpensTheNamedWindows(wnd);
        android.view.Menu menu = wnd.GetMainToolbar().getMenu();
        Object[][] opens = {{R.id.action_free_all_cache, FreeAllCacheWnd.class}, {R.id.menu_large_cache, LargeCacheWnd.class}, {R.id.ignored_apps, IgnoredMovableAppsWnd.class}};
        for (Object[] entry : opens) {
            wnd.onOptionsItemSelected(menu.findItem((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        }
        wnd.onOptionsItemSelected(menu.findItem(R.id.action_reverse_sort));
        assertTrue(unnamed.SettingsFragment.getAppPreferences(app).getBoolean("reverse_sort", false));
        wnd.onOptionsItemSelected(menu.findItem(R.id.action_sort));
        idle(1);
        assertTrue(wnd.getSupportFragmentManager().findFragmentByTag(com.lorsaza.gphone.app2sd.frg.AppListFragment.ChoiceDialog.class.getSimpleName()) != null);
        wnd.onOptionsItemSelected(menu.findItem(R.id.action_start_selection));
        assertTrue(((com.lorsaza.gphone.app2sd.frg.AppListFragment) wnd.pagerAdapter.currentFragment).actionMode != null);
    }

    /** The context menu that a long press on the page's first app opens. */
    private static ContextMenu contextMenuOfFirstApp(MoveAppsWnd wnd, SimpleWindowFragment page) throws Exception {
        GridView grid = page.requireView().findViewById(R.id.grid_view);
        ContextMenu menu = (ContextMenu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
                .getConstructor(Context.class).newInstance(wnd);
        page.moveHelper.onCreateContextMenu(menu, grid.getAdapter().getView(0, null, grid));
        return menu;
    }

    /** The colour of the line under the current tab, as the tab strip draws it. */
    private static int tabLine(MoveAppsWnd wnd) {
        int[] line = {0};
        wnd.tabStrip.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (bottom == wnd.tabStrip.getHeight()) line[0] = paint.getColor();
            }
        });
        return line[0];
    }

    /** The user turns to the page with this title and picks "Move all". */
    private static Intent moveAll(MoveAppsWnd wnd, int pageTitle) throws InterruptedException {
        wnd.pager.setCurrentItem(Arrays.asList(wnd.pagerAdapter.titles).indexOf(wnd.getString(pageTitle)));
        idle(2);
        android.view.MenuItem moveAll = wnd.GetMainToolbar().getMenu().findItem(R.id.move_all);
        assertTrue("the page's menu shows Move all", moveAll.isVisible());
        wnd.onOptionsItemSelected(moveAll);
        return shadowOf(wnd).getNextStartedActivity();
    }

    /** Opens the window as MoveAppsWnd.start does; its pages ask for the first scan together, and each gets its list. */
    private static MoveAppsWnd open(Application app) throws InterruptedException {
        Intent intent = new Intent(app, MoveAppsWnd.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<MoveAppsWnd> controller = Robolectric.buildActivity(MoveAppsWnd.class, intent).setup();
        TestDevice.settle(40, 100, Duration.ofMillis(200), () -> !shown(controller.get(), SimpleWindowFragment.class).isEmpty());
        return controller.get();
    }

    private static List<String> shown(MoveAppsWnd wnd, Class<? extends Fragment> page) {
        List<String> labels = new ArrayList<>();
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                GridView grid = f.requireView().findViewById(R.id.grid_view);
                Adapter adapter = grid.getAdapter();
                for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                    View row = adapter.getView(p, null, grid);
                    TestDevice.collectText(row, labels);
                }
            }
        }
        return labels;
    }

    /** Installs a launchable app with the install location of its manifest, on the SD card or not. */
    private static void install(Application app, String pkg, String label, int location, boolean onSdCard) throws Exception {
        TestDevice.install(app, pkg, label);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg);
        info.installLocation = location;
        if (onSdCard) {
            info.applicationInfo.flags |= ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        }
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
