/*
 * Hosts a drawer activity whose content is a view pager of app-list pages, switched either by a
 * tab strip or, when the hide_apps_tabs_enabled resource is false, by an action-bar dropdown list.
 * The pager adapter tracks the current page. That page gets options-menu items first, and its
 * count reaches the action-bar count view through onManageAllAppsAction. Action-mode start and
 * finish lock and unlock the drawer, pager swiping and tabs together. Drawer items open the other
 * windows. onResumeFragments requests an ad on its first call and whenever the grid-view
 * preference changed since the last check.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.frg.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.app2sd.frg.MyViewPager;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionBarNavListener;
import unnamed.AdBannerHelper;
import unnamed.AdsState;
import unnamed.AppActivityHelper;
import unnamed.AppHostActivity;
import unnamed.AppInfoCache;
import unnamed.BaseMainActivity2;
import unnamed.BaseMenuActivity;
import unnamed.BaseFragment;
import unnamed.CommonUtils;
import unnamed.DeviceCompatUtils;
import unnamed.FabProvider;
import unnamed.GridFilterFrg;
import unnamed.HideAppsPageListener;
import unnamed.InsetsHandler;
import unnamed.LocaleManager2;
import unnamed.ManageAllAppsListener;
import unnamed.MiscAppUtils;
import unnamed.ObjectUtils;
import unnamed.ActivityProvider;
import unnamed.PermissionUtils;
import unnamed.RootUtils;
import unnamed.SettingsFragment;
import unnamed.SideInsetPadder;
import unnamed.TaggedHandler;
import unnamed.ThemeAttributes;
import unnamed.ToggleListener;

public final class HideAppsWnd extends BaseMainActivity2 implements ManageAllAppsListener,
		FabProvider, ToggleListener {
	public static final int firstTabIndex;

	static {
		firstTabIndex = 0;
	}

	public HideAppsPagerAdapter pagerAdapter;
	public MyViewPager viewPager;
	public MyPagerSlidingTabStrip tabStrip;
	public FloatingActionButton fab;
	/**
	 * Grid-view preference as last seen. onCreate seeds it, and onResumeFragments compares the
	 * current value against it so that it reacts to a change made while this activity was not
	 * resumed.
	 */
	public boolean lastTryFlag;
	/**
	 * Read from a boolean resource. When false, the tab strip is hidden and action-bar list
	 * navigation over the same pages is used instead.
	 */
	public boolean tabsEnabled;
	/**
	 * Count label inside the custom action-bar view. The current page and HideAppsFrg.onStart
	 * write to it.
	 */
	public TextView countView;

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and finishes the activities
	 * above it, instead of stacking a second copy.
	 */
	public static void launch(FragmentActivity from) {
		final Intent intent = new Intent(from, HideAppsWnd.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		from.startActivity(intent);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SetTopWnd(true);
		setContentView(R.layout.tabs_pager_with_drawer_layout);

		final boolean dark = ThemeAttributes.getBoolean(R.attr.isDarkTheme, this, true);
		// Only when the transparent navigation setup reports success are the drawer's nav view and
		// the FAB padded by the side insets.
		if (setupTransparentNavigation(dark, requireView(R.id.coordinator), null)) {
			InsetsHandler.addInsetsHandler(this,
					new SideInsetPadder(3, requireView(R.id.nav_view), false),
					new SideInsetPadder(3, requireView(R.id.fab), false));
		}

		SetSupportActionBar(R.id.toolbar);

		final ActionBar actionBar = getSupportActionBar();
		// The custom view holds the count label. setDisplayShowCustomEnabled(true) below is
		// required for the action bar to actually show it.
		final View customActionBarView = blBaseGgFrgWnd.SetActionBarCustomView(actionBar, R.layout.support_action_bar_custom_view,
				Gravity.START | Gravity.CENTER_VERTICAL);
		countView = customActionBarView.findViewById(R.id.count);
		actionBar.setDisplayShowCustomEnabled(true);
		
		lastTryFlag = PrefWnd.isGridView(this);

		fab = (FloatingActionButton) requireView(R.id.fab);

		// Set up the ViewPager, attaching the adapter and setting up a listener
		// for when the
		// user swipes between sections.
		viewPager = (MyViewPager) requireView(R.id.view_pager);
		// With a limit of 3, ViewPager keeps up to three pages on each side of the current one
		// alive, so switching pages does not recreate their fragments.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setPageMarginDrawable(R.drawable.edge_shadow);
		// A 4 dp gap between pages, drawn with the edge_shadow drawable.
		viewPager.setPageMargin(PermissionUtils.dpToPxRounded(4));

		final FragmentManager fm = getSupportFragmentManager();
		pagerAdapter = new HideAppsPagerAdapter(this, fm);

		viewPager.setAdapter(pagerAdapter);

		// Bind the viewPager with the tabs
		tabStrip = (MyPagerSlidingTabStrip) requireView(R.id.tabs);
		tabStrip.setViewPager(viewPager);
		tabsEnabled = getResources().getBoolean(R.bool.hide_apps_tabs_enabled);
		// The page listener is attached even when tabs are disabled, so page changes are still
		// reported in list-navigation mode.
		tabStrip.setOnPageChangeListener(new HideAppsPageListener(this));

		if (!tabsEnabled) {
			tabStrip.setVisibility(View.GONE);

			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			final Context context = actionBar.getThemedContext();

			// page titles are only available while the adapter has a context
			final int[] titleResIds = pagerAdapter.titleResIds;
			final Context adapterContext = pagerAdapter.getActivity();
			String[] items = null;
			if (adapterContext != null) {
				// Each title resource id becomes one dropdown entry, in page order, so list
				// position i selects pager page i.
				final int length = titleResIds.length;
				items = new String[length];
				for (int i = 0; i < length; i++)
					items[i] = adapterContext.getString(titleResIds[i]);
			}

			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					R.layout.support_simple_spinner_dropdown_item, items);

			adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item_2);
			actionBar.setListNavigationCallbacks(adapter, new ActionBarNavListener(this));
		}
		
		// Counted only on a fresh start, not when restoring saved state, so rotations do not
		// inflate it. A stored 4 becomes 5, and 0 is used when the key is absent.
		if (savedInstanceState == null) {
			final int countOfOpen = SettingsFragment.getAppPreferences(this).getInt("hide_app_open_count", 0);
			final SharedPreferences.Editor editor = SettingsFragment.getAppPreferences(this).edit();
			editor.putInt("hide_app_open_count", countOfOpen + 1);
			ObjectUtils.applyEditor(editor);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuCompat.setGroupDividerEnabled(menu, true);
		AdsState adsState = AdsState.INSTANCE;
		
		InflateMenu(R.menu.hide_apps, menu);

		// The hide-apps action group starts hidden. The search item gets its action view attached
		// through ActivityProvider.
		menu.setGroupVisible(R.id.hide_apps_action_group, false);
		MenuItem item = menu.findItem(R.id.action_search);
		ActivityProvider.attachActionView(menu, item, new TaggedHandler(10, this));

		item = menu.findItem(R.id.action_reverse_sort);
		if (null != item) {
			final String componentExtra = PrefWnd.componentExtra;
			final SharedPreferences prefs = SettingsFragment.getAppPreferences(this);
			// The reverse-sort check mark mirrors the "reverse_sort" preference, which defaults to
			// false.
			final boolean reverseSort = prefs.getBoolean("reverse_sort", false);
			item.setChecked(reverseSort);
		}
		
		item = menu.findItem(R.id.menu_go_pro);
		if (null != item)
			item.setVisible(adsState.enabled.get() && !adsState.purchased.get());
		item = menu.findItem(R.id.menu_show_all_offers);
		if (null != item) {
			item.setVisible(adsState.enabled.get() && adsState.purchased.get());
		}
		
		// without the pro version item, move more apps into the overflow menu and let search collapse
		if (!adsState.enabled.get() || adsState.purchased.get()) {
			item = menu.findItem(R.id.menu_more_apps);
			if (null != item)
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
			item = menu.findItem(R.id.action_search);
			if (null != item)
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}		

		return true;
	}

	@Override
	public final void onDestroy() {
		// Pairs with the registration done in onToggled.
		AppActivityHelper.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		boolean selMode = false;
		// The current page gets the first chance to handle the item. Its busy state also decides
		// whether the cache-total action is refused below.
		final Fragment fragment = pagerAdapter.currentFragment;
		
		if (fragment instanceof ManageAllAppsFrg) {
			final ManageAllAppsFrg frg = (ManageAllAppsFrg) fragment;
			selMode = frg.isBusy();
			if (frg.handleMenuItem(item))
				return true;
		}
		
		final int itemId = item.getItemId();
		if (itemId == R.id.action_upgrade) {
			AboutWnd.startForResult(this, 6, -1);
			return true;
		}

		if (itemId == R.id.action_cache_total) {
			// While the current page is busy, a toast is shown instead of opening LargeCacheWnd,
			// and the item still counts as handled.
			if (selMode) {
				// not support
				RootUtils.showToast(this, Toast.LENGTH_SHORT, MiscAppUtils.getFirstArrayString(this));
				return true;
			}

			LargeCacheWnd.start(this);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		
		final boolean gridView = PrefWnd.isGridView(this);
		// A changed grid-view setting triggers an ad: the banner if GridFilterFrg.shouldShowAds
		// allows it, otherwise an interstitial.
		if (gridView != lastTryFlag) {
			lastTryFlag = gridView;
			if (GridFilterFrg.shouldShowAds(this))
				showBanner();
			else
				showInterstitial("/Ad/HideApps");
		}
		
		// Only the first resume runs this, with the same banner-or-interstitial choice plus
		// AppActivityHelper.showDelayed. If the preference also changed before that first resume,
		// both blocks request an ad.
		if (1 == GetResumeFragmentsCalledCount()) {
			if (GridFilterFrg.shouldShowAds(this))
				showBanner();
			else
				showInterstitial("/Ad/HideApps");
			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public final void onSupportActionModeFinished(ActionMode mode) {
		super.onSupportActionModeFinished(mode);
		// Action mode ending passes true, which unlocks navigation again.
		setActionModeActive(true);
	}

	@Override
	public final void onSupportActionModeStarted(ActionMode mode) {
		super.onSupportActionModeStarted(mode);
		// Action mode starting passes false, so the drawer, swipes and tabs stay locked while a
		// selection is active.
		setActionModeActive(false);
	}

	public final void setActionModeActive(boolean active) {
		setDrawerEnabled(active);
		viewPager.swipeEnabled = active;
		tabStrip.setTabsEnabled(active);
	}

	@Override
	public final void onCleared() {
		AppHostActivity.isLauncherActivity(this);
	}

	@Override
	public final FloatingActionButton getFab() {
		return fab;
	}

	@Override
	public final void onToggled(boolean on) {
		// Registers only when on is true and this activity is not the launcher activity. onDestroy
		// unregisters.
		if (!AppHostActivity.isLauncherActivity(this))
			if (on)
				AppActivityHelper.getInstance().register(this);
	}

	@Override
	public final boolean accept(BaseFragment fragment) {
		return pagerAdapter.isCurrentFragment(fragment);
	}

	@Override
	public final void onManageAllAppsAction(ManageAllAppsFrg fragment, int count) {
		if (pagerAdapter.isCurrentFragment(fragment)) {
			// Ignores counts from pages that are not current, so a background page cannot
			// overwrite the label. The count is formatted in the app locale, so 12 becomes "12"
			// with that locale's digits.
			countView.setText(String.format(LocaleManager2.getAppLocale(), "%d", count));
		}
	}

	@Override
	public final void inflateDrawerMenu(MenuInflater inflater, MenuBuilder menu) {
		inflater.inflate(R.menu.move_apps_nav, menu);
		MenuItem item = menu.findItem(R.id.action_hide_apps);
		if (item != null)
			item.setChecked(true);
	}

	@Override
	public final boolean populateDrawerMenu(Menu menu) {
		boolean ret = false;
		MenuItem item;
		item = menu.findItem(R.id.action_auus_settings);
		if (item != null) {
			item.setVisible(RootUtils.isDeviceRooted());
			ret = true;
		}

		final AtomicBoolean refreshPending = AppInfoCache.refreshPending;
		if (!DeviceCompatUtils.isAndroid15OrLater()) {
			item = menu.findItem(R.id.action_archive_apps);
			if (item != null) {
				item.setVisible(false);
				ret = true;
			}
		}

		if (!DeviceCompatUtils.isAndroid10OrLater()) {
			item = menu.findItem(R.id.action_history);
			if (item != null) {
				item.setVisible(false);
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public final boolean onDrawerMenuItemClick(MenuItem item) {
		final int itemId = item.getItemId();
		Intent intent;
		if (itemId == R.id.action_move_apps) {
			MoveAppsWnd.start(this);
			return true;
		}
		if (itemId == R.id.action_manage_apps) {
			// transfer to ManageAllAppsWnd
			intent = new Intent(this, ManageAllAppsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		// already in this window
		if (itemId == R.id.action_hide_apps)
			return true;
		if (itemId == R.id.action_archive_apps) {
			ArchiveAppsWnd.start(this);
			return true;
		}
		if (itemId == R.id.action_autostart) {
			intent = new Intent(this, FreezeAppsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		if (itemId == R.id.action_show_apps) {
			intent = new Intent(this, ShowAppsOfGroupsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		if (itemId == R.id.action_dashboard) {
			intent = new Intent(this, DashboardWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		if (itemId == R.id.action_history) {
			// Below Android 10 the click is reported unhandled. populateDrawerMenu hides this item
			// there anyway.
			if (!DeviceCompatUtils.isAndroid10OrLater())
				return false;
			
			if (DeviceCompatUtils.isAndroid10OrLater()) {
				intent = new Intent(this, DeviceSizeHistoryWnd.class);
				startActivity(intent);
				return true;
			}
			return true;
		}
		if (itemId == R.id.action_aui_settings) {
			PrefWnd.launchWithSourceOne(this);
			return true;
		}
		if (itemId == R.id.action_about) {
			AboutWnd.start(this);
			return true;
		}
		if (itemId == R.id.action_auus_settings) {
			PrefWnd.launchWithSourceTwo(this);
			return true;
		}
		if (itemId == R.id.action_more_apps) {
			PrefWnd.openMoreApps(this);
			return true;
		}
		if (itemId == R.id.action_share) {
			CommonUtils.shareApp(this, 400);
			return true;
		}

		return super.onDrawerMenuItemClick(item);
	}

	@Override
	public final void onUsagePermissionChanged(boolean granted) {
		// Only a grant triggers work, and only when the current page is a ManageAllAppsFrg, whose
		// list is then reloaded.
		if (granted) {
			// refresh!
			final Fragment fragment = pagerAdapter.currentFragment;
			if (fragment instanceof ManageAllAppsFrg) {
				final ManageAllAppsFrg frg = (ManageAllAppsFrg) fragment;
				frg.refreshAppList(true);
			}
		}
	}
	
	/**
	 * Page hosted by HideAppsWnd. Its padding follows the side insets, it resets the count on
	 * start, and it hides the banner once its own ad is displayed.
	 */
	public static final class HideAppsFrg extends BaseMenuActivity {
		@Override
		public final void onViewCreated(View view, Bundle savedInstanceState) {
			// The page's padding follows the side insets, applied while the fragment is started.
			final SideInsetPadder padder = new SideInsetPadder(3, view, true);
			InsetsHandler.collectWhenStarted(this, padder);
		}

		@Override
		public final void onStart() {
			super.onStart();
			final HideAppsWnd activity = (HideAppsWnd) getHostActivity();
			// The host is null when the fragment is detached. Otherwise the count label is reset
			// to 0 in the app locale until the page reports its own count.
			if (null != activity) {
				final int tabIndex = HideAppsWnd.firstTabIndex;
				activity.countView.setText(String.format(LocaleManager2.getAppLocale(), "%d",
						0));
			}
		}
		
		@Override
		public final void onAdDisplayed() {
			final HideAppsWnd activity = (HideAppsWnd)getHostActivity();
			// If there is no host, or its ad manager is null, nothing is hidden.
			final AdBannerHelper imp = 
					null == activity ? null : (AdBannerHelper)activity.GetAdManager();
			if (null != imp)
				imp.hideAds(activity);
		}
	}
}
