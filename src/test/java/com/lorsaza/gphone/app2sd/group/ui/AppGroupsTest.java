package com.lorsaza.gphone.app2sd.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.AdsState;
import unnamed.AppGroup;
import unnamed.AppGroupDao;
import unnamed.AppGroupViewHolder;
import unnamed.RenameDialogFragment;

/** J7: app groups: a group made in the group manager is stored in the app's database and offered by the apps-by-group window. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AppGroupsTest {

    /** The app's database object lives as long as the test process: each test starts as a new process, with no groups. */
    @Before
    public void noGroups() throws InterruptedException {
        MyAppsDb.instance = null;
        Thread clear = new Thread(() -> MyAppsDb.getInstance().clearAllTables());
        clear.start();
        clear.join();
    }

    /** A name must be non-empty, free of \ / " ' , ; and new (any case); a created group is stored and offered. */
    @Test
    public void createdGroupIsStoredListedAndOfferedByTheAppsOfGroupsWindow() throws Exception {
        AdsState.INSTANCE.purchased.set(true); // the test's own purchase: creating groups is a paid feature
        try {
            ManageAppGroupsWnd wnd = Robolectric.buildActivity(ManageAppGroupsWnd.class).setup().get();
            idle(5);
            Dialog dialog = openNameDialog(wnd);
            ((EditText) dialog.findViewById(R.id.group_name_edit)).setText("  Games ");
            dialog.findViewById(android.R.id.button1).performClick();
            TestDevice.settle(10, 100, Duration.ofMillis(200), () -> listShows(wnd, "Games"));

            assertEquals("[Games]", groupNames().toString());
            List<String> listed = new ArrayList<>();
            TestDevice.collectText(wnd.findViewById(R.id.recycler_list), listed);
            assertTrue(listed.toString(), listed.contains("Games"));

            // a second name: the dialog refuses the blank, the reserved signs and the taken name in another case
            dialog = openNameDialog(wnd);
            EditText name = dialog.findViewById(R.id.group_name_edit);
            String[] refused = {"   ", "Work/Home", "a;b", "GAMES"};
            for (String bad : refused) {
                name.setText(bad);
                assertFalse(bad, dialog.findViewById(android.R.id.button1).isEnabled());
            }
            name.setText("Music");
            assertTrue(dialog.findViewById(android.R.id.button1).isEnabled());
            // its counter shows the name's length against the 32 characters the field takes
            assertEquals("5/32", String.valueOf(((android.widget.TextView) dialog.findViewById(com.google.android.material.R.id.textinput_counter)).getText()));
            dialog.cancel();

            Intent show = new Intent(wnd, ShowAppsOfGroupsWnd.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class, show).setup().get();
            groupsLoaded((Spinner) groups.groupSpinner$delegate.getValue());
            Adapter spinner = ((Spinner) groups.groupSpinner$delegate.getValue()).getAdapter();
            List<String> offered = new ArrayList<>();
            for (int i = 0; i < spinner.getCount(); i++) offered.add(String.valueOf(spinner.getItem(i)));
            assertTrue(offered.toString(), offered.stream().anyMatch(s -> s.startsWith("Games")));

            // the filter spinner names what each filter index selects
            Adapter modes = ((Spinner) groups.modeSpinner$delegate.getValue()).getAdapter();
            List<String> filters = new ArrayList<>();
            for (int i = 0; i < Math.min(8, modes.getCount()); i++) filters.add(String.valueOf(modes.getItem(i)));
            assertEquals("[All apps, Movable apps, Moved apps, Unmovable apps, Hideable apps, Hidden apps,"
                    + " Freezable apps, Frozen apps]", filters.toString());
        } finally {
            AdsState.INSTANCE.purchased.set(false);
        }
    }

    /** Opened while the app-table update started elsewhere still runs, the window waits for that update and lists the apps it stored. */
    @Test
    public void windowOpenedDuringTheTableUpdateListsTheApps() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        MyAppsDb db = MyAppsDb.getInstance();
        db.migrationState.setValue(2);
        ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
        idle(5);
        // the running update goes on and ends (state 3)
        db.migrationState.setValue(0);
        unnamed.DbMigrationCoroutineKt.block(db, unnamed.DispatchersHolder.INSTANCE, 0);
        List<String> shown = waitForNotes(groups, true);
        assertTrue(shown.toString(), shown.contains("Notes"));
    }

    /**
     * A load that finds the app table behind the installed apps (here: empty, as on a first start) starts its update and
     * reads the table only once that update has ended, so the app installed meanwhile is listed.
     */
    @Test
    public void loadThatStartsTheTableUpdateGoesOnOnceItEnded() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        MyAppsDb db = MyAppsDb.getInstance();
        Object[] atReturn = new Object[1];
        unnamed.DbSyncCoroutineKt.dbSyncCoroutine(unnamed.DispatchersHolder.INSTANCE, new kotlin.coroutines.Continuation<Boolean>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return unnamed.AppDispatchers.mainImmediateContext;
            }

            @Override
            public void resumeWith(Object result) {
                atReturn[0] = db.migrationState.getValue() + " " + tableHolds("com.example.notes");
            }
        });
        for (long start = System.nanoTime(); atReturn[0] == null && TestDevice.waiting(start); ) idle(1);
        assertEquals("the update has ended and stored the app when the load goes on", "3 true", atReturn[0]);
    }

    /**
     * The apps-by-group window lists the installed apps (its list of all apps, from the app's database); the filter
     * spinner filters the list: "Hidden apps" (disabled ones) leaves out an enabled app.
     */
    @Test
    public void installedAppsAreListedAndTheChosenFilterFiltersThem() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
        // its bar shows the window's title beside the group spinner (its drawer base hides titles upright)
        assertEquals(String.valueOf(groups.getTitle()), String.valueOf(((androidx.appcompat.widget.Toolbar) groups.findViewById(R.id.toolbar)).getTitle()));
        try {
            List<String> shown = waitForNotes(groups, true);
            assertTrue(shown.toString(), shown.contains("Notes"));
            // its run button shows only for a selection
            assertFalse(groups.findViewById(R.id.fab).isShown());
            ((Spinner) groups.modeSpinner$delegate.getValue()).setSelection(5);
            shown = waitForNotes(groups, false);
            assertFalse(shown.toString(), shown.contains("Notes"));
        } finally {
            unnamed.CacheSettings.setFilterIndex(0);
        }
    }

    /** "Hidden apps" lists a hidden app under the default settings, though hiding it (disabling it) took its launcher entry. */
    @Test
    public void hiddenAppsFilterListsAHiddenApp() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        RuntimeEnvironment.getApplication().getPackageManager().setApplicationEnabledSetting("com.example.notes",
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        unnamed.CacheSettings.setFilterIndex(5);
        try {
            List<String> shown = waitForNotes(Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get(), true);
            assertTrue(shown.toString(), shown.contains("Notes"));
        } finally {
            unnamed.CacheSettings.setFilterIndex(0);
        }
    }

    /** Of two app lists handed to the window in a row (e.g. two groups picked), the later one stays: the earlier one's sort, ending after it, no longer writes its rows. */
    @Test
    public void laterListStaysWhenTheEarlierSortEndsAfterIt() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
        assertTrue(waitForNotes(groups, true).contains("Notes"));
        idle(5);
        unnamed.CacheViewModel model = groups.listFragment.getViewModel();
        List<unnamed.AppPackage> apps = new ArrayList<>(model.selectedLiveData.getValue());
        apps.addAll(model.selectedLiveData.getValue());
        java.util.concurrent.CountDownLatch sorted = new java.util.concurrent.CountDownLatch(1);
        model.selectedLiveData.setValue(new ArrayList<unnamed.AppPackage>(apps) {
            @Override
            public <T> T[] toArray(T[] a) { // the sort copies the list first: it waits here
                try { sorted.await(); } catch (InterruptedException e) { throw new AssertionError(e); }
                return super.toArray(a);
            }
        });
        model.selectedLiveData.setValue(new ArrayList<>());
        assertFalse(waitForNotes(groups, false).contains("Notes"));
        sorted.countDown();
        idle(5);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(groups.getWindow().getDecorView(), shown);
        assertFalse(shown.toString(), shown.contains("Notes"));
    }

    /** An app leaving the list above the rows shown (e.g. uninstalled) leaves those rows in place (the list kept the row number at the top and moved on by one app). */
    @Test
    public void rowsShownStayWhenAnAppAboveThemLeaves() throws Exception {
        for (int i = 10; i < 40; i++) TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.app" + i, "App " + i);
        ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
        unnamed.AppCacheListFrg list = groups.listFragment;
        RecyclerView rv = list.getM_rv();
        androidx.recyclerview.widget.LinearLayoutManager lm = (androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager();
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> list.items.size() >= 30 && rv.getChildCount() > 0);
        lm.scrollToPositionWithOffset(10, 0);
        idle(3);
        String top = list.items.get(lm.findFirstCompletelyVisibleItemPosition()).pkgName;
        list.getViewModel().selectedLiveData.setValue(new ArrayList<>(list.items.subList(1, list.items.size())));
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> !rv.isAnimating() && rv.getChildCount() > 0);
        assertEquals(top, list.items.get(lm.findFirstCompletelyVisibleItemPosition()).pkgName);
    }

    /** A list handed to the window while a new sort order sorts the shown apps again stays: that sort, ending after it, no longer puts them back. */
    @Test
    public void laterListStaysWhenAResortEndsAfterIt() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
        assertTrue(waitForNotes(groups, true).contains("Notes"));
        idle(5);
        unnamed.CacheViewModel model = groups.listFragment.getViewModel();
        java.util.concurrent.CountDownLatch entered = new java.util.concurrent.CountDownLatch(1), sorted = new java.util.concurrent.CountDownLatch(1);
        java.lang.reflect.Field entries = unnamed.CacheViewModel.class.getField("appEntries");
        entries.setAccessible(true);
        entries.set(model, new java.util.HashMap<String, unnamed.AppEntry>(model.appEntries) {
            @Override
            public unnamed.AppEntry get(Object key) { // the size sort reads the sizes off the main thread: it waits here
                if (!Looper.getMainLooper().isCurrentThread()) {
                    entered.countDown();
                    try { sorted.await(); } catch (InterruptedException e) { throw new AssertionError(e); }
                }
                return super.get(key);
            }
        });
        Object order = unnamed.CacheSettings.sortOrder.getValue();
        try {
            unnamed.CacheSettings.sortOrder.dispatchValue(1, true); // by cache size (total size before)
            for (int i = 0; i < 100 && entered.getCount() > 0; i++) idle(1);
            assertEquals(0, entered.getCount());
            model.selectedLiveData.setValue(new ArrayList<>());
            assertFalse(waitForNotes(groups, false).contains("Notes"));
            sorted.countDown();
            idle(5);
            List<String> shown = new ArrayList<>();
            TestDevice.collectText(groups.getWindow().getDecorView(), shown);
            assertFalse(shown.toString(), shown.contains("Notes"));
        } finally {
            sorted.countDown();
            unnamed.CacheSettings.sortOrder.dispatchValue(order, true);
        }
    }

    /**
     * The list menu's item that reloads the lists reads "Refresh": a group stored since the window opened is offered
     * after it (the group table's observer reloads the lists as well); picked in the spinner, that group (with no apps)
     * is shown.
     */
    @Test
    public void refreshItemOffersAGroupStoredSinceTheWindowOpened() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
        Spinner spinner = (Spinner) groups.groupSpinner$delegate.getValue();
        idle(10);
        Thread seed = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).createGroup("Work"));
        seed.start();
        seed.join();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) groups.findViewById(R.id.toolbar)).getMenu();
        android.view.MenuItem refresh = null;
        for (int i = 0; i < menu.size(); i++) {
            if (groups.getString(R.string.menu_refresh).contentEquals(menu.getItem(i).getTitle())) refresh = menu.getItem(i);
        }
        assertNotNull("the menu offers Refresh", refresh);
        groups.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, refresh);
        groupsLoaded(spinner);
        assertTrue(String.valueOf(spinner.getAdapter().getItem(spinner.getAdapter().getCount() - 1)).startsWith("Work"));
        assertTrue(waitForNotes(groups, true).contains("Notes"));
        spinner.setSelection(spinner.getAdapter().getCount() - 1);
        assertFalse(waitForNotes(groups, false).contains("Notes"));
    }

    /** With pull-to-refresh on in the settings, a pull reloads the lists and its indicator goes off when that reload ends. */
    @Test
    public void pullsIndicatorGoesOffWhenTheReloadEnds() throws Exception {
        android.content.SharedPreferences prefs = unnamed.SettingsFragment.getAppPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("swipe_refresh", true).commit();
        try {
            ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
            idle(10);
            SwipeRefreshLayout pull = (SwipeRefreshLayout) groups.swipeRefresh$delegate.getValue();
            pull.setRefreshing(true); // as the layout does on a pull, before it calls onRefresh
            groups.onRefresh();
            TestDevice.settle(10, 100, Duration.ofMillis(200), () -> !pull.isRefreshing());
            assertFalse("the pull's indicator goes off", pull.isRefreshing());
        } finally {
            prefs.edit().putBoolean("swipe_refresh", false).commit();
        }
    }

    /** Opened for a group and brought back after the system closed the app, the apps-by-group window shows that group (it showed every app). */
    @Test
    public void windowBroughtBackAfterTheAppWasClosedShowsItsGroup() throws Exception {
        long[] gid = new long[1];
        Thread seed = new Thread(() -> gid[0] = new AppGroupDao(MyAppsDb.getInstance()).createGroup("Games"));
        seed.start();
        seed.join();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowAppsOfGroupsWnd.class).putExtra("gi", gid[0]);
        ActivityController<ShowAppsOfGroupsWnd> first = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class, open).setup();
        idle(10);
        android.os.Bundle saved = new android.os.Bundle();
        first.pause().stop().saveInstanceState(saved).destroy();
        // a new window from the saved state alone, as in a new process (no view model kept, as a rotation keeps it)
        ShowAppsOfGroupsWnd back = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class, open).setup(saved).get();
        Spinner spinner = (Spinner) back.groupSpinner$delegate.getValue();
        groupsLoaded(spinner);
        idle(10);
        assertEquals(gid[0], back.getGroupsViewModel().getActiveGroupId());
        assertTrue(String.valueOf(spinner.getSelectedItem()), String.valueOf(spinner.getSelectedItem()).startsWith("Games"));
    }

    /** A group stored while the editor of the groups' apps is left for the group manager is offered there on the way back. */
    @Test
    public void groupMadeInTheManagerIsOfferedByTheEditorBehind() throws Exception {
        ActivityController<EditAppsOfGroupsWnd> editor = Robolectric.buildActivity(EditAppsOfGroupsWnd.class).setup();
        idle(10);
        editor.pause().stop();
        Thread seed = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).createGroup("Games"));
        seed.start();
        seed.join();
        editor.restart().resume();
        Spinner spinner = (Spinner) editor.get().groupSpinner.getValue();
        groupsLoaded(spinner);
        String last = String.valueOf(spinner.getAdapter().getItem(spinner.getAdapter().getCount() - 1));
        assertTrue(last, last.startsWith("Games"));
    }

    /** The apps-by-group window's menu opens the editor of the groups' apps, whose menu opens the group manager, not itself. */
    @Test
    public void eachGroupWindowsMenuOpensTheNextWindow() throws Exception {
        ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
        idle(10);
        assertEquals("the bar shows no blank line", 0, blankLinesShown(groups.findViewById(R.id.appBar)));
        // the image before each choice, which the window only greys with it, names that choice (no previous or next arrows)
        assertEquals("App groups, Apps", ((View) groups.prevButton$delegate.getValue()).getContentDescription() + ", "
                + ((View) groups.nextButton$delegate.getValue()).getContentDescription());
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) groups.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_group_apps).isVisible());
        assertEquals(groups.getString(R.string.edit_apps_of_groups), String.valueOf(menu.findItem(R.id.action_group_apps).getTitle()));
        groups.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_group_apps));
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(EditAppsOfGroupsWnd.class.getName(), next.getComponent().getClassName());
        // its "Settings" and "About" items open those windows
        groups.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_settings));
        assertEquals(com.lorsaza.gphone.app2sd.wnd.PrefWnd.class.getName(), shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
        groups.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_about));
        assertEquals(com.lorsaza.gphone.app2sd.wnd.AboutWnd.class.getName(), shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
        // the list menu's filters and reverse order are stored as picked (each picked twice, to leave them as they were)
        android.content.SharedPreferences prefs = unnamed.SettingsFragment.getAppPreferences(groups);
        String[] keys = {"app_groups_wnd_show_sys_apps", "app_groups_wnd_show_non_openable_apps", "reverse_sort"};
        int[] items = {R.id.menu_show_system_apps, R.id.menu_show_non_openable_apps, R.id.action_sort_reverse};
        for (int i = 0; i < items.length; i++) {
            boolean before = prefs.getBoolean(keys[i], i == 0);
            assertTrue(keys[i], menu.findItem(items[i]).isVisible() && menu.findItem(items[i]).isCheckable());
            groups.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(items[i]));
            assertEquals(keys[i], !before, prefs.getBoolean(keys[i], i == 0));
            groups.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(items[i]));
        }
        groups.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_recent));
        idle(1);
        DialogFragment sortDlg = (DialogFragment) groups.listFragment.getChildFragmentManager().findFragmentByTag("gyf");
        assertNotNull("the sort item offers the orders", sortDlg);
        List<String> sortTexts = new ArrayList<>(); // titled as what it offers, the orders (it read "Sort by size" over Name, Installer...)
        TestDevice.collectText(sortDlg.getDialog().getWindow().getDecorView(), sortTexts);
        assertEquals("Sort by", sortTexts.get(0));
        EditAppsOfGroupsWnd editor = Robolectric.buildActivity(EditAppsOfGroupsWnd.class, next).setup().get();
        idle(10);
        assertEquals("the bar shows no blank line", 0, blankLinesShown(editor.findViewById(R.id.appGroupHeader)));
        assertEquals("App groups, Apps", ((View) editor.removeButton.getValue()).getContentDescription() + ", "
                + ((View) editor.addButton.getValue()).getContentDescription());
        menu = ((androidx.appcompat.widget.Toolbar) editor.findViewById(R.id.appGroupToolbar)).getMenu();
        assertFalse("the editor offers no entry to itself", menu.findItem(R.id.action_group_apps).isVisible());
        assertTrue(menu.findItem(R.id.action_manage_groups).isVisible());
        editor.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_manage_groups));
        assertEquals(ManageAppGroupsWnd.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** Unpaid users get the upgrade notice (PRO license; Yes opens the licence window). */
    @Test
    public void groupCreationIsGatedForUnpaidUsers() throws Exception {
        ManageAppGroupsWnd unpaid = Robolectric.buildActivity(ManageAppGroupsWnd.class).setup().get();
        idle(5);
        unpaid.findViewById(R.id.createGroupBtn).performClick();
        idle(2);
        androidx.appcompat.app.AlertDialog notice = (androidx.appcompat.app.AlertDialog) ((DialogFragment) unpaid
                .getSupportFragmentManager().findFragmentByTag(AppListFragment.ConfirmDialog.class.getSimpleName())).getDialog();
        assertNull(unpaid.getSupportFragmentManager().findFragmentByTag(RenameDialogFragment.TAG));
        String message = ((android.widget.TextView) notice.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("PRO license"));
        notice.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(com.lorsaza.gphone.app2sd.wnd.LicWnd.class.getName(),
                shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());
    }

    /** A row tap renames the group: its own name in another case is no duplicate, and the new name is stored. */
    @Test
    public void tappedGroupIsRenamed() throws Exception {
        Thread seed = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).createGroup("Games"));
        seed.start();
        seed.join();
        AdsState.INSTANCE.purchased.set(true);
        try {
            ManageAppGroupsWnd wnd = Robolectric.buildActivity(ManageAppGroupsWnd.class).setup().get();
            TestDevice.settle(10, 100, Duration.ofMillis(200), () -> listShows(wnd, "Games"));

            ((RecyclerView) wnd.findViewById(R.id.recycler_list)).getChildAt(0).performClick();
            idle(2);
            DialogFragment f = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(RenameDialogFragment.TAG);
            EditText name = f.getDialog().findViewById(R.id.group_name_edit);
            assertEquals("Games", name.getText().toString());
            name.setText("GAMES");
            assertTrue(f.getDialog().findViewById(android.R.id.button1).isEnabled());
            name.setText("Play");
            f.getDialog().findViewById(android.R.id.button1).performClick();
            TestDevice.settle(10, 100, Duration.ofMillis(200), () -> listShows(wnd, "Play"));
            assertEquals("[Play]", groupNames().toString());
        } finally {
            AdsState.INSTANCE.purchased.set(false);
        }
    }

    /** The pin button pins a group; at most 10 groups are pinned, the 11th gets the message dialog instead. */
    @Test
    public void atMostTenGroupsArePinned() throws Exception {
        Thread seed = new Thread(() -> {
            AppGroupDao dao = new AppGroupDao(MyAppsDb.getInstance());
            for (int i = 0; i < 11; i++) dao.createGroup("G" + i);
            for (Object o : MyAppsDb.getInstance().getGroupDao().getAllGroups()) {
                AppGroup g = (AppGroup) o;
                if (!g.name.equals("G10")) dao.updateGroup(new AppGroup(g.name, true, true, g.filter, g.groupId));
            }
        });
        seed.start();
        seed.join();
        ManageAppGroupsWnd wnd = Robolectric.buildActivity(ManageAppGroupsWnd.class).setup().get();
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> {
            RecyclerView list = wnd.findViewById(R.id.recycler_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 11;
        });
        // the create button shows its image
        assertNotNull(((android.widget.ImageView) wnd.findViewById(R.id.createGroupBtn)).getDrawable());
        // the pin button, which has no text of its own in the code, carries its word
        assertEquals("Pin", ((android.widget.TextView) pinButtonOf(wnd, "G10")).getText().toString());
        pinButtonOf(wnd, "G10").performClick();
        TestDevice.settle(5, 100, Duration.ofMillis(200),
                () -> wnd.getSupportFragmentManager().findFragmentByTag(unnamed.DialogUtils.class.getName()) != null);
        DialogFragment message = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(unnamed.DialogUtils.class.getName());
        assertNotNull("the 11th pin is refused with the app's message", message);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(message.getDialog().getWindow().getDecorView(), shown);
        // it names the limit it keeps: pinned groups (eleven groups are kept, the pin is refused)
        assertTrue(shown.toString(), shown.contains("You can pin up to 10 groups."));
        assertEquals(10, pinnedCount());

        pinButtonOf(wnd, "G0").performClick();
        idle(5);
        // the unpin is written by a background coroutine: on a busy machine it may come after the five turns
        for (long start = System.nanoTime(); pinnedCount() == 10 && TestDevice.waiting(start); ) idle(1);
        assertEquals(9, pinnedCount());
    }

    /** Waits until the editor of the groups' apps lists com.example.notes, taps it and returns the group picker it opens. */
    private static androidx.appcompat.app.AlertDialog notesGroupPicker(EditAppsOfGroupsWnd wnd) throws Exception {
        unnamed.AppSelectionFragment list = (unnamed.AppSelectionFragment) wnd.appListFragment;
        unnamed.AppPackage notes = null;
        long start = System.nanoTime();
        for (int i = 0; notes == null && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 60, Duration.ofMillis(200));
            for (Object item : new ArrayList<>(list.items)) {
                if ("com.example.notes".equals(((unnamed.AppPackage) item).pkgName)) notes = (unnamed.AppPackage) item;
            }
        }
        assertNotNull("the window lists the app", notes);
        list.onItemAction(notes, null);
        idle(3);
        return (androidx.appcompat.app.AlertDialog) ((DialogFragment) list.getParentFragmentManager().findFragmentByTag("are")).getDialog();
    }

    /**
     * The window that picks a group's apps opens and offers the groups (its views sit at the ids that it reads); a tap
     * on an app there offers the groups, and the ticked one keeps the app; the wait dialog and the picker then close, and
     * the app's row names the group.
     */
    @Test
    public void groupTickedForATappedAppIsStored() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        Thread seed = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).createGroup("Work"));
        seed.start();
        seed.join();
        EditAppsOfGroupsWnd wnd = Robolectric.buildActivity(EditAppsOfGroupsWnd.class).setup().get();
        groupsLoaded((Spinner) wnd.groupSpinner.getValue());
        Adapter groups = ((Spinner) wnd.groupSpinner.getValue()).getAdapter();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < groups.getCount(); i++) offered.add(String.valueOf(groups.getItem(i)));
        assertTrue(offered.toString(), offered.stream().anyMatch(s -> s.startsWith("Work")));
        unnamed.AppSelectionFragment list = (unnamed.AppSelectionFragment) wnd.appListFragment;
        androidx.appcompat.app.AlertDialog picker = notesGroupPicker(wnd);
        assertEquals("Work", String.valueOf(picker.getListView().getAdapter().getItem(0)));
        picker.getListView().performItemClick(null, 0, 0);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        List<String> kept = new ArrayList<>();
        long start = System.nanoTime();
        for (int i = 0; kept.isEmpty() && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 40, Duration.ofMillis(200));
            Thread reader = new Thread(() -> {
                for (kotlin.Pair<String, String> link : new AppGroupDao(MyAppsDb.getInstance()).getAll()) kept.add(link.getFirst() + " in " + link.getSecond());
            });
            reader.start();
            reader.join();
        }
        assertEquals(List.of("com.example.notes in Work"), kept);
        DialogFragment wait = null;
        start = System.nanoTime();
        for (int i = 0; TestDevice.waiting(start); i++) {
            TestDevice.idle(i, 40, Duration.ofMillis(200));
            wait = (DialogFragment) list.getParentFragmentManager().findFragmentByTag(unnamed.ProgressDialogFragment.TAG);
            if (wait == null && list.getParentFragmentManager().findFragmentByTag("are") == null) break;
            Thread.sleep(100);
        }
        assertNull("the wait dialog closes once the groups are set", wait);
        List<String> row = new ArrayList<>();
        start = System.nanoTime();
        for (int i = 0; !row.contains("Work") && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 40, Duration.ofMillis(200));
            row.clear();
            TestDevice.collectText(list.getM_rv(), row);
        }
        assertTrue("the app's row names its new group: " + row, row.contains("Work"));
        // tapped again, its group unticked: the app leaves the group
        picker = notesGroupPicker(wnd);
        picker.getListView().performItemClick(null, 0, 0);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        for (start = System.nanoTime(); !kept.isEmpty() && TestDevice.waiting(start); ) {
            idle(1);
            Thread reader = new Thread(() -> kept.retainAll(new AppGroupDao(MyAppsDb.getInstance()).getAll().stream().map(l -> l.getFirst() + " in " + l.getSecond()).toList()));
            reader.start();
            reader.join();
        }
        assertEquals(List.of(), kept);
    }

    /**
     * The editor of the groups' apps left the screen while the groups ticked for an app were written (its state saved):
     * the wait dialog still closes at the write's end, so it is not shown again when the window comes back. A write
     * transaction held by another thread keeps the groups' write from ending until the window has left.
     */
    @Test
    public void waitDialogClosedWhileTheWindowWasAwayStaysClosed() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        Thread seed = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).createGroup("Work"));
        seed.start();
        seed.join();
        ActivityController<EditAppsOfGroupsWnd> editor = Robolectric.buildActivity(EditAppsOfGroupsWnd.class).setup();
        groupsLoaded((Spinner) editor.get().groupSpinner.getValue());
        androidx.appcompat.app.AlertDialog picker = notesGroupPicker(editor.get());
        unnamed.AppSelectionFragment list = (unnamed.AppSelectionFragment) editor.get().appListFragment;
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        Thread holder = new Thread(() -> {
            androidx.sqlite.db.SupportSQLiteDatabase db = MyAppsDb.getInstance().getOpenHelper().getWritableDatabase();
            db.beginTransaction();
            try {
                held.countDown();
                release.await();
            } catch (InterruptedException ignored) {
            } finally {
                db.endTransaction();
            }
        });
        holder.start();
        androidx.fragment.app.FragmentManager fm = list.getParentFragmentManager();
        try {
            assertTrue("the write lock is held", held.await(60, java.util.concurrent.TimeUnit.SECONDS));
            picker.getListView().performItemClick(null, 0, 0);
            picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
            for (long start = System.nanoTime(); fm.findFragmentByTag(unnamed.ProgressDialogFragment.TAG) == null && TestDevice.waiting(start); Thread.sleep(5)) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertNotNull("the wait dialog is up", fm.findFragmentByTag(unnamed.ProgressDialogFragment.TAG));
            editor.pause().stop();
        } finally {
            release.countDown();
            holder.join();
        }
        List<String> kept = new ArrayList<>();
        for (long start = System.nanoTime(); kept.isEmpty() && TestDevice.waiting(start); Thread.sleep(100)) {
            Thread reader = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).getAll().forEach(l -> kept.add(l.getFirst())));
            reader.start();
            reader.join();
        }
        idle(3);
        editor.restart().resume();
        idle(3);
        assertEquals(List.of("com.example.notes"), kept);
        assertNull("the wait dialog stays closed", fm.findFragmentByTag(unnamed.ProgressDialogFragment.TAG));
    }

    /**
     * Selection mode, started by a long press on an app's row (the apps-by-group window's rows show no check box, as a
     * tap there opens the app's options): in the apps-by-group window Deselect all and Select all
     * set the count, App info, Clear cache and the run button open their windows for the ticked apps, and the run's
     * return ends the mode; in the editor of the groups' apps, a second app ticked by a tap, Set groups puts both apps
     * in the group ticked in its picker.
     */
    @Test
    public void selectionModeItemsActOnTheTickedApps() throws Exception {
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.notes", "Notes");
        TestDevice.install(RuntimeEnvironment.getApplication(), "com.example.weather", "Weather");
        Thread seed = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).createGroup("Work"));
        seed.start();
        seed.join();
        ShowAppsOfGroupsWnd groups = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
        unnamed.AppGroupsFragment list = groups.listFragment;
        assertEquals(View.GONE, rowOf(list, "Weather").findViewById(R.id.check_box).getVisibility());
        rowOf(list, "Notes").performLongClick();
        list.actionMode.getMenu().performIdentifierAction(R.id.menu_share_list, 0);
        assertEquals("0", String.valueOf(list.actionMode.getTitle()));
        rowOf(list, "Notes").performLongClick();
        assertEquals("1", String.valueOf(list.actionMode.getTitle()));
        list.actionMode.getMenu().performIdentifierAction(R.id.menu_clear_list, 0);
        assertEquals(String.valueOf(list.items.size()), String.valueOf(list.actionMode.getTitle()));
        List<String> both = List.of("com.example.notes", "com.example.weather");
        list.actionMode.getMenu().performIdentifierAction(R.id.menu_batch_show_appinfo, 0);
        assertTrue(shadowOf(groups).getNextStartedActivity().getStringArrayListExtra(com.lorsaza.gphone.app2sd.wnd.BatchShowAppInfoWnd.PKG_NAMES_KEY).containsAll(both));
        list.actionMode.getMenu().performIdentifierAction(R.id.menu_clear_cache, 0);
        String clearing = com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd.EXTRA_PKG_NAMES;
        assertTrue(List.of(shadowOf(groups).getNextStartedActivity().getStringArrayExtra(clearing)).containsAll(both));
        assertTrue("the run button shows for the selection", groups.findViewById(R.id.fab).isShown());
        groups.findViewById(R.id.fab).performClick();
        Intent run = shadowOf(groups).getNextStartedActivity();
        assertTrue(List.of(run.getStringArrayExtra(clearing)).containsAll(both));
        shadowOf(groups).receiveResult(run, android.app.Activity.RESULT_OK, null);
        idle(1);
        assertNull("the run's return ends selection mode", list.actionMode);

        EditAppsOfGroupsWnd editor = Robolectric.buildActivity(EditAppsOfGroupsWnd.class).setup().get();
        unnamed.AppSelectionFragment apps = editor.appListFragment;
        rowOf(apps, "Notes").performLongClick();
        rowOf(apps, "Weather").performClick();
        apps.actionMode.getMenu().performIdentifierAction(R.id.edit_group_membership, 0);
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) TestDevice.waitForDialog(editor, "are").getDialog();
        picker.getListView().performItemClick(null, 0, 0);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        for (long start = System.nanoTime(); links().size() < 2 && TestDevice.waiting(start); ) idle(1);
        assertEquals(List.of("com.example.notes in Work", "com.example.weather in Work"), links());
    }

    /**
     * A pinned group is listed in the drawer under its own heading; a tap on it opens the apps of that group, which keeps
     * the filter picked there; the drawer's other entries open the windows they name.
     */
    @Test
    public void pinnedGroupIsListedInTheDrawerAndATapOpensIt() throws Exception {
        long[] id = new long[1];
        Thread seed = new Thread(() -> {
            AppGroupDao dao = new AppGroupDao(MyAppsDb.getInstance());
            dao.createGroup("Games");
            id[0] = dao.createGroup("Work");
            dao.updateGroup(new AppGroup("Work", true, true, 0, id[0]));
        });
        seed.start();
        seed.join();
        ShowAppsOfGroupsWnd wnd = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup().get();
        List<String> rows = new ArrayList<>();
        View work = drawerRow(wnd, "Work", rows);
        assertNotNull("the drawer lists the pinned group: " + rows, work);
        assertTrue(rows.toString(), rows.indexOf(wnd.getString(R.string.nav_pinned_groups)) == rows.indexOf("Work") - 1);
        assertFalse("an unpinned group stays out of the drawer", rows.contains("Games"));

        work.performClick();
        Intent opened = null;
        long start = System.nanoTime();
        for (int i = 0; opened == null && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 40, Duration.ofMillis(200));
            for (Intent next; (next = shadowOf(wnd).getNextStartedActivity()) != null; ) {
                if (next.hasExtra("gi")) opened = next;
            }
        }
        assertNotNull("a tap on the pinned group opens it", opened);
        assertEquals(ShowAppsOfGroupsWnd.class.getName(), opened.getComponent().getClassName());
        assertEquals(id[0], opened.getLongExtra("gi", -1));
        // the window opened so shows that group, not all apps
        ActivityController<ShowAppsOfGroupsWnd> group = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class, opened).setup();
        Spinner shown = (Spinner) group.get().groupSpinner$delegate.getValue();
        groupsLoaded(shown);
        assertTrue(String.valueOf(shown.getSelectedItem()), String.valueOf(shown.getSelectedItem()).startsWith("Work"));
        // the filter picked there is kept with the group as the user leaves it, for the drawer's next tap on it
        try {
            ((Spinner) group.get().modeSpinner$delegate.getValue()).setSelection(2);
            group.pause();
            int[] kept = {-1};
            TestDevice.settle(10, 100, Duration.ofMillis(200), () -> {
                Thread read = new Thread(() -> kept[0] = new AppGroupDao(MyAppsDb.getInstance()).getGroup(id[0]).filter);
                read.start();
                try { read.join(); } catch (InterruptedException e) { throw new AssertionError(e); }
                return kept[0] == 2;
            });
        } finally {
            unnamed.CacheSettings.setFilterIndex(0);
        }
        // the drawer's other entries open the windows they name
        TestDevice.drawerOpensTheNamedWindows(wnd);
    }

    /** A group pinned in the group manager shows in the drawer of the window that the user goes back to. */
    @Test
    public void groupPinnedInTheManagerShowsInTheDrawerOfTheWindowBehind() throws Exception {
        Thread seed = new Thread(() -> {
            AppGroupDao dao = new AppGroupDao(MyAppsDb.getInstance());
            dao.createGroup("Work");
            dao.updateGroup(new AppGroup("Games", true, true, 0, dao.createGroup("Games")));
        });
        seed.start();
        seed.join();
        ActivityController<ShowAppsOfGroupsWnd> behind = Robolectric.buildActivity(ShowAppsOfGroupsWnd.class).setup();
        List<String> rows = new ArrayList<>();
        assertNotNull("the drawer has loaded its pinned groups: " + rows, drawerRow(behind.get(), "Games", rows));
        behind.pause().stop();
        ActivityController<ManageAppGroupsWnd> manager = Robolectric.buildActivity(ManageAppGroupsWnd.class).setup();
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> {
            RecyclerView list = manager.get().findViewById(R.id.recycler_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        pinButtonOf(manager.get(), "Work").performClick();
        long start = System.nanoTime();
        while (pinnedCount() < 2 && TestDevice.waiting(start)) idle(1);
        manager.pause();
        behind.restart().resume();
        manager.stop().destroy();
        assertNotNull("the drawer lists the newly pinned group: " + rows, drawerRow(behind.get(), "Work", rows));
    }

    /** Waits, the device clock on only in the first 50 turns, until the drawer lists the text; returns its row, rows gets the drawer's text. */
    private static View drawerRow(unnamed.BaseDrawerActivity wnd, String name, List<String> rows) throws InterruptedException {
        RecyclerView drawer = wnd.getDrawerMenuList();
        View found = null;
        long start = System.nanoTime();
        for (int i = 0; found == null && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 50, Duration.ofMillis(200));
            rows.clear();
            for (int p = 1; p < drawer.getAdapter().getItemCount(); p++) {
                drawer.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder row = drawer.findViewHolderForAdapterPosition(p);
                if (row == null) continue;
                List<String> text = new ArrayList<>();
                TestDevice.collectText(row.itemView, text);
                rows.addAll(text);
                if (text.contains(name)) found = row.itemView;
            }
        }
        return found;
    }

    /** Waits at least one turn, the device clock on only in the first 50, until the list shows the app's row; returns it. */
    private static View rowOf(unnamed.AppCacheListFrg list, String label) throws InterruptedException {
        View row = null;
        long start = System.nanoTime();
        for (int i = 0; row == null && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 50, Duration.ofMillis(200));
            for (int p = 0; p < list.getM_rv().getChildCount(); p++) {
                List<String> text = new ArrayList<>();
                TestDevice.collectText(list.getM_rv().getChildAt(p), text);
                if (text.contains(label)) row = list.getM_rv().getChildAt(p);
            }
        }
        assertNotNull("the list shows " + label, row);
        return row;
    }

    /** The apps' group links as the app's database holds them, sorted. */
    private static List<String> links() throws InterruptedException {
        List<String> links = new ArrayList<>();
        Thread reader = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).getAll().forEach(l -> links.add(l.getFirst() + " in " + l.getSecond())));
        reader.start();
        reader.join();
        return links.stream().sorted().toList();
    }

    private static View pinButtonOf(ManageAppGroupsWnd wnd, String group) {
        RecyclerView list = wnd.findViewById(R.id.recycler_list);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            AppGroupViewHolder holder = (AppGroupViewHolder) list.findViewHolderForAdapterPosition(p);
            if (holder != null && group.contentEquals(holder.nameView.getText())) return holder.actionButton;
        }
        throw new AssertionError("no row " + group);
    }

    /** Whether the window's group list shows the name. */
    private static boolean listShows(ManageAppGroupsWnd wnd, String name) {
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(wnd.findViewById(R.id.recycler_list), shown);
        return shown.contains(name);
    }

    private static boolean tableHolds(String pkg) {
        try (android.database.Cursor row = MyAppsDb.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT pkg_name FROM _pkg WHERE pkg_name = ?", new Object[] {pkg})) {
            return row.getCount() > 0;
        }
    }

    private static int pinnedCount() throws InterruptedException {
        int[] count = new int[1];
        Thread reader = new Thread(() -> count[0] = new AppGroupDao(MyAppsDb.getInstance()).getPinnedGroups().size());
        reader.start();
        reader.join();
        return count[0];
    }

    private static Dialog openNameDialog(ManageAppGroupsWnd wnd) throws InterruptedException {
        wnd.findViewById(R.id.createGroupBtn).performClick();
        idle(2);
        DialogFragment f = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(RenameDialogFragment.TAG);
        assertNotNull(f);
        return f.getDialog();
    }

    /** The groups as the app's database holds them (Room refuses the main thread). */
    private static List<String> groupNames() throws InterruptedException {
        List<String> names = new ArrayList<>();
        Thread reader = new Thread(() -> {
            for (Object g : MyAppsDb.getInstance().getGroupDao().getAllGroups()) names.add(((AppGroup) g).name);
        });
        reader.start();
        reader.join();
        return names;
    }

    /**
     * Waits as idle(10) did, then on until the window's group spinner lists more than "All apps": its groups come after
     * the app scan, the package table's sync and the group reads, each a hop off the main thread and back (about ten
     * turns on an idle machine, more under load).
     */
    private static void groupsLoaded(Spinner spinner) throws InterruptedException {
        TestDevice.settle(10, 100, Duration.ofMillis(200), () -> spinner.getAdapter().getCount() > 1);
    }

    /** Waits at least one turn, the device clock on only in the first 50, until the window's text shows Notes (listed) or no longer does; returns that text. */
    private static List<String> waitForNotes(ShowAppsOfGroupsWnd wnd, boolean listed) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        long start = System.nanoTime();
        for (int i = 0; (i == 0 || shown.contains("Notes") != listed) && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 50, Duration.ofMillis(200));
            shown.clear();
            TestDevice.collectText(wnd.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    /** The text lines shown under v that hold nothing (a text view the windows never fill). */
    private static int blankLinesShown(View v) {
        int blank = v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).length() == 0 ? 1 : 0;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            blank += blankLinesShown(((android.view.ViewGroup) v).getChildAt(i));
        }
        return blank;
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
