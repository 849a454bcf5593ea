package com.lorsaza.gphone.app2sd.widget.FindApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import unnamed.AppGroupDao;
import unnamed.AppListAdapter;
import unnamed.AppListViewModel;
import unnamed.AppSizeCalc;
import unnamed.DeviceCompatUtils;
import unnamed.JobViewModel;
import unnamed.RootUtils;
import unnamed.SuggestionsCursor;

/**
 * J38: a letter of the find-apps widget opens the search window with that text; the window searches for it and keeps it
 * among the suggestions; on a fresh install its group list selects "* All apps", the search's stored group (-1), which
 * lists every app that has a launch intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class FindAppsTest {

    /** The app's database object (and its sync state) and the settings store, which keeps the search text and group, live as long as the test process: each test starts as a fresh install. */
    @Before
    public void newProcess() throws InterruptedException {
        MyAppsDb.instance = null;
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> unnamed.WidgetSettingsRepository.WIDGET_FIND_APPS.setFilter("", done));
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> unnamed.WidgetSettingsRepository.WIDGET_FIND_APPS.setAppGroupId(-1L, done));
    }

    @Test
    public void letterOpensTheSearchWithItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the widget's letter action: FindAppsWnd with the letter as "init_txt"
        Intent letter = new Intent(app, FindAppsWnd.class).putExtra("init_txt", "N");
        FindAppsWnd wnd = Robolectric.buildActivity(FindAppsWnd.class, letter).setup().get();
        WidgetHome.waitUntil("the submitted search", () -> new SuggestionsCursor(app).getCount() > 0);
        SearchView search = wnd.findViewById(R.id.vSearch);
        assertEquals("N", search.getQuery().toString());
        // in the open search box, which has the focus (the box stayed a search icon, its text hidden)
        android.widget.TextView box = search.findViewById(androidx.appcompat.R.id.search_src_text);
        assertTrue(box.isShown() && box.isFocused());
        Cursor suggestions = new SuggestionsCursor(app);
        assertTrue(suggestions.moveToFirst());
        assertEquals("N", suggestions.getString(1));
    }

    @Test
    public void freshInstallSelectsTheAllAppsGroupWhichListsEveryApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.maps", "Maps");
        FindAppsWnd wnd = Robolectric.buildActivity(FindAppsWnd.class, new Intent(app, FindAppsWnd.class)).setup().get();
        Spinner groups = wnd.findViewById(R.id.spGroup);
        WidgetHome.waitUntil("the group list", () -> groups.getSelectedItem() != null);
        assertEquals("* " + app.getString(R.string.all_apps), groups.getSelectedItem());
        RecyclerView list = wnd.findViewById(R.id.rvList);
        WidgetHome.waitUntil("every app in the list", () -> labels(list).contains("Notes") && labels(list).contains("Maps"));
    }

    static java.util.List<String> labels(RecyclerView list) {
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) labels.add(((AppListAdapter) list.getAdapter()).getItem(p).label);
        return labels;
    }

    /** As in the other app lists, a search text that starts with '.' also matches package names. */
    @Test
    public void leadingDotSearchesPackageNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.maps", "Maps");
        // the window restores its last search: every list load reads it
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> unnamed.WidgetSettingsRepository.WIDGET_FIND_APPS.setFilter(".example.maps", done));
        RecyclerView list = Robolectric.buildActivity(FindAppsWnd.class, new Intent(app, FindAppsWnd.class)).setup().get().findViewById(R.id.rvList);
        WidgetHome.waitUntil("Maps alone, found by its package name", () -> list.getAdapter().getItemCount() == 1
                && "Maps".equals(((AppListAdapter) list.getAdapter()).getItem(0).label));
    }

    /** A search typed while the list loads is applied once that load ends (it was dropped: a load runs one at a time). */
    @Test
    public void searchTypedWhileTheListLoadsIsApplied() throws Exception {
        FindAppsWnd wnd = openWithNotesAndMaps();
        whileTheListLoads(wnd, () -> ((SearchView) wnd.findViewById(R.id.vSearch)).setQuery("Ma", false));
        RecyclerView list = wnd.findViewById(R.id.rvList);
        WidgetHome.waitUntil("Maps without Notes", () -> labels(list).contains("Maps") && !labels(list).contains("Notes"));
    }

    /** So is a group picked while the list loads, e.g. an empty group: Notes leaves the list. */
    @Test
    public void groupPickedWhileTheListLoadsIsApplied() throws Exception {
        Thread seed = new Thread(() -> new AppGroupDao(MyAppsDb.getInstance()).createGroup("Games"));
        seed.start();
        seed.join();
        FindAppsWnd wnd = openWithNotesAndMaps();
        Spinner groups = wnd.findViewById(R.id.spGroup);
        WidgetHome.waitUntil("the group list", () -> groups.getCount() == 2);
        whileTheListLoads(wnd, () -> groups.setSelection("Games".equals(groups.getItemAtPosition(0)) ? 0 : 1));
        RecyclerView list = wnd.findViewById(R.id.rvList);
        WidgetHome.waitUntil("no apps", () -> !labels(list).contains("Notes"));
    }

    /** A tap on a found app: an unpaid user gets the upgrade notice and nothing opens; a paid user's tap launches the app. */
    @Test
    public void tapOnAFoundAppLaunchesItOnlyWhenPaid() throws Exception {
        FindAppsWnd wnd = openWithNotesAndMaps();
        RecyclerView list = wnd.findViewById(R.id.rvList);
        shadowOf(Looper.getMainLooper()).idle();
        View notes = list.findContainingItemView(first(list, v -> v instanceof TextView && "Notes".contentEquals(((TextView) v).getText())));
        while (shadowOf(wnd).getNextStartedActivity() != null) ;
        notes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wnd.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") instanceof com.lorsaza.gphone.app2sd.frg.AppListFragment.ConfirmDialog);
        assertEquals(null, shadowOf(wnd).getNextStartedActivity());
        unnamed.AdsState.INSTANCE.purchased.set(true);
        unnamed.AdsState.INSTANCE.adFree.set(true);
        try {
            notes.performClick();
            Intent started = shadowOf(wnd).getNextStartedActivity();
            assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started.getComponent());
        } finally {
            unnamed.AdsState.INSTANCE.purchased.set(false);
            unnamed.AdsState.INSTANCE.adFree.set(false);
        }
    }

    static FindAppsWnd openWithNotesAndMaps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.maps", "Maps");
        FindAppsWnd wnd = Robolectric.buildActivity(FindAppsWnd.class, new Intent(app, FindAppsWnd.class)).setup().get();
        RecyclerView list = wnd.findViewById(R.id.rvList);
        WidgetHome.waitUntil("the loaded list", () -> labels(list).contains("Notes"));
        return wnd;
    }

    /**
     * Takes the user's step while Refresh's load runs: it has read the search settings and waits for a size calculation, held running. That wait
     * gives up after five seconds by wall clock, timed on the coroutines' DefaultExecutor thread: a task of the test holds that thread until the
     * step is taken, so the limit cannot end the load first on a loaded machine.
     */
    static void whileTheListLoads(FindAppsWnd wnd, Runnable step) throws Exception {
        JobViewModel vm = new ViewModelProvider((FindAppsFrg) wnd.getSupportFragmentManager().getFragments().get(0)).get(AppListViewModel.class);
        WidgetHome.waitUntil("no load running", () -> vm.loadJob == null || !vm.loadJob.isActive());
        java.util.concurrent.CountDownLatch release = TestDevice.holdDefaultExecutor();
        AppSizeCalc.setRunning(true);
        try {
            assertTrue("Refresh is shown", ((Toolbar) wnd.findViewById(R.id.tbTop)).getMenu().findItem(R.id.menu_refresh).isVisible());
            ((Toolbar) wnd.findViewById(R.id.tbTop)).getMenu().performIdentifierAction(R.id.menu_refresh, 0);
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            assertTrue(vm.loadJob.isActive());
            step.run();
            for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } finally {
            release.countDown();
            AppSizeCalc.setRunning(false);
        }
    }

    /**
     * J38 as placed: the widget's settings window keeps the letters typed and, when left, draws them on the widget (a
     * grid after its leading cell, which shows the logo), and a letter's tap opens the search with it.
     */
    @Test
    public void placedWidgetDrawsItsLettersAndOpensTheSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = placeWithLetters(app);
        WidgetHome.waitUntil("the letters on the widget", () -> letters(app, id).equals(Arrays.asList("", "n", "w")));
        GridView grid = (GridView) first(WidgetHome.view(app, id), v -> v instanceof GridView);
        Intent started = WidgetHome.tap(app, first(grid.getChildAt(2), View::isClickable));
        assertEquals(FindAppsWnd.class.getName(), started.getComponent().getClassName());
        assertNotNull("the system finds the window the letter opens", app.getPackageManager().resolveActivity(started, 0));
        assertEquals("w", started.getStringExtra("init_txt"));
        // the leading cell opens the search without a text
        assertEquals(FindAppsWnd.class.getName(), WidgetHome.tap(app, first(grid.getChildAt(0), View::isClickable)).getComponent().getClassName());
        // and shows the logo
        assertNotNull(first(grid.getChildAt(0), v -> v instanceof ImageView && app.getString(R.string.logo).equals(v.getContentDescription())));
    }

    /** Below Android 12 the letters stand in rows of a list, whose leading cell shows the logo too (it was empty). */
    @Test
    @Config(shadows = BelowAndroid12.class, instrumentedPackages = "unnamed.DeviceCompatUtils")
    public void belowAndroid12TheListsLeadingCellShowsTheLogo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = placeWithLetters(app);
        WidgetHome.waitUntil("the list's rows", () -> {
            ListView list = (ListView) first(WidgetHome.view(app, id), v -> v instanceof ListView);
            if (list == null) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 600);
            return list.getChildCount() > 0;
        });
        ListView list = (ListView) first(WidgetHome.view(app, id), v -> v instanceof ListView);
        View leading = first(list.getChildAt(0), View::isClickable);
        assertNotNull(first(leading, v -> v instanceof ImageView && app.getString(R.string.logo).equals(v.getContentDescription())));
    }

    /** A placed widget whose settings window, left, keeps the letters "n w". */
    private static int placeWithLetters(Application app) throws Exception {
        WidgetHome.workManager(app);
        int id = WidgetHome.place(app, WidgetFindAppsProvider.class);
        // drawn first with its default letters, so the settings window, as it is left, must draw it again
        WidgetHome.waitUntil("the first drawing", () -> WidgetHome.view(app, id) != null);
        ActivityController<WidgetFindAppsConfWnd> conf = Robolectric.buildActivity(WidgetFindAppsConfWnd.class,
                WidgetHome.configure(app, WidgetFindAppsProvider.class, WidgetFindAppsConfWnd.class, id)).setup();
        ((EditText) conf.get().findViewById(R.id.wfa_label_text)).setText("n w");
        conf.pause();
        return id;
    }

    /** The app's Android 12 check answers as on an Android 11 device. */
    @Implements(DeviceCompatUtils.class)
    public static class BelowAndroid12 {
        @Implementation
        public static boolean isAndroid12OrLater() {
            return false;
        }
    }

    /** Shrunk as far as its provider lets a launcher resize it, one cell, the widget shows its icon over its title (its 1x1 layout). */
    @Test
    public void smallestWidgetShowsItsIconOverItsTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        int id = WidgetHome.place(app, WidgetFindAppsProvider.class);
        // the smallest size a launcher may give: the provider's minimum resize size, its minimum size where none is set
        TypedArray min = WidgetHome.providerInfo(app, WidgetFindAppsProvider.class,
                android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.minResizeWidth, android.R.attr.minResizeHeight);
        float density = app.getResources().getDisplayMetrics().density;
        int width = Math.round(min.getDimension(2, min.getDimension(0, 0)) / density);
        int height = Math.round(min.getDimension(3, min.getDimension(1, 0)) / density);
        WidgetHome.resize(app, WidgetFindAppsProvider.class, id, width, height, width, height);
        WidgetHome.waitUntil("the icon over the title", () -> first(WidgetHome.view(app, id), v -> v instanceof LinearLayout
                && ((LinearLayout) v).getOrientation() == LinearLayout.VERTICAL && ((LinearLayout) v).getChildAt(1) instanceof TextView) != null);
    }

    /** Letter buttons turned off and the settings window opened again: their size and letters are off too, as the untick left them. */
    @Test
    public void lettersTurnedOffKeepTheirSizeAndLettersOffWhenReopened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent forWidget = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        ActivityController<WidgetFindAppsConfWnd> conf = Robolectric.buildActivity(WidgetFindAppsConfWnd.class, forWidget).setup();
        ((CheckBox) conf.get().findViewById(R.id.wfa_label_enabled)).setChecked(false);
        conf.pause();
        WidgetHome.waitUntil("the setting saved", () -> app.getSharedPreferences("widget_find_apps", 0).contains(RootUtils.prefixedKey(7, "lb_e")));
        WidgetFindAppsConfWnd again = Robolectric.buildActivity(WidgetFindAppsConfWnd.class, forWidget).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.wfa_label_enabled)).isChecked());
        assertFalse(again.findViewById(R.id.wfa_label_size).isEnabled());
        assertFalse(again.findViewById(R.id.wfa_label_text).isEnabled());
    }

    /** The text of each cell of the widget's grid (laid out as a launcher's host does), "" for a cell without one. */
    static List<String> letters(Application app, int id) {
        List<String> letters = new ArrayList<>();
        GridView grid = (GridView) first(WidgetHome.view(app, id), v -> v instanceof GridView);
        if (grid == null) return letters;
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 600);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = (TextView) first(grid.getChildAt(i), v -> v instanceof TextView);
            letters.add(text == null ? "" : text.getText().toString());
        }
        return letters;
    }

    /** The first view in the tree under root, breadth first, that the check takes. */
    static View first(View root, Predicate<View> check) {
        ArrayDeque<View> views = new ArrayDeque<>();
        if (root != null) views.add(root);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (check.test(v)) return v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        return null;
    }
}
