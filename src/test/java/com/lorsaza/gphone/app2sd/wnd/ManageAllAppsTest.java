package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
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

/** J2: the app manager lists the installed apps; a tap on an app opens its details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ManageAllAppsTest {

    @Test
    public void tapOnAnAppOpensItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");

        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        List<String> shown = waitForList(wnd);
        System.out.println("list: " + shown);
        GridView grid = wnd.findViewById(R.id.grid_view);
        int weather = positionOf(grid, "Weather");
        assertTrue(shown.toString(), weather >= 0);
        View row = grid.getAdapter().getView(weather, null, grid);
        grid.performItemClick(row, weather, grid.getAdapter().getItemId(weather));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(wnd).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AppOptsWnd.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.example.weather", opened.getStringExtra(AppOptsWnd.EXTRA_PKG_NAME));
    }

    @Test
    public void sortReverseAndSearchReorderAndFilterTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("sort", "name").commit();
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        waitForList(wnd);
        GridView grid = wnd.findViewById(R.id.grid_view);
        assertTrue("sorted by name", positionOf(grid, "Notes") < positionOf(grid, "Weather"));

        Menu menu = ((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu();
        wnd.onOptionsItemSelected(menu.findItem(R.id.action_reverse_sort));
        settle();
        assertTrue(unnamed.SettingsFragment.getAppPreferences(app).getBoolean("reverse_sort", false));
        assertTrue("reverse order", positionOf(grid, "Weather") < positionOf(grid, "Notes"));

        MenuItem search = menu.findItem(R.id.menu_icon_pack);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("wea", false);
        settle();
        List<String> shown = new ArrayList<>();
        for (int p = 0; p < grid.getAdapter().getCount(); p++) TestDevice.collectText(grid.getAdapter().getView(p, null, grid), shown);
        assertTrue(shown.toString(), shown.contains("Weather") && !shown.contains("Notes"));
        search.collapseActionView();
        settle();
        assertTrue("the whole list shows again", positionOf(grid, "Notes") >= 0);
        assertTrue("the drawer works again after the search", wnd.getDrawerLayout().isEnabled());
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    static int positionOf(GridView grid, String label) {
        Adapter adapter = grid.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            List<String> texts = new ArrayList<>();
            TestDevice.collectText(adapter.getView(p, null, grid), texts);
            if (texts.contains(label)) return p;
        }
        return -1;
    }

    static List<String> waitForList(android.app.Activity wnd) throws InterruptedException {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 100 && labels.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            GridView grid = wnd.findViewById(R.id.grid_view);
            Adapter adapter = grid == null ? null : grid.getAdapter();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                TestDevice.collectText(adapter.getView(p, null, grid), labels);
            }
        }
        return labels;
    }
}
