/*
 * Activity that shows a swipeable set of app-list pages for freezing apps, with a count in the
 * action bar, a side drawer that opens sibling screens and an options menu of filter toggles.
 * onCreate wires the view pager, its adapter and the tab strip, or an action-bar drop-down list
 * when the tabsVisible resource is false. The adapter's currentFragment is the shared state that
 * menu handling, the count callback and the permission callback all consult. Filters written to
 * shared preferences in onOptionsItemSelected are read back in onPrepareOptionsMenu to set the
 * check marks.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.frg.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.app2sd.frg.MyViewPager;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.ActivityProvider;
import unnamed.AdBannerHelper;
import unnamed.AdsState;
import unnamed.AppActivityHelper;
import unnamed.AppGroupHost;
import unnamed.AppHostActivity;
import unnamed.BaseMainActivity2;
import unnamed.BaseMenuActivity;
import unnamed.BaseFragment;
import unnamed.CommonUtils;
import unnamed.DeviceCompatUtils;
import unnamed.FabProvider;
import unnamed.FreezeAppsNavListener;
import unnamed.FreezeAppsPageListener;
import unnamed.GridFilterFrg;
import unnamed.InsetsHandler;
import unnamed.LocaleManager2;
import unnamed.ManageAllAppsListener;
import unnamed.MiscAppUtils;
import unnamed.ObjectUtils;
import unnamed.RootUtils;
import unnamed.SettingsFragment;
import unnamed.SideInsetPadder;
import unnamed.ThemeAttributes;
import unnamed.ToggleListener;
import unnamed.PermissionUtils;

public final class FreezeAppsWnd extends BaseMainActivity2 implements ManageAllAppsListener, FabProvider, ToggleListener
{
	public static final int INITIAL_COUNT;
	public TextView mCountView;
	public MyViewPager mVp;
	public MyPagerSlidingTabStrip mTs;
	public FreezeAppsPagerAdapter mPagerAdapter;
	public FloatingActionButton fab;
	/**
	 * Grid-view preference as last seen; onResumeFragments compares the live value against it to
	 * notice a change between resumes.
	 */
	public boolean mCachedPref = false;
	/**
	 * Read from a boolean resource in onCreate; when false the tab strip is hidden and pages are
	 * picked from action-bar list navigation instead.
	 */
	public boolean tabsVisible;

	static
	{
		INITIAL_COUNT = 0;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Default for the open counter, so the first ever open stores 1.
		int defaultCount = 0;
		super.onCreate(savedInstanceState);

		SetTopWnd(true);

		setContentView(R.layout.freeze_apps);

		boolean isTransparentNavigation =
			ThemeAttributes.getBoolean(R.attr.transparentNavigation, this, true);
		View cl = requireView(R.id.cl);
		// Inset padding is added to the top padder and the pager only when transparent navigation
		// was actually set up.
		if (setupTransparentNavigation(isTransparentNavigation, cl, null))
		{
			View topPadder = requireView(R.id.topPadder);
			SideInsetPadder ip1 = new SideInsetPadder(3, topPadder, false);

			View vp = requireView(R.id.vp);
			SideInsetPadder ip2 = new SideInsetPadder(3, vp, false);

			InsetsHandler.addInsetsHandler(this, ip1, ip2);
		}
		SetSupportActionBar(R.id.toolbar);

		// The action bar is used without a null check, so the layout's toolbar must exist.
		ActionBar ab = getSupportActionBar();
		{
			View vg = blBaseGgFrgWnd.SetActionBarCustomView(ab,
				R.layout.custom_title_count, Gravity.CENTER_VERTICAL | Gravity.START);
			// Filled later by onManageAllAppsAction and reset to 0 by OwnerCallbacks.onStart.
			mCountView = (TextView) vg.findViewById(R.id.cnt);
			ab.setDisplayShowCustomEnabled(true);
		}

		// Cached before any resume so onResumeFragments only reacts to a later change.
		mCachedPref = PrefWnd.isGridView(this);
		fab = (FloatingActionButton) requireView(R.id.fab);

		mVp = (MyViewPager) requireView(R.id.vp);
		// The pager keeps up to three pages on each side of the current one alive, so several list
		// fragments can exist at once.
		mVp.setOffscreenPageLimit(3);
		mVp.setPageMarginDrawable(R.drawable.page_margin);
		// A 4 dp gap between pages, converted to pixels.
		mVp.setPageMargin(PermissionUtils.dpToPxRounded(4));

		mPagerAdapter = new FreezeAppsPagerAdapter(this, getSupportFragmentManager());
		mVp.setAdapter(mPagerAdapter);

		mTs = (MyPagerSlidingTabStrip) requireView(R.id.pagerStrip);
		mTs.setViewPager(mVp);
		tabsVisible = getResources().getBoolean(R.bool.tabsVisible);
		mTs.setOnPageChangeListener(new FreezeAppsPageListener(this));
		if (!tabsVisible)
		{
			// Without tabs, the pages are chosen from a drop-down list in the action bar
			mTs.setVisibility(View.GONE);
			ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			Context ctxMenu = ab.getThemedContext();
			FreezeAppsPagerAdapter pagerAdapter = mPagerAdapter;
			// Drop-down titles come from the adapter's string resource ids; if the adapter has no
			// activity the title array stays null.
			int[] titleResIds = pagerAdapter.titleResIds;
			Context app2SdCtx = pagerAdapter.getActivity();
			String[] titles;
			if (app2SdCtx != null)
			{
				titles = new String[titleResIds.length];
				for (int i = 0; i < titles.length; ++i)
					titles[i] = app2SdCtx.getString(titleResIds[i]);
			}
			else
				titles = null;
			ArrayAdapter<String> listNavigationCbAdapter = new ArrayAdapter(ctxMenu,
				R.layout.support_simple_spinner_dropdown_item, titles);
			listNavigationCbAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			ab.setListNavigationCallbacks(listNavigationCbAdapter, new FreezeAppsNavListener(this));
		}

		// Counted only on a fresh start, not on recreation from saved state, so a rotation does
		// not bump it; a stored 4 becomes 5.
		if (savedInstanceState == null)
		{
			int appOpenC = (SettingsFragment.getAppPreferences(this).getInt("freeze_app_open_count", defaultCount));
			SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(this).edit();
			edit.putInt("freeze_app_open_count", ++appOpenC);
			ObjectUtils.apply(edit);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		// Shows dividers between menu groups.
		MenuCompat.setGroupDividerEnabled(menu, true);
		AdsState adsMgr = AdsState.INSTANCE;
		InflateMenu(R.menu.restore_actions, menu);

		MenuItem searchItem = menu.findItem(R.id.menu_search);
		ActivityProvider.setupSearchItem(menu, searchItem, new AppGroupHost(9, this));

		MenuItem removeAdsItem = menu.findItem(R.id.menu_go_pro);
		// Go-pro shows only when ads are enabled and not purchased; show-all-offers only when
		// enabled and purchased, so at most one of the two appears.
		if (removeAdsItem != null)
			removeAdsItem.setVisible(adsMgr.enabled.get() && !adsMgr.purchased.get());

		MenuItem restoreAdsItem = menu.findItem(R.id.menu_show_all_offers);
		if (restoreAdsItem != null)
			restoreAdsItem.setVisible(adsMgr.enabled.get() && adsMgr.purchased.get());

		// With ads off or bought, more-apps moves to overflow and search is always shown as a
		// collapsible action view.
		if (!adsMgr.enabled.get() || adsMgr.purchased.get())
		{
			MenuItem moreAppsItem = menu.findItem(R.id.menu_more_apps);
			if (moreAppsItem != null)
				moreAppsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
			searchItem = menu.findItem(R.id.menu_search);
			if (searchItem != null)
				searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}

		return true;
	}

	@Override
	public final void onDestroy()
	{
		AppActivityHelper.getInstance().onActivityDestroyed(this);
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		Fragment fragment = mPagerAdapter.currentFragment;
		ManageAllAppsFrg allAppsFrg = (fragment instanceof ManageAllAppsFrg) ? (ManageAllAppsFrg) fragment : null;
		// Busy state is read before dispatch so the cache item can be refused while the page is
		// working.
		boolean isOperationRunning = (allAppsFrg != null) ? allAppsFrg.isBusy() : false;
		// The current page gets first chance at the item; if it consumes it, nothing else runs and
		// true is returned.
		if (allAppsFrg != null && allAppsFrg.handleMenuItem(item))
			;
		else if (R.id.menu_show_system_app == item.getItemId() ||
			R.id.menu_hide_shut_app == item.getItemId())
		{
			if (R.id.menu_show_system_app == item.getItemId())
			{
				// Each toggle inverts the stored value using the same default as
				// onPrepareOptionsMenu; show_sys_apps defaults to true, so the first tap stores
				// false.
				boolean val = !SettingsFragment.getAppPreferences(this).getBoolean("show_sys_apps", true);
				SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(this).edit();
				edit.putBoolean("show_sys_apps", val);
				ObjectUtils.apply(edit);
			}
			if (R.id.menu_hide_shut_app == item.getItemId())
			{
				// show_non_openable_apps defaults to false, so the first tap stores true.
				boolean val = !SettingsFragment.getAppPreferences(this).getBoolean("show_non_openable_apps", false);
				SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(this).edit();
				edit.putBoolean("show_non_openable_apps", val);
				ObjectUtils.apply(edit);
			}
			// The current page re-reads the filter preferences so the toggle takes effect at once.
			if (allAppsFrg != null)
				allAppsFrg.reloadFilterPrefs();
		}
		else
		{
			int id = item.getItemId();
			if (id == R.id.menu_about)
				AboutWnd.startForResult(this, 7, -1);
			else if (id == R.id.menu_cache)
			{
				// While the page is busy a toast is shown instead of opening the cache screen.
				if (isOperationRunning)
					RootUtils.showToast(this, 0, MiscAppUtils.getFirstArrayString(this));
				else
					LargeCacheWnd.start(this);
			}
			else
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu)
	{
		// Check marks mirror stored preferences; the defaults here must match those used when
		// toggling, or the first tap would appear to do nothing.
		MenuItem menuReverseSort = menu.findItem(R.id.action_reverse_sort);
		if (menuReverseSort != null)
			menuReverseSort.setChecked(SettingsFragment.getAppPreferences(this).getBoolean("reverse_sort", false));
		MenuItem menuShowSystemApp = menu.findItem(R.id.menu_show_system_app);
		if (menuShowSystemApp != null)
			menuShowSystemApp.setChecked(SettingsFragment.getAppPreferences(this).getBoolean("show_sys_apps", true));
		MenuItem menuHideShutApp = menu.findItem(R.id.menu_hide_shut_app);
		if (menuHideShutApp != null)
			menuHideShutApp.setChecked(SettingsFragment.getAppPreferences(this).getBoolean("show_non_openable_apps", false));

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final void onResumeFragments()
	{
		super.onResumeFragments();

		boolean pref = PrefWnd.isGridView(this);
		// A changed grid preference triggers an ad refresh: a banner if the filter says ads should
		// show, otherwise an interstitial.
		if (pref != mCachedPref)
		{
			mCachedPref = pref;
			if (GridFilterFrg.shouldShowAds(this))
				showBanner();
			else
				showInterstitial("/Ad/FreezeApps");
		}

		// The same ad choice is made on the first resume only, together with the delayed helper
		// display.
		if (GetResumeFragmentsCalledCount() == 1)
		{
			if (GridFilterFrg.shouldShowAds(this))
				showBanner();
			else
				showInterstitial("/Ad/FreezeApps");
			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public final void onSupportActionModeFinished(ActionMode mode)
	{
		super.onSupportActionModeFinished(mode);

		// Leaving action mode re-enables the drawer, page swiping and tabs that were disabled when
		// it started.
		updateActionMode(true);
	}

	@Override
	public final void onSupportActionModeStarted(ActionMode mode)
	{
		super.onSupportActionModeStarted(mode);

		updateActionMode(false);
	}

	@Override
	public final void onManageAllAppsAction(ManageAllAppsFrg f, int cntSorted)
	{
		// Only the page on screen may update the count, since off-screen pages kept alive by the
		// pager also report.
		if (mPagerAdapter.isCurrentFragment(f))
			mCountView.setText(String.format(LocaleManager2.getAppLocale(), "%d", cntSorted));
	}

	@Override
	public final boolean accept(BaseFragment f)
	{
		// Same current-page test, used to accept events only from the visible fragment.
		return mPagerAdapter.isCurrentFragment(f);
	}

	public final void updateActionMode(boolean enable)
	{
		setDrawerEnabled(enable);
		mVp.swipeEnabled = enable;
		mTs.setTabsEnabled(enable);
	}

	@Override
	public final boolean populateDrawerMenu(Menu menu)
	{
		// Returns true when at least one drawer item was adjusted.
		boolean populate;
		MenuItem mi;

		mi = menu.findItem(R.id.menu_slide_purchase);
		if (mi != null)
		{
			// The purchase item is visible only on rooted devices.
			mi.setVisible(RootUtils.isDeviceRooted());
			populate = true;
		}
		else
			populate = false;
		// Archive is hidden below Android 15.
		if (!DeviceCompatUtils.isAndroid15OrLater())
		{
			mi = menu.findItem(R.id.menu_slide_archive);
			if (mi != null)
			{
				mi.setVisible(false);
				populate = true;
			}
		}
		// Device size history is hidden below Android 10, and the method returns true right away.
		if (!DeviceCompatUtils.isAndroid10OrLater())
		{
			mi = menu.findItem(R.id.menu_slide_device_size_history);
			if (mi != null)
			{
				mi.setVisible(false);
				return true;
			}
		}
		return populate;
	}

	@Override
	public final boolean onDrawerMenuItemClick(MenuItem menuItem)
	{
		if (menuItem.getItemId() == R.id.menu_slide_move_apps)
		{
			MoveAppsWnd.start(this);
			return true;
		}
		if (menuItem.getItemId() == R.id.menu_slide_manage_all_apps)
		{
			Intent intent = new Intent(this, ManageAllAppsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		if (menuItem.getItemId() == R.id.menu_slide_hide_app)
		{
			HideAppsWnd.launch(this);
			return true;
		}
		if (menuItem.getItemId() == R.id.menu_slide_archive)
		{
			ArchiveAppsWnd.start(this);
			return true;
		}
		// This screen is the freeze screen, so its own item is passed to the base class.
		if (menuItem.getItemId() == R.id.menu_slide_freeze)
			return super.onDrawerMenuItemClick(menuItem);
		if (menuItem.getItemId() == R.id.menu_slide_manage_by_group)
		{
			Intent intent = new Intent(this, ShowAppsOfGroupsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		if(menuItem.getItemId() == R.id.menu_slide_usage_stats)
		{
			Intent intent = new Intent(this, DashboardWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		// Below Android 10 the click is not handled and false is returned.
		if(menuItem.getItemId() == R.id.menu_slide_device_size_history)
		{
			if (DeviceCompatUtils.isAndroid10OrLater())
			{
				if (!DeviceCompatUtils.isAndroid10OrLater())
					return true;
				Intent intent = new Intent(this, DeviceSizeHistoryWnd.class);
				startActivity(intent);
				return true;
			}
			else
				return false;
		}
		if (menuItem.getItemId() == R.id.menu_slide_preferences)
		{
			PrefWnd.launchWithSourceOne(this);
			return true;
		}
		if (menuItem.getItemId() == R.id.menu_slide_about)
		{
			AboutWnd.start(this);
			return true;
		}
		if (menuItem.getItemId() == R.id.menu_slide_purchase)
		{
			PrefWnd.launchWithSourceTwo(this);
			return true;
		}
		if (menuItem.getItemId() == R.id.menu_more_apps)
		{
			PrefWnd.openMoreApps(this);
			return true;
		}
		if (menuItem.getItemId() == R.id.menu_slide_share_app)
		{
			CommonUtils.shareApp(this, 400);
			return true;
		}
		return super.onDrawerMenuItemClick(menuItem);
	}

	@Override
	public final void inflateDrawerMenu(MenuInflater inflater, MenuBuilder menu)
	{
		inflater.inflate(R.menu.slide_menu_start, menu);
		MenuItem miFreeze = menu.findItem(R.id.menu_slide_freeze);
		// Marks this screen as the current one; the inflated menu must contain this item.
		miFreeze.setChecked(true);
	}

	@Override
	public final void onUsagePermissionChanged(boolean granted)
	{
		// Only a grant refreshes the current page's list; a revoke does nothing here.
		if (granted)
		{
			Fragment fragment = mPagerAdapter.currentFragment;
			if (fragment instanceof ManageAllAppsFrg)
				((ManageAllAppsFrg) fragment).refreshAppList(true);
		}
	}

	@Override
	public final void onCleared()
	{
		AppHostActivity.isLauncherActivity(this);
	}

	@Override
	public final void onToggled(boolean started)
	{
		// Only forwarded when a toggle starts and this activity is not the launcher one.
		if (!AppHostActivity.isLauncherActivity(this) && started)
			AppActivityHelper.getInstance().onToggleStarted(this);
	}

	@Override
	public final FloatingActionButton getFab()
	{
		return fab;
	}

	/**
	 * Callbacks bound to a host activity that must be a FreezeAppsWnd; each method skips its work
	 * when the host is null.
	 */
	public static final class OwnerCallbacks extends BaseMenuActivity
	{
		@Override
		public final void onStart()
		{
			super.onStart();

			// Resets the action-bar count to 0 when started.
			FreezeAppsWnd ownerActivity = (FreezeAppsWnd) getHostActivity();
			if (ownerActivity != null)
				ownerActivity.mCountView.setText(String.format(LocaleManager2.getAppLocale(), "%d", 0));
		}

		@Override
		public final void onAdDisplayed()
		{
			// Once an ad is displayed, the host's ad manager, which must be an AdBannerHelper,
			// hides its ads.
			FreezeAppsWnd hostActivity = (FreezeAppsWnd) getHostActivity();
			if (hostActivity != null)
			{
				AdBannerHelper bannerHelper = (AdBannerHelper) hostActivity.GetAdManager();
				if (bannerHelper != null)
					bannerHelper.hideAds(hostActivity);
			}
		}
	}
}
