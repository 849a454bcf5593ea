/*
 * Runs the main app-list screen: it hosts a ManageAllAppsFrg in R.id.main and shows that
 * fragment's count in a custom action-bar view. Options-menu items go first to the fragment and
 * then to this window, while drawer items open the other windows. Filter toggles flip booleans in
 * app preferences and ask the fragment to reload, and onPrepareOptionsMenu reads the same keys
 * back into checkmarks. A banner or an interstitial is shown on the first fragment resume and
 * whenever the grid-view preference differs from the value last remembered. Menu and drawer
 * visibility depends on the AdsState flags, root and the Android version.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import unnamed.ActivityProvider;
import unnamed.AdsState;
import unnamed.AppActivityHelper;
import unnamed.AppHostActivity;
import unnamed.AppPrefs;
import unnamed.BaseMainActivity2;
import unnamed.CommonUtils;
import unnamed.DeviceCompatUtils;
import unnamed.GridFilterFrg;
import unnamed.InsetsHandler;
import unnamed.BaseFragment;
import unnamed.LocaleManager2;
import unnamed.ManageAllAppsListener;
import unnamed.MiscAppUtils;
import unnamed.ObjectUtils;
import unnamed.RootUtils;
import unnamed.SideInsetPadder;
import unnamed.TaggedHandler;
import unnamed.ThemeAttributes;
import unnamed.ToggleListener;

public final class ManageAllAppsWnd extends BaseMainActivity2 implements ManageAllAppsListener, ToggleListener {
    public static final int DEFAULT_FLAGS;
    public TextView mCountText;
    /**
     * Grid-view preference as last seen, seeded in onCreate so that only a later change made while
     * this window was away triggers an ad in onResumeFragments.
     */
    public boolean mLastTryState;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetTopWnd(true);
        setContentView(R.layout.manage_all_apps_wnd);
        // Falls back to a light theme when the attribute is absent.
        final boolean lightTheme = ThemeAttributes.getBoolean(R.attr.isLightTheme, this, true);
        // Side inset padding for the banner and the list is installed only when transparent
        // navigation was actually set up.
        if (setupTransparentNavigation(lightTheme, requireView(R.id.coord), null)) {
            final SideInsetPadder v1 = new SideInsetPadder(3, requireView(R.id.ads_banner), false);
            final SideInsetPadder v2 = new SideInsetPadder(3, requireView(R.id.main), false);
            InsetsHandler.addInsetsHandler(this, v1, v2);
        }
        SetSupportActionBar(R.id.toolbar);

        final ActionBar actBar = getSupportActionBar();
        // The count view sits inside the custom action-bar layout; onManageAllAppsAction writes
        // into it.
        mCountText = blBaseGgFrgWnd.SetActionBarCustomView(actBar, R.layout.list_title,
                Gravity.CENTER_VERTICAL | Gravity.START)
                .findViewById(R.id.list_count);
        actBar.setDisplayShowCustomEnabled(true);

        mLastTryState = PrefWnd.isGridView(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuCompat.setGroupDividerEnabled(menu, true);
        InflateMenu(R.menu.manage_all_apps_wnd, menu);
        ActivityProvider.bindMenuItem(menu, menu.findItem(R.id.menu_icon_pack), new TaggedHandler(13, this));
        final AdsState adsState = AdsState.INSTANCE;
        // Go-pro shows only while ads are enabled and nothing is purchased, show-all-offers only
        // while enabled and purchased, and neither shows when ads are disabled.
        menu.findItem(R.id.menu_go_pro).setVisible(adsState.enabled.get() && !adsState.purchased.get());
        menu.findItem(R.id.menu_show_all_offers).setVisible(adsState.enabled.get() && adsState.purchased.get());
        // With ads off or a purchase made, more-apps moves to the overflow and the icon-pack item
        // is forced into the bar.
        if (!adsState.enabled.get() || adsState.purchased.get()) {
            final MenuItem more_apps_item = menu.findItem(R.id.menu_more_apps);
            if (more_apps_item != null) {
                more_apps_item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
            final MenuItem menu_icon_pack_item = menu.findItem(R.id.menu_icon_pack);
            if (menu_icon_pack_item != null) {
                menu_icon_pack_item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            }
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        AppActivityHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final FragmentManager fm = getSupportFragmentManager();
        final ManageAllAppsFrg f = (ManageAllAppsFrg) fm.findFragmentById(R.id.main);
        // The busy state is read before the fragment handles the item, and the fragment gets the
        // first chance at every item.
        final boolean is_tip_shown = (f != null) && f.isBusy();
        if ((f != null) && f.handleMenuItem(item)) {
            return true;
        }
        final int id = item.getItemId();
        if (id == R.id.menu_buy_pro) {
            AboutWnd.startForResult(this, 4, -1);
            return true;
        } else if (id == R.id.menu_large_cache) {
            // While the fragment is busy, large cache only shows a toast instead of opening its
            // window.
            if (is_tip_shown) {
                RootUtils.showToast(this, 0, MiscAppUtils.getFirstArrayString(this));
            } else {
                LargeCacheWnd.start(this);
            }
            return true;
        } else if (id == R.id.menu_sort_sys_apps || id == R.id.menu_show_non_openable) {
            if (id == R.id.menu_sort_sys_apps) {
                final boolean sort_sys = AppPrefs.getAppPreferences(this).getBoolean("show_sys_apps", true);
                final SharedPreferences.Editor editor = AppPrefs.getAppPreferences(this).edit();
                editor.putBoolean("show_sys_apps", !sort_sys);
                ObjectUtils.apply(editor);
            }
            if (id == R.id.menu_show_non_openable) {
                final boolean isShowNonOpenable = AppPrefs.getAppPreferences(this).getBoolean("show_non_openable_apps", false);
                final SharedPreferences.Editor editor = AppPrefs.getAppPreferences(this).edit();
                editor.putBoolean("show_non_openable_apps", !isShowNonOpenable);
                ObjectUtils.apply(editor);
            }
            // The preference is written even without a fragment; only the reload needs one.
            if (f != null) {
                f.reloadFilterPrefs();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Checkmarks are rebuilt from preferences each time the menu opens, so they match what the
        // toggles stored.
        MenuItem item = menu.findItem(R.id.action_reverse_sort);
        if (null != item) {
            item.setChecked(AppPrefs.getAppPreferences(this).getBoolean("reverse_sort", false));
        }
        item = menu.findItem(R.id.menu_sort_sys_apps);
        if (null != item) {
            item.setChecked(AppPrefs.getAppPreferences(this).getBoolean("show_sys_apps", true));
        }
        item = menu.findItem(R.id.menu_show_non_openable);
        if (null != item) {
            item.setChecked(AppPrefs.getAppPreferences(this).getBoolean("show_non_openable_apps", false));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        final boolean state = PrefWnd.isGridView(this);
        // Example: mLastTryState false, the user turned on grid view in preferences and came back,
        // state is true, so an ad is shown once and true is remembered.
        if (state != mLastTryState) {
            mLastTryState = state;
            if (GridFilterFrg.shouldShowAds(this)) {
                showBanner();
            } else {
                showInterstitial("/Ad/ManageAllApps");
            }
        }
        // The first resume of this instance always shows an ad and the delayed helper.
        if (1 == GetResumeFragmentsCalledCount()) {
            if (GridFilterFrg.shouldShowAds(this)) {
                showBanner();
            } else {
                showInterstitial("/Ad/ManageAllApps");
            }
            AppActivityHelper.showDelayed(this);
        }
    }

    @Override
    public final void onSupportActionModeFinished(ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        // The drawer is locked while an action mode is active and unlocked when it ends.
        setDrawerEnabled(true);
    }

    @Override
    public final void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        setDrawerEnabled(false);
    }

    @Override
    public final boolean accept(BaseFragment li) {
        return true;
    }

    @Override
    public final void onManageAllAppsAction(ManageAllAppsFrg listFrg, int count) {
        // The count is formatted with the app locale, so digits follow the chosen language.
        mCountText.setText(String.format(LocaleManager2.getAppLocale(), "%d", count));
    }

    @Override
    public final void onToggled(boolean checked) {
        // Registers and shows the helper only when the toggle is turned on and this is not the
        // launcher activity.
        if (!AppHostActivity.isLauncherActivity(this) && checked) {
            AppActivityHelper.getInstance().registerAndShow(this);
        }
    }

    @Override
    public final boolean onDrawerMenuItemClick(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.nav_menu_move) {
            MoveAppsWnd.start(this);
            return true;
        } else if (itemId == R.id.nav_menu_home) {
            // Home is this screen, so it is consumed without doing anything.
            return true;
        } else if (itemId == R.id.nav_menu_hide) {
            HideAppsWnd.launch(this);
            return true;
        } else if (itemId == R.id.nav_menu_archive) {
            ArchiveAppsWnd.start(this);
            return true;
        } else if (itemId == R.id.nav_menu_freeze) {
            // CLEAR_TOP brings back an instance of the target already on the stack, finishing the
            // windows above it, instead of stacking a second one.
            final Intent intent = new Intent(this, FreezeAppsWnd.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        } else if (itemId == R.id.nav_menu_by_group) {
            final Intent intent = new Intent(this, ShowAppsOfGroupsWnd.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        } else if (itemId == R.id.nav_menu_size_graph) {
            final Intent intent = new Intent(this, DashboardWnd.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        } else if (itemId == R.id.nav_menu_size_history) {
            if (!DeviceCompatUtils.isAndroid10OrLater()) {
                // Below Android 10 the click is not handled, matching populateDrawerMenu hiding
                // this item there.
                return false;
            }
            if (DeviceCompatUtils.isAndroid10OrLater()) {
                final Intent intent = new Intent(this, DeviceSizeHistoryWnd.class);
                startActivity(intent);
            }
            return true;
        } else if (itemId == R.id.nav_menu_pref) {
            PrefWnd.launchWithSourceOne(this);
            return true;
        } else if (itemId == R.id.nav_menu_better_gui) {
            AboutWnd.start(this);
            return true;
        } else if (itemId == R.id.nav_menu_my_icons) {
            PrefWnd.launchWithSourceTwo(this);
            return true;
        } else if (itemId == R.id.menu_more_apps) {
            PrefWnd.openMoreApps(this);
            return true;
        } else if (itemId == R.id.nav_menu_share) {
            CommonUtils.shareApp(this, 400);
            return true;
        }

        return super.onDrawerMenuItemClick(item);
    }


    @Override
    public final void inflateDrawerMenu(MenuInflater inflater, MenuBuilder menu) {
        inflater.inflate(R.menu.drawer_menu, menu);
        // Home is marked checked because this window is the home entry.
        menu.findItem(R.id.nav_menu_home).setChecked(true);
    }

    /**
     * Returns true whenever any item's visibility was set: my-icons only shows on rooted devices,
     * archive is hidden below Android 15 and size history below Android 10.
     */
    @Override
    public final boolean populateDrawerMenu(Menu menu) {
        boolean modified = false;
        final MenuItem item = menu.findItem(R.id.nav_menu_my_icons);
        if (null != item) {
            item.setVisible(RootUtils.isDeviceRooted());
            modified = true;
        }

        if (!DeviceCompatUtils.isAndroid15OrLater()) {
            final MenuItem item2 = menu.findItem(R.id.nav_menu_archive);
            if (null != item2) {
                item2.setVisible(false);
                modified = true;
            }
        }
        if (!DeviceCompatUtils.isAndroid10OrLater()) {
            final MenuItem item2 = menu.findItem(R.id.nav_menu_size_history);
            if (null != item2) {
                item2.setVisible(false);
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public final void onUsagePermissionChanged(boolean hasPermission) {
        // The list is refreshed only when the usage permission is granted, not when it is lost.
        if (hasPermission) {
            final FragmentManager fm = getSupportFragmentManager();
            final ManageAllAppsFrg f = (ManageAllAppsFrg) fm.findFragmentById(R.id.main);
            if (f != null) {
                f.refreshAppList(true);
            }
        }
    }

    @Override
    public final void onCleared() {
    }
}
