/*
 * Shows archive-related app pages in a view pager driven by ArchiveAppsPagerAdapter. Page
 * switching uses a tab strip when the isSinglePane resource is true, and an action-bar list
 * dropdown otherwise; syncPageSelection keeps the dropdown and the pager on the same position. The
 * adapter's currentFragment is the page that matters: it gets the first chance at options items
 * and its count reports fill the action bar's count text. Opening or closing a contextual action
 * mode locks or unlocks the drawer, swiping and tabs together. The drawer menu opens the sibling
 * screens.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.frg.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.app2sd.frg.MyViewPager;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;

import unnamed.AppGroupHost;
import unnamed.InsetsHandler;
import unnamed.RootUtils;
import unnamed.MiscAppUtils;
import unnamed.BaseMenuActivity;
import unnamed.ObjectUtils;
import unnamed.ActivityProvider;
import unnamed.ThemeAttributes;
import unnamed.AdBannerHelper;
import unnamed.GridFilterFrg;
import unnamed.DeviceCompatUtils;
import unnamed.LocaleManager2;
import unnamed.BaseFragment;
import unnamed.BaseMainActivity2;
import unnamed.ArchivePageChangeListener;
import unnamed.CommonUtils;
import unnamed.PermissionUtils;
import unnamed.SideInsetPadder;
import unnamed.SettingsFragment;
import unnamed.ManageAllAppsListener;
import unnamed.AppHostActivity;
import unnamed.AppActivityHelper;
import unnamed.FabProvider;
import unnamed.AdsState;
import unnamed.ArchiveNavigationListener;
import unnamed.ToggleListener;

public final class ArchiveAppsWnd extends BaseMainActivity2 implements ManageAllAppsListener, FabProvider, ToggleListener {
   public static final int INITIAL_COUNT = 0;
   public FloatingActionButton fab;
   /**
    * Read from a boolean resource in onCreate. When false, the tab strip is hidden, the action bar
    * shows a list dropdown instead, and syncPageSelection also moves the dropdown selection.
    */
   public boolean isSinglePane;
   /**
    * Last grid-view preference seen; onResumeFragments compares against it to notice a change made
    * while this screen was in the background.
    */
   public boolean cachedPrefFlag;
   public ArchiveAppsPagerAdapter pagerAdapter;
   public MyViewPager viewPager;
   public MyPagerSlidingTabStrip tabStrip;
   /**
    * The count view from the action bar's custom layout, written by onManageAllAppsAction and
    * reset to 0 by a page's onStart.
    */
   public TextView countText;

   public static void start(FragmentActivity wnd) {
      // Below Android 15, as reported by DeviceCompatUtils, this call starts nothing.
      if (DeviceCompatUtils.isAndroid15OrLater()) {
         Intent intent = new Intent(wnd, ArchiveAppsWnd.class);
         intent.setFlags(67108864);
         wnd.startActivity(intent);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.SetTopWnd(true);
      this.setContentView(2131493688);
      boolean transNav = ThemeAttributes.getBoolean(2130968598, this, true);
      View rootView = this.requireView(2131297862);
      // The insets handler is added only when setupTransparentNavigation returns true; it pads the
      // sides of the root content and of the floating button.
      if (this.setupTransparentNavigation(transNav, rootView, null)) {
         InsetsHandler.addInsetsHandler(this, new SideInsetPadder(3, this.requireView(2131296338), false), new SideInsetPadder(3, this.requireView(2131297774), false));
      }

      this.SetSupportActionBar(2131297864);
      ActionBar bar = this.getSupportActionBar();
      View customView = blBaseGgFrgWnd.SetActionBarCustomView(bar, 2131492864, 8388627);
      this.countText = customView.findViewById(2131297584);
      bar.setDisplayShowCustomEnabled(true);
      // Seeded here, so the first onResumeFragments sees no change; that resume is handled by the
      // resume-count branch instead.
      this.cachedPrefFlag = PrefWnd.isGridView(this);
      this.fab = (FloatingActionButton) this.requireView(2131297774);
      this.viewPager = (MyViewPager) this.requireView(2131297622);
      this.viewPager.setOffscreenPageLimit(3);
      this.viewPager.setPageMarginDrawable(2131231186);
      this.viewPager.setPageMargin(PermissionUtils.dpToPxRounded(4));
      FragmentManager fm = this.getSupportFragmentManager();
      this.pagerAdapter = new ArchiveAppsPagerAdapter(this, fm);
      this.viewPager.setAdapter(this.pagerAdapter);
      this.tabStrip = (MyPagerSlidingTabStrip) this.requireView(2131297624);
      this.tabStrip.setViewPager(this.viewPager);
      // Must be read before the branch below, which chooses between tab strip and dropdown
      // navigation.
      this.isSinglePane = this.getResources().getBoolean(2131034137);
      this.tabStrip.setOnPageChangeListener(new ArchivePageChangeListener(this));
      if (!this.isSinglePane) {
         this.tabStrip.setVisibility(View.GONE);
         bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
         Context ctx = bar.getThemedContext();
         ArchiveAppsPagerAdapter pa = this.pagerAdapter;
         int[] navTitles = pa.titleResIds;
         Context ptc = pa.getActivity();
         String[] titles = null;
         // Titles are built only when the adapter has an activity, one string per entry of
         // titleResIds in the same order, so dropdown positions line up with pager positions.
         if (ptc != null) {
            int len = navTitles.length;
            titles = new String[len];

            for (int i = 0; i < len; ++i) {
               titles[i] = ptc.getString(navTitles[i]);
            }
         }

         ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, 2131493299, titles);
         adapter.setDropDownViewResource(2131493298);
         bar.setListNavigationCallbacks(adapter, new ArchiveNavigationListener(this));
      }

      // Counted only on a fresh start, not when the activity is recreated with saved state. For
      // example, a stored 4 becomes 5.
      if (savedInstanceState == null) {
         int openCount = SettingsFragment.getAppPreferences(this).getInt("archive_app_open_count", 0);
         SharedPreferences.Editor editor = SettingsFragment.getAppPreferences(this).edit();
         editor.putInt("archive_app_open_count", openCount + 1);
         ObjectUtils.apply(editor);
      }

   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      super.onCreateOptionsMenu(menu);
      MenuCompat.setGroupDividerEnabled(menu, true);
      // The ad flags are read through get() at each use, so each visibility check uses the current
      // value.
      AdsState state = AdsState.INSTANCE;
      this.InflateMenu(2131623967, menu);
      menu.setGroupVisible(2131297458, false);
      MenuItem abgm = menu.findItem(2131297486);
      ActivityProvider.bind(menu, abgm, new AppGroupHost(1, this));
      MenuItem miReverseSort = menu.findItem(2131297484);
      if (miReverseSort != null) {
         SharedPreferences prefs = SettingsFragment.getAppPreferences(this);
         boolean reverseSort = prefs.getBoolean("reverse_sort", false);
         miReverseSort.setChecked(reverseSort);
      }

      // The two ad items are mutually exclusive: enabled and not purchased shows miThemeAd,
      // enabled and purchased shows miRemoveAd, and disabled hides both.
      MenuItem miThemeAd = menu.findItem(2131297479);
      if (miThemeAd != null) {
         miThemeAd.setVisible(state.enabled.get() && !state.purchased.get());
      }

      MenuItem miRemoveAd = menu.findItem(2131297505);
      if (miRemoveAd != null) {
         miRemoveAd.setVisible(state.enabled.get() && state.purchased.get());
      }

      // With ads off or purchased, the item held in miBulkWipeMenu moves to the overflow and the
      // group item is pinned to the bar as a collapsible action view. For example, enabled=true
      // and purchased=false leaves the bar layout unchanged.
      if (!state.enabled.get() || state.purchased.get()) {
         MenuItem miBulkWipeMenu = menu.findItem(2131297471);
         if (miBulkWipeMenu != null) {
            miBulkWipeMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
         }

         MenuItem miGroup = menu.findItem(2131297486);
         if (miGroup != null) {
            miGroup.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_ALWAYS);
         }
      }

      return true;
   }

   @Override
   public void onDestroy() {
      // Balances the registration that onToggled may have made.
      AppActivityHelper.getInstance().unregister(this);
      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The current page gets the first chance to handle the item. Its busy state is read
      // first because the branch below depends on it.
      Fragment currentFragment = this.pagerAdapter.currentFragment;
      boolean busy = false;
      if (currentFragment instanceof ManageAllAppsFrg) {
         busy = ((ManageAllAppsFrg) currentFragment).isBusy();
         if (((ManageAllAppsFrg) currentFragment).handleMenuItem(item)) {
            return true;
         }
      }

      // Reached only when the current page did not consume the item. busy still holds the value
      // read before that page's handler ran.
      int itemId = item.getItemId();
      if (itemId == 2131297460) {
         AboutWnd.startForResult(this, 8, -1);
         return true;
      } else if (itemId == 2131297466) {
         // While the page is busy this item shows a toast instead of opening LargeCacheWnd.
         if (busy) {
            RootUtils.showToast(this, 0, MiscAppUtils.getFirstArrayString(this));
            return true;
         } else {
            LargeCacheWnd.start(this);
            return true;
         }
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onResumeFragments() {
      super.onResumeFragments();
      // A changed grid-view preference triggers a fresh ad choice: a banner when shouldShowAds
      // allows it, otherwise an interstitial tagged "/Ad/ArchiveApps".
      boolean isGV = PrefWnd.isGridView(this);
      if (isGV != this.cachedPrefFlag) {
         this.cachedPrefFlag = isGV;
         if (GridFilterFrg.shouldShowAds(this)) {
            this.showBanner();
         } else {
            this.showInterstitial("/Ad/ArchiveApps");
         }
      }

      // The same ad choice runs once, on the resume for which the base counter reads 1, followed
      // by the delayed AppActivityHelper display.
      if (this.GetResumeFragmentsCalledCount() == 1) {
         if (GridFilterFrg.shouldShowAds(this)) {
            this.showBanner();
         } else {
            this.showInterstitial("/Ad/ArchiveApps");
         }

         AppActivityHelper.showDelayed(this);
      }

   }

   @Override
   public void onSupportActionModeFinished(ActionMode mode) {
      super.onSupportActionModeFinished(mode);
      // Ending action mode passes true, which re-enables the drawer, pager swiping and tabs.
      this.setActionModeActive(true);
   }

   @Override
   public void onSupportActionModeStarted(ActionMode mode) {
      super.onSupportActionModeStarted(mode);
      // Starting action mode passes false, so the page cannot change while the contextual bar is
      // open.
      this.setActionModeActive(false);
   }

   @Override
   public void onManageAllAppsAction(ManageAllAppsFrg listView, int count) {
      // Reports from pages that are not current are dropped, so the count always belongs to the
      // visible page. The number is formatted with the app locale; for example, 12 becomes "12" in
      // that locale's digits.
      if (this.pagerAdapter.isCurrentFragment(listView)) {
         Locale lc = LocaleManager2.getAppLocale();
         this.countText.setText(String.format(lc, "%d", count));
      }
   }

   @Override
   public void onToggled(boolean enabled) {
      // Registers only when enabled and this is not the launcher activity; onDestroy unregisters.
      if (!AppHostActivity.isLauncherActivity(this) && enabled) {
         AppActivityHelper.getInstance().register(this);
      }
   }

   public void setActionModeActive(boolean enable) {
      // A single flag drives all three inputs, so they are always enabled or disabled together.
      this.setDrawerEnabled(enable);
      this.viewPager.swipeEnabled = enable;
      this.tabStrip.setTabsEnabled(enable);
   }

   @Override
   public void onCleared() {
      AppHostActivity.isLauncherActivity(this);
   }

   @Override
   public FloatingActionButton getFab() {
      return this.fab;
   }

   @Override
   public boolean accept(BaseFragment fragment) {
      // Accepts only the fragment the pager adapter currently treats as the shown page.
      return this.pagerAdapter.isCurrentFragment(fragment);
   }

   @Override
   public boolean onDrawerMenuItemClick(MenuItem item) {
      // Every matched id returns true after starting its screen. Unmatched ids fall through to the
      // base class.
      int id = item.getItemId();
      if (id == 2131297435) {
         MoveAppsWnd.start(this);
         return true;
      } else {
         Intent intent;
         if (id == 2131297434) {
            intent = new Intent(this, ManageAllAppsWnd.class);
            intent.setFlags(67108864);
            this.startActivity(intent);
            return true;
         } else if (id == 2131297461) {
            HideAppsWnd.launch(this);
            return true;
         } else if (id != 2131297437) {
            if (id == 2131297448) {
               intent = new Intent(this, FreezeAppsWnd.class);
               intent.setFlags(67108864);
               this.startActivity(intent);
               return true;
            } else if (id == 2131297443) {
               // Returns false, leaving the click unhandled, below Android 10; populateDrawerMenu
               // also hides this item there.
               if (!DeviceCompatUtils.isAndroid10OrLater()) {
                  return false;
               } else {
                  if (DeviceCompatUtils.isAndroid10OrLater()) {
                     intent = new Intent(this, DeviceSizeHistoryWnd.class);
                     this.startActivity(intent);
                  }

                  return true;
               }
            } else if (id == 2131297468) {
               intent = new Intent(this, ShowAppsOfGroupsWnd.class);
               intent.setFlags(67108864);
               this.startActivity(intent);
               return true;
            } else if (id == 2131297440) {
               intent = new Intent(this, DashboardWnd.class);
               intent.setFlags(67108864);
               this.startActivity(intent);
               return true;
            } else if (id == 2131297489) {
               PrefWnd.launchWithSourceOne(this);
               return true;
            } else if (id == 2131297432) {
               AboutWnd.start(this);
               return true;
            } else if (id == 2131297485) {
               PrefWnd.launchWithSourceTwo(this);
               return true;
            } else if (id == 2131297471) {
               PrefWnd.openMoreApps(this);
               return true;
            } else if (id == 2131297491) {
               CommonUtils.shareApp(this, 400);
               return true;
            } else {
               return super.onDrawerMenuItemClick(item);
            }
         } else {
            return true;
         }
      }
   }

   @Override
   public boolean populateDrawerMenu(Menu menu) {
      // The result is true when either item was found and its visibility set, even if the root
      // item ends up visible. For example, on Android 9 with neither item in the menu the result
      // is false.
      boolean populateUninstallItem = false;
      MenuItem miRootSwap = menu.findItem(2131297485);
      if (miRootSwap != null) {
         miRootSwap.setVisible(RootUtils.isSuVersionSupported());
         populateUninstallItem = true;
      }

      if (!DeviceCompatUtils.isAndroid10OrLater()) {
         MenuItem item = menu.findItem(2131297443);
         if (item != null) {
            item.setVisible(false);
            populateUninstallItem = true;
         }
      }

      return populateUninstallItem;
   }

   @Override
   public void inflateDrawerMenu(MenuInflater inflater, MenuBuilder menu) {
      inflater.inflate(2131623972, menu);
      // Marks this screen's own entry as checked in the drawer.
      MenuItem item = menu.findItem(2131297437);
      if (item != null) {
         item.setChecked(true);
      }

   }

   @Override
   public void onUsagePermissionChanged(boolean isEnabled) {
      // Only a grant refreshes anything, and only the current page if it is a ManageAllAppsFrg.
      // Other pages keep their lists until they refresh on their own.
      if (isEnabled) {
         Fragment frg = this.pagerAdapter.currentFragment;
         if (frg instanceof ManageAllAppsFrg) {
            ((ManageAllAppsFrg) frg).refreshAppList(true);
         }
      }

   }

   /**
    * The dropdown is updated only in its mode. The pager is moved only when the position differs,
    * so a call that already matches the pager's page does not set the same item again.
    */
   public static void syncPageSelection(ArchiveAppsWnd act, int pos) {
      ActionBar bar = act.getSupportActionBar();
      if (!act.isSinglePane) {
         bar.setSelectedNavigationItem(pos);
      }

      if (pos != act.viewPager.getCurrentItem()) {
         act.viewPager.setCurrentItem(pos);
      }

   }

    /**
     * Page-level hooks that reach the host through getActivity, cast to ArchiveAppsWnd. Each skips
     * its work when the fragment has no activity.
     */
    public static final class ArchiveAppsFragment extends BaseMenuActivity {
      public ArchiveAppsFragment() {
      }

      @Override
      public void onStart() {
         super.onStart();
         ArchiveAppsWnd act = (ArchiveAppsWnd) this.getActivity();
         if (act != null) {
            Locale lc = LocaleManager2.getAppLocale();
            // A started page shows a zero count until the next onManageAllAppsAction
            // report.
            act.countText.setText(String.format(lc, "%d", 0));
         }

      }

      @Override
      public void onAdDisplayed() {
         // When an ad is displayed on this page, the host's ad manager is asked to hide ads,
         // provided the host has one.
         ArchiveAppsWnd act = (ArchiveAppsWnd) this.getActivity();
         if (act != null) {
            AdBannerHelper adBannerHelper = (AdBannerHelper) act.GetAdManager();
            if (adBannerHelper != null) {
               adBannerHelper.hideAds(act);
            }
         }

      }

      @Override
      public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
         // Pads this page's root view for side insets once the fragment is started.
         InsetsHandler.collectWhenStarted(this, new SideInsetPadder(3, this.getView(), true));
      }
   }
}
