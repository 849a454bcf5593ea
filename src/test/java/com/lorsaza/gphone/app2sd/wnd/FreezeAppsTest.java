package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import androidx.appcompat.widget.SearchView;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J13: the freeze window lists the apps that can be stopped; without root, freezing goes to the batch force-stop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class FreezeAppsTest {

    @Test
    public void freezingTheSelectedAppsStartsTheBatchForceStop() throws Exception {
        FreezeAppsWnd wnd = openListing("com.example.weather", "Weather", "com.example.notes", "Notes");
        ManageAllAppsFrg page = (ManageAllAppsFrg) wnd.mPagerAdapter.currentFragment;
        List<String> shown = BatchSteps.waitForPage(page);
        System.out.println("freeze page: " + shown);
        // turned to the second page, which lists no app here, the bar counts that page (it kept the first page's 3)
        wnd.mVp.setCurrentItem(1, false);
        TestDevice.settle(20, 100, java.time.Duration.ofMillis(200), () -> "0".contentEquals(wnd.mCountView.getText()));
        assertEquals("0", wnd.mCountView.getText().toString());
        wnd.mVp.setCurrentItem(0, false);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("com.example.weather", "com.example.notes")));
        // the page's text for an empty list tells what this page lists
        assertEquals("No apps can be frozen.", ((android.widget.TextView) page.requireView().findViewById(com.lorsaza.gphone.app2sd.R.id.empty_text)).getText().toString());

        List<Intent> started = BatchSteps.recordStarts();
        BatchSteps.selectAndRun(page, wnd.fab, "com.example.weather", "com.example.notes");
        Intent next = BatchSteps.takeStart(started, wnd);
        assertEquals(BatchForceStopAppsWnd.class.getName(), next.getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList("com.example.weather", "com.example.notes")),
                new HashSet<>(next.getStringArrayListExtra(BatchForceStopAppsWnd.PKG_NAMES_KEY)));
    }

    /** The search in the bar filters the list as the user types. */
    @Test
    public void typingInTheSearchFiltersTheList() throws Exception {
        FreezeAppsWnd wnd = openListing("com.example.weather", "Weather", "com.example.notes", "Notes");
        ManageAllAppsFrg page = (ManageAllAppsFrg) wnd.mPagerAdapter.currentFragment;
        MenuItem search = wnd.GetMainToolbar().getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Weath", false);
        List<String> shown = BatchSteps.waitForPage(page);
        long start = System.nanoTime();
        for (int i = 0; shown.size() > 1 && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 100, Duration.ofMillis(200));
            shown = BatchSteps.waitForPage(page);
        }
        assertEquals(Collections.singletonList("com.example.weather"), shown);
    }

    /** Installs the apps (package, label pairs), opens the freeze window and waits until its page lists Notes. */
    private static FreezeAppsWnd openListing(String... packagesAndLabels) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < packagesAndLabels.length; i += 2) TestDevice.install(app, packagesAndLabels[i], packagesAndLabels[i + 1]);
        FreezeAppsWnd wnd = Robolectric.buildActivity(FreezeAppsWnd.class).setup().get();
        assertTrue(BatchSteps.waitForPage((ManageAllAppsFrg) wnd.mPagerAdapter.currentFragment).contains("com.example.notes"));
        shadowOf(Looper.getMainLooper()).idle();
        return wnd;
    }

    /**
     * The menu's items do what their titles say: the launcher-icon filter, the large-cache window, the offers, the help
     * page, and "Reverse order", which is stored for the lists and ticked; the drawer's entries open the windows they
     * name (Root tools the root settings), More apps its page.
     */
    @Test
    public void menuAndDrawerEntriesDoWhatTheySay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreezeAppsWnd wnd = openListing("com.example.notes", "Notes");
        android.view.Menu menu = wnd.GetMainToolbar().getMenu();
        java.util.Map<String, MenuItem> byTitle = new java.util.HashMap<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) byTitle.put(String.valueOf(menu.getItem(i).getTitle()), menu.getItem(i));
        }
        wnd.onOptionsItemSelected(byTitle.get(app.getString(R.string.menu_show_non_openable)));
        assertTrue(unnamed.SettingsFragment.getAppPreferences(app).getBoolean("show_non_openable_apps", false));
        wnd.onOptionsItemSelected(byTitle.get(app.getString(R.string.menu_large_cache)));
        assertEquals(LargeCacheWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        wnd.onOptionsItemSelected(byTitle.get(app.getString(R.string.menu_remove_ads)));
        assertEquals(LicWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AboutWnd.class.getName(), BatchSteps.help(wnd).getComponent().getClassName());
        MenuItem reverse = byTitle.get("Reverse order");
        wnd.onOptionsItemSelected(reverse);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unnamed.SettingsFragment.getAppPreferences(app).getBoolean("reverse_sort", false));
        // the menu is built again; its item shows the order
        MenuItem shownOrder = wnd.GetMainToolbar().getMenu().findItem(reverse.getItemId());
        assertTrue(shownOrder.isCheckable() && shownOrder.isChecked());
        TestDevice.drawerOpensTheNamedWindows(wnd);
        // the menu's More apps sits in the bar beside the unpaid user's remove-ads item (the window moves it to the overflow only without that item)
        assertTrue(((androidx.appcompat.view.menu.MenuItemImpl) wnd.GetMainToolbar().getMenu().findItem(R.id.menu_more_apps)).requestsActionButton());
        androidx.appcompat.view.menu.MenuBuilder drawer = new androidx.appcompat.view.menu.MenuBuilder(wnd);
        wnd.inflateDrawerMenu(wnd.getMenuInflater(), drawer);
        assertTrue(wnd.onDrawerMenuItemClick(drawer.findItem(R.id.menu_more_apps)));
        assertEquals(Intent.ACTION_VIEW, shadowOf(wnd).getNextStartedActivity().getAction());
    }

    /** Without usage access a main window asks for it and tells why. */
    @Test
    public void withoutUsageAccessTheWindowAsksForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
        FreezeAppsWnd wnd = Robolectric.buildActivity(FreezeAppsWnd.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment)
                wnd.getSupportFragmentManager().findFragmentByTag("no_usage_permission_dlg");
        android.widget.TextView msg = ask.getDialog().findViewById(android.R.id.message);
        assertTrue(msg.getText().toString(), msg.getText().toString().contains("usage access"));
    }
}
