package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J10: the hide window offers the system apps; hiding the selected ones opens each app's info page in turn. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BatchHideAppsTest {

    /**
     * "More apps" in the hide window's menu opens the maker's page, as in the other app windows; "Help" its help page;
     * "Large cache" the large-cache window (the item group the window hides leaves it shown); the drawer's entries the
     * windows they name, its Root tools entry the root settings.
     */
    @Test
    public void menuAndDrawerEntriesOpenWhatTheyName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HideAppsWnd wnd = Robolectric.buildActivity(HideAppsWnd.class).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.Menu menu = wnd.GetMainToolbar().getMenu();
        android.view.MenuItem more = null;
        for (int i = 0; i < menu.size(); i++) {
            if (app.getString(com.lorsaza.gphone.app2sd.R.string.more_apps_title).contentEquals(menu.getItem(i).getTitle())) more = menu.getItem(i);
        }
        // beside the unpaid user's go-pro item it sits in the bar (the window moves it to the overflow only without that item)
        assertTrue(((androidx.appcompat.view.menu.MenuItemImpl) more).requestsActionButton());
        wnd.onOptionsItemSelected(more);
        Intent page = org.robolectric.Shadows.shadowOf(wnd).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && Intent.ACTION_VIEW.equals(page.getAction()));
        // "Help" opens the hide window's help page
        assertEquals(AboutWnd.class.getName(), BatchSteps.help(wnd).getComponent().getClassName());
        android.view.MenuItem large = wnd.GetMainToolbar().getMenu().findItem(com.lorsaza.gphone.app2sd.R.id.action_cache_total);
        assertTrue("the menu offers Large cache", large.isVisible());
        wnd.onOptionsItemSelected(large);
        assertEquals(LargeCacheWnd.class.getName(), org.robolectric.Shadows.shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        TestDevice.drawerOpensTheNamedWindows(wnd);
    }

    /** From an unpaid user's fourth use, the ads page keeps the menu's Go pro and More apps, and More apps opens its page (its menu was empty). */
    @Test
    public void theAdsPageKeepsGoProAndMoreApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 10).commit();
        HideAppsPagerAdapter.variant = 1; // the ads page second
        HideAppsWnd wnd = Robolectric.buildActivity(HideAppsWnd.class).setup().get();
        wnd.viewPager.setCurrentItem(1, false);
        wnd.invalidateOptionsMenu();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.Menu menu = wnd.GetMainToolbar().getMenu();
        assertTrue(menu.findItem(com.lorsaza.gphone.app2sd.R.id.menu_go_pro).isVisible());
        assertEquals("as in the other windows' menus", app.getString(com.lorsaza.gphone.app2sd.R.string.menu_go_pro),
                menu.findItem(com.lorsaza.gphone.app2sd.R.id.menu_go_pro).getTitle().toString());
        android.view.MenuItem more = menu.findItem(com.lorsaza.gphone.app2sd.R.id.menu_more_apps);
        assertTrue(more.isVisible());
        menu.performIdentifierAction(more.getItemId(), 0);
        assertEquals(Intent.ACTION_VIEW, org.robolectric.Shadows.shadowOf(wnd).getNextStartedActivity().getAction());
    }

    /** A paid user's item in the hide window's menu reads "All offers", as the app manager's does (it read "Go pro"). */
    @Test
    public void aPaidUsersItemReadsAllOffers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HideAppsWnd wnd = Robolectric.buildActivity(HideAppsWnd.class).setup().get();
        try {
            // the list page's signature check resets the purchase on this unsigned build, so the test buys again until the item shows
            android.view.MenuItem offers = null;
            for (long start = System.nanoTime(); (offers == null || !offers.isVisible()) && TestDevice.waiting(start); Thread.sleep(10)) {
                unnamed.AdsState.INSTANCE.purchased.set(true);
                wnd.invalidateOptionsMenu();
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                offers = wnd.GetMainToolbar().getMenu().findItem(com.lorsaza.gphone.app2sd.R.id.menu_show_all_offers);
            }
            assertTrue(offers.isVisible());
            assertEquals(app.getString(com.lorsaza.gphone.app2sd.R.string.menu_show_all_offers), offers.getTitle().toString());
        } finally {
            unnamed.AdsState.INSTANCE.purchased.set(false);
        }
    }

    @Test
    public void hidingOrUnhidingTheSelectedAppsOpensTheirAppInfoInTurn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatchSteps.installSystemApp(app, "com.example.browser", "Browser");
        BatchSteps.installSystemApp(app, "com.example.radio", "Radio");
        TestDevice.install(app, "com.example.notes", "Notes");
        BatchSteps.settingsOnDevice(app);

        HideAppsWnd wnd = Robolectric.buildActivity(HideAppsWnd.class).setup().get();
        ManageAllAppsFrg page = (ManageAllAppsFrg) wnd.pagerAdapter.currentFragment;
        List<String> shown = BatchSteps.waitForPage(page);
        System.out.println("hide page: " + shown);
        // turned to the second page, which lists no app here, the bar counts that page (it kept the first page's 2)
        wnd.viewPager.setCurrentItem(1, false);
        TestDevice.settle(20, 100, java.time.Duration.ofMillis(200), () -> "0".contentEquals(wnd.countView.getText()));
        assertEquals("0", wnd.countView.getText().toString());
        wnd.viewPager.setCurrentItem(0, false);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("com.example.browser", "com.example.radio")));
        assertTrue(shown.toString(), !shown.contains("com.example.notes"));
        // each tab is titled as the app filter titles the same rule: this page "Hideable apps", the unhide page "Hidden apps"
        String[] filters = PrefWnd.getTopWndTitles(wnd);
        for (int i = 0; i < wnd.pagerAdapter.getCount(); i++) {
            int type = wnd.pagerAdapter.pageTypes[i];
            if (type == 2 || type == 3) assertEquals(filters[type + 2], wnd.pagerAdapter.getPageTitle(i));
        }

        List<Intent> started = BatchSteps.recordStarts();
        BatchSteps.selectAndRun(page, wnd.fab, "com.example.radio", "com.example.browser");
        Intent hide = BatchSteps.takeStart(started, wnd);
        assertEquals(BatchHideAppsWnd.class.getName(), hide.getComponent().getClassName());
        assertTrue(hide.getBooleanExtra(BatchHideAppsWnd.HIDE_KEY, false));

        ActivityController<BatchHideAppsWnd> c = Robolectric.buildActivity(BatchHideAppsWnd.class, hide).setup();
        BatchHideAppsWnd batch = c.get();
        BatchSteps.idle(500);
        assertEquals(wnd.getString(2131886454), batch.getTitle().toString());
        // its opening notice tells what to tap: Disable
        List<String> notice = new java.util.ArrayList<>();
        TestDevice.collectText(((androidx.fragment.app.DialogFragment) batch.getSupportFragmentManager().findFragmentByTag(unnamed.DialogUtils.class.getName())).getDialog().getWindow().getDecorView(), notice);
        assertTrue(notice.toString(), notice.contains(wnd.getString(com.lorsaza.gphone.app2sd.R.string.hide_tip)));
        batch.fab.performClick();
        // on each App info page the user taps Disable
        for (String pkg : Arrays.asList("com.example.browser", "com.example.radio")) {
            app.getPackageManager().setApplicationEnabledSetting(pkg, android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        }
        List<String> opened = BatchSteps.followRun(c, Activity.RESULT_CANCELED);
        assertEquals(Arrays.asList("com.example.browser", "com.example.radio"), opened);
        assertTrue("the tip tells what to tap", org.robolectric.shadows.ShadowToast.showedToast(wnd.getString(com.lorsaza.gphone.app2sd.R.string.hide_toast)));
        assertTrue(batch.selectedPkgs.isEmpty());
        // the hide window's hidden page lists them now (it kept them on the hideable page, to be hidden again)
        wnd.viewPager.setCurrentItem(1, false);
        TestDevice.settle(20, 100, java.time.Duration.ofMillis(200), () -> "2".contentEquals(wnd.countView.getText()));
        assertEquals("2", wnd.countView.getText().toString());

        // the same apps selected on the hidden page: their app info in turn, with the tip to tap Enable
        List<Intent> unhide = BatchSteps.recordStarts();
        BatchSteps.selectAndRun((ManageAllAppsFrg) wnd.pagerAdapter.currentFragment, wnd.fab, "com.example.browser", "com.example.radio");
        ActivityController<BatchHideAppsWnd> u = Robolectric.buildActivity(BatchHideAppsWnd.class, BatchSteps.takeStart(unhide, wnd)).setup();
        BatchSteps.idle(500);
        u.get().fab.performClick();
        assertEquals(Arrays.asList("com.example.browser", "com.example.radio"), BatchSteps.followRun(u, Activity.RESULT_CANCELED));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(wnd.getString(com.lorsaza.gphone.app2sd.R.string.unhide_tip)));
    }

    /** While the apps' sizes are calculated, the hide window's status line counts the apps done (it sat in the memory panel, which the window hides). */
    @Test
    public void theStatusLineShowsTheSizeCalculation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatchSteps.installSystemApp(app, "com.example.browser", "Browser");
        HideAppsWnd wnd = Robolectric.buildActivity(HideAppsWnd.class).setup().get();
        ManageAllAppsFrg page = (ManageAllAppsFrg) wnd.pagerAdapter.currentFragment;
        BatchSteps.waitForPage(page);
        // the size calculation posts its count of apps done
        unnamed.PairKey.postKey(2, 5);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2/5", page.statusText.getText().toString());
        assertTrue(page.statusText.isShown());
        wnd.viewPager.setCurrentItem(1, false);
        assertEquals("the other page shows it too (the first page's handler blanked it)", "2/5",
                ((ManageAllAppsFrg) wnd.pagerAdapter.currentFragment).statusText.getText().toString());
    }
}
