/*
 * An Android screen for moving apps, built around a swipeable pager of list pages. Its header
 * shows a tab strip or an action-bar dropdown, depending on a resource flag. Menu handlers look at
 * the adapter's current fragment and act on it when it is an AppListFragment. The drawer starts
 * other screens. Starting or ending a selection action mode locks or unlocks page switching
 * through setActionModeActive. On the first resume the pendingDialogCheck flag is armed, and the
 * first app-count report consumes it, showing at most one of the two nested message dialogs.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.frg.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.app2sd.frg.MyViewPager;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.AdBannerHelper;
import unnamed.AdsState;
import unnamed.AppActivityHelper;
import unnamed.AppHostActivity;
import unnamed.AppStorageUtils;
import unnamed.BaseMainActivity2;
import unnamed.BaseMenuActivity;
import unnamed.BaseTaskState;
import unnamed.CommonUtils;
import unnamed.DeviceCompatUtils;
import unnamed.DialogBuilders;
import unnamed.FabProvider;
import unnamed.GridFilterFrg;
import unnamed.InsetsHandler;
import unnamed.LocaleManager2;
import unnamed.MiscAppUtils;
import unnamed.MultiTaskHolder;
import unnamed.ObjectUtils;
import unnamed.PackageSizeCache;
import unnamed.PageChangeListener;
import unnamed.PageFragmentHost;
import unnamed.BaseApplication2;
import unnamed.BaseFragment;
import unnamed.DialogPrefs;
import unnamed.MessageDialogFragment;
import unnamed.MiscUtils;
import unnamed.PermissionUtils;
import unnamed.RootUtils;
import unnamed.SettingsFragment;
import unnamed.SideInsetPadder;
import unnamed.StorageVolumeHelper;
import unnamed.ThemeAttributes;
import unnamed.ToggleListener;
import unnamed.ActivityProvider;

/**
 * Also serves as the dropdown navigation listener (onNavigationItemSelected), the page host
 * (selectPage and accept), the FAB provider (getFab) and a toggle listener (onToggled).
 */
public final class MoveAppsWnd extends BaseMainActivity2 implements ActionBar.OnNavigationListener, PageFragmentHost, FabProvider, ToggleListener {
	public static final int DEFAULT_PAGE = 0;

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of this screen forward and finishes the
	 * activities above it, instead of stacking a second copy.
	 */
	public static void start(FragmentActivity act) {
		Intent intent = new Intent(act, MoveAppsWnd.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		act.startActivity(intent);
	}

	/**
	 * Its currentFragment is what every menu handler acts on, and its titles also fill the
	 * dropdown in list-navigation mode.
	 */
	public MoveAppsPagerAdapter pagerAdapter;
	public MyViewPager pager;
	/**
	 * Taken from the tabs_visible boolean resource; false means the tab strip is hidden and the
	 * action bar's list navigation is used instead.
	 */
	public boolean navigationMode;
	/**
	 * Armed only on the first fragment resume of a fresh (not recreated) instance, and cleared by
	 * the first onAppCountChanged call, so the dialog check runs once per creation.
	 */
	public boolean pendingDialogCheck;
	public FloatingActionButton fab;
	public MyPagerSlidingTabStrip tabStrip;
	public TextView countView;
	/**
	 * Grid-view preference as last seen; onResumeFragments compares against it to detect a change
	 * made while this screen was in the background.
	 */
	public boolean lastPrefState;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SetTopWnd(true);
		setContentView(R.layout.move_apps_wnd);

		// The light-theme attribute (default true) decides whether the navigation bar is set up as
		// transparent.
		boolean transparentNavBar = ThemeAttributes.getBoolean(
				R.attr.isLightTheme, this, true);
		// Side-inset padding for the drawer and the pager is installed only when the transparent
		// setup reports success.
		if (setupTransparentNavigation(transparentNavBar,
				requireView(R.id.nav_layout), null)) {
			SideInsetPadder drawerPadder = new SideInsetPadder(
					3,
					requireView(R.id.drawer_layout), false);
			SideInsetPadder pagerPadder = new SideInsetPadder(
					3,
					requireView(R.id.pager), false);
			InsetsHandler.addInsetsHandler(this, drawerPadder, pagerPadder);
		}

		SetSupportActionBar(R.id.toolbar);
		final ActionBar actBar = getSupportActionBar();
		// The list_title custom view supplies countView, which onAppCountChanged and
		// MoveAppsFragmentHost.onStart write into.
		View view = blBaseGgFrgWnd.SetActionBarCustomView(actBar,
				R.layout.list_title,
				Gravity.START|Gravity.CENTER_VERTICAL);
		countView = (TextView) view.findViewById(R.id.list_count);
		actBar.setDisplayShowCustomEnabled(true);

		// Captured here, before any resume, so the first onResumeFragments sees no change unless
		// the preference moves afterwards.
		lastPrefState = PrefWnd.isGridView(this);
		fab = (FloatingActionButton) requireView(R.id.fab);
		pager = (MyViewPager) requireView(R.id.pager);
		// Keeps up to four pages on each side of the current one alive, so switching tabs does not
		// recreate the list fragments.
		pager.setOffscreenPageLimit(4);
		pager.setPageMarginDrawable(R.drawable.empty_drawable);
		pager.setPageMargin(PermissionUtils.dpToPxRounded(4));
		pagerAdapter = new MoveAppsPagerAdapter(
				this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		tabStrip = (MyPagerSlidingTabStrip) requireView(R.id.tabs);
		navigationMode = getResources().getBoolean(R.bool.tabs_visible);
		tabStrip.setOnPageChangeListener(new PageChangeListener(this));
		tabStrip.setViewPager(pager);
		// In list mode the same pager titles feed a spinner, and a spinner choice reaches the
		// pager through onNavigationItemSelected and selectPage.
		if (!navigationMode) {
			tabStrip.setVisibility(View.GONE);
			actBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			ArrayAdapter<String> adapter;
			adapter = new ArrayAdapter<String>(actBar.getThemedContext(),
					R.layout.spinner_item_text, pagerAdapter.titles);
			adapter.setDropDownViewResource(
					R.layout.support_simple_spinner_dropdown_item);
			actBar.setListNavigationCallbacks(adapter, this);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuCompat.setGroupDividerEnabled(menu, true);
		InflateMenu(R.menu.move_apps_menu, menu);
		// The icon-pack item is bound to a MultiTaskHolder built from 11 and this activity.
		ActivityProvider.bindMenuItem(menu, menu.findItem(R.id.menu_icon_pack),
				new MultiTaskHolder(11, this));

		MenuItem menuItem = menu.findItem(R.id.action_reverse_sort);
		if (null != menuItem) {
			// The checkmark mirrors the stored reverse_sort flag, which defaults to false; the
			// reverse-sort handler invalidates the menu so this runs again.
			boolean order = SettingsFragment.getAppPreferences(this)
					.getBoolean("reverse_sort", false);
			menuItem.setChecked(order);
		}
		AdsState adState = AdsState.INSTANCE;
		menuItem = menu.findItem(R.id.menu_go_pro);
		if (null != menuItem) {
			// Go-pro shows only when ads are enabled and nothing is purchased; show-all-offers
			// needs both, so the two items are never visible together.
			final boolean visible = adState.enabled.get()
					&& (!adState.purchased.get());
			menuItem.setVisible(visible);
		}
		menuItem = menu.findItem(R.id.menu_show_all_offers);
		if (null != menuItem) {
			final boolean visible = adState.enabled.get()
					&& adState.purchased.get();
			menuItem.setVisible(visible);
		}
		// With ads off or purchased, more-apps drops into the overflow and the icon-pack item is
		// always shown in the bar.
		if ((!adState.enabled.get()) || adState.purchased.get()) {
			menuItem = menu.findItem(R.id.menu_more_apps);
			if (null != menuItem) {
				menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
			}
			menuItem = menu.findItem(R.id.menu_icon_pack);
			if (null != menuItem) {
				menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
						| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}
		}

		return true;
	}

	@Override
	public final void onDestroy() {
		// Undoes the registration that onToggled makes, before the base teardown runs.
		AppActivityHelper.getInstance().unregister(this);
		super.onDestroy();
	}

	/**
	 * Items specific to a page are handled only when the current page is an AppListFragment, and
	 * most of them are refused with a toast while that fragment is busy.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final Fragment fmt = pagerAdapter.currentFragment;
		boolean onRefreshing;
		if (fmt instanceof AppListFragment) {
			AppListFragment appFgmt = (AppListFragment) fmt;
			// The busy state is kept so the activity-level items below, large cache and ignored
			// apps, can be blocked too; it is false when the page is not an app list.
			onRefreshing = appFgmt.isBusy();
			final FragmentActivity activity = appFgmt.getHostActivity();
			final int itemId = item.getItemId();
			if (itemId == R.id.move_all) {
				if (appFgmt.isBusy()) {
					RootUtils.showToast(activity,
							0,
							MiscAppUtils.getFirstArrayString(activity));
				} else {
					// A null or empty pending list makes move-all do nothing, but the item is
					// still reported as handled.
					final String[] packageNames = appFgmt.pendingPackageNames;
					if ((null != packageNames) && (0 != packageNames.length)) {
						final FragmentActivity safeActivity = appFgmt.getHostActivity();
						if (null != safeActivity) {
							ArrayList<String> pkgList;
							PrefWnd.loadPinnedPackages(safeActivity);
							// Pinned packages are left out; for example, pending {a, b, c} with b
							// pinned gives {a, c}. With no pins, the whole array is copied.
							if (PrefWnd.pinnedPackages.size() > 0) {
								pkgList = new ArrayList<String>(
										packageNames.length);
								for (String pk : packageNames) {
									if (!PrefWnd.isPinned(
											safeActivity, pk)) {
										pkgList.add(pk);
									}
								}
							} else {
								pkgList = new ArrayList<String>(
										Arrays.asList(packageNames));
							}
							// With the root mover on, the remaining packages are toggled into a
							// selection, starting action mode first if none exists; otherwise a
							// batch move starts, with a direction of true only when moveMode is 1.
							if (PrefWnd.isRootAppMoverEnabled(
									safeActivity)) {
								if (pkgList.size() > 0) {
									if (null == appFgmt.actionMode) {
										appFgmt.startActionMode();
									}
									for (String pk : pkgList) {
										appFgmt.toggleSelection(pk);
									}
								}
							} else {
								final boolean moveTo = (appFgmt.moveMode == 1);
								if (!pkgList.isEmpty()) {
									BatchMoveAppsWnd.launchBatchMove(
											safeActivity, pkgList,
											moveTo, -1, true);
								}
							}
						}
					}
				}
				return true;
			} else if (itemId == R.id.action_start_selection) {
				if (appFgmt.isBusy()) {
					RootUtils.showToast(activity,
							0,
							MiscAppUtils.getFirstArrayString(activity));
				} else {
					appFgmt.startActionMode();
				}
				return true;
			} else if (itemId == R.id.action_sort) {
				if (appFgmt.isBusy()) {
					RootUtils.showToast(activity,
							0,
							MiscAppUtils.getFirstArrayString(activity));
				} else {
					AppListFragment.ChoiceDialog.showFor(appFgmt);
				}
				return true;
			} else if (itemId == R.id.action_reverse_sort) {
				if (appFgmt.isBusy()) {
					RootUtils.showToast(activity,
							0,
							MiscAppUtils.getFirstArrayString(activity));
				} else {
					// Flips the stored flag; for example, stored false becomes true. The flag is
					// saved and the fragment is told, and invalidateOptionsMenu refreshes the
					// checkmark.
					boolean order = !(SettingsFragment.getAppPreferences(activity)
							.getBoolean("reverse_sort", false));
					appFgmt.reverseSort = order;
					SharedPreferences prefs = SettingsFragment.getAppPreferences(activity);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("reverse_sort", order);
					ObjectUtils.applyEditor(editor);
					appFgmt.sendSortChanged();
					activity.invalidateOptionsMenu();
				}
				return true;
			} else if (itemId == R.id.action_manual_refresh) {
				if (appFgmt.isBusy()) {
					RootUtils.showToast(activity,
							0,
							MiscAppUtils.getFirstArrayString(activity));
				} else {
					// The refresh spinner is shown only if the fragment has an enabled swipe
					// layout, but the forced list refresh runs either way.
					if ((null != appFgmt.swipeRefresh)
							&& appFgmt.swipeRefresh.isEnabled()) {
						SwipeRefreshLayout swipeRefresh = appFgmt.swipeRefresh;
						if (!swipeRefresh.isRefreshing()) {
							swipeRefresh.setRefreshing(true);
						}
					}
					appFgmt.refreshAppList(true);
				}
				return true;
			} else if (itemId == R.id.action_free_all_cache) {
				if (appFgmt.isBusy()) {
					RootUtils.showToast(activity,
							0,
							MiscAppUtils.getFirstArrayString(activity));
				} else if (appFgmt.eventSink.closed) {
					final FragmentActivity safeActivity = appFgmt.getHostActivity();
					if (null != safeActivity) {
						safeActivity.startActivity(
								new Intent(safeActivity, FreeAllCacheWnd.class));
					}
				}
				return true;
			} else if ((R.id.menu_go_pro == itemId) || (R.id.menu_show_all_offers == itemId)) {
				if (appFgmt.isBusy()) {
					RootUtils.showToast(activity,
							0,
							MiscAppUtils.getFirstArrayString(activity));
				} else {
					AdsState adState = AdsState.INSTANCE;
					// With ads enabled the licence screen is offered; otherwise a notice dialog is
					// shown.
					if (adState.enabled.get()) {
						LicWnd.startIfEnabled(activity);
					} else {
						AppListFragment.showNoticeDialog(activity);
					}
				}
				return true;
			} else if (itemId == R.id.menu_more_apps) {
				// Unlike the other page items, more-apps is not blocked while the fragment is
				// busy.
				PrefWnd.openMoreApps(activity);
				return true;
			}
		} else {
			onRefreshing = false;
		}

		// These items work from any page; anything not matched here falls through to the base
		// class.
		final int itemId = item.getItemId();
		if (itemId == R.id.menu_buy_pro) {
			AboutWnd.startForResult(this, 5, -1);
			return true;
		} else if (itemId == R.id.menu_large_cache) {
			if (onRefreshing) {
				RootUtils.showToast(this,
						0,
						MiscAppUtils.getFirstArrayString(this));
			} else {
				LargeCacheWnd.start(this);
			}
			return true;
		} else if (itemId == R.id.ignored_apps) {
			if (onRefreshing) {
				RootUtils.showToast(this,
						0,
						MiscAppUtils.getFirstArrayString(this));
			} else {
				IgnoredMovableAppsWnd.launchForResult(this, -1);
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Menu items are adjusted only when the current page is an app list and the menu has
		// already been created and is not empty.
		final Fragment fmt = pagerAdapter.currentFragment;
		if (!(fmt instanceof AppListFragment)) {
			return super.onPrepareOptionsMenu(menu);
		}
		if (IsOnCreateOptionsMenuCalled() && (menu.size() > 0)) {
			MenuItem menuItem = menu.findItem(R.id.move_all);
			boolean visible = false;
			AppListFragment appFgmt = (AppListFragment) fmt;
			final FragmentActivity safeActivity = appFgmt.getHostActivity();
			if (null != safeActivity) {
				// Move-all is visible only when moveMode is not 2 and at least one pending package
				// is unpinned; for example, pending {a} with a pinned keeps it hidden.
				if (2 != appFgmt.moveMode) {
					final String[] pkgNames = appFgmt.pendingPackageNames;
					if (null != pkgNames) {
						PrefWnd.loadPinnedPackages(safeActivity);
						if (PrefWnd.pinnedPackages.size() > 0) {
							for (String pk : pkgNames) {
								if (!PrefWnd.isPinned(safeActivity, pk)) {
									visible = true;
									break;
								}
							}
						} else if (pkgNames.length > 0) {
							visible = true;
						}
					}
				}
			}
			menuItem.setVisible(visible);
			menuItem = menu.findItem(R.id.action_start_selection);
			menuItem.setVisible(true);
			// Start-selection is always visible, but it is enabled only when there are pending
			// packages; a null array counts as zero.
			final String[] pkgNames = appFgmt.pendingPackageNames;
			menuItem.setEnabled(((null == pkgNames) ? 0
					: pkgNames.length) != 0);
			menuItem = menu.findItem(R.id.ignored_apps);
			// The ignored-apps entry is hidden in moveMode 2, the same mode that hides move-all.
			menuItem.setVisible(appFgmt.moveMode != 2);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		boolean prefState = PrefWnd.isGridView(this);
		// A grid-view preference change triggers a banner when shouldShowAds allows it, and
		// otherwise an interstitial.
		if (prefState != lastPrefState) {
			lastPrefState = prefState;
			if (GridFilterFrg.shouldShowAds(this)) {
				showBanner();
			} else {
				showInterstitial("/Ad/MoveApps");
			}
		}
		// Runs only on the first fragment resume. The dialog check is skipped after a recreation
		// such as a rotation, but the ad choice and the delayed helper call still happen.
		if (1 == GetResumeFragmentsCalledCount()) {
			if (!IsReCreated()) {
				pendingDialogCheck = true;
			}
			if (GridFilterFrg.shouldShowAds(this)) {
				showBanner();
			} else {
				showInterstitial("/Ad/MoveApps");
			}
			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public final void onSupportActionModeFinished(ActionMode mode) {
		super.onSupportActionModeFinished(mode);
		// Passes true when the selection mode ends, re-enabling the drawer, pager swiping and
		// tabs.
		setActionModeActive(true);
	}

	@Override
	public final void onSupportActionModeStarted(ActionMode mode) {
		super.onSupportActionModeStarted(mode);
		// Passes false when a selection mode starts, so the page cannot change while items are
		// being selected.
		setActionModeActive(false);
	}

	@Override
	public final void onToggled(boolean on) {
		// Registers with the helper only when switched on and this is not the launcher activity;
		// onDestroy unregisters.
		if (!AppHostActivity.isLauncherActivity(this)) {
			if (on) {
				AppActivityHelper.getInstance().register(this);
			}
		}
	}

	@Override
	public final boolean onDrawerMenuItemClick(MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == R.id.nav_menu_move) {
			// already on this screen
			return true;
		} else if (itemId == R.id.nav_menu_home) {
			Intent intent = new Intent(this, ManageAllAppsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		} else if (itemId == R.id.nav_menu_hide) {
			HideAppsWnd.launch(this);
			return true;
		} else if (itemId == R.id.nav_menu_archive) {
			ArchiveAppsWnd.start(this);
			return true;
		} else if (itemId == R.id.nav_menu_freeze) {
			Intent intent = new Intent(this, FreezeAppsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		} else if (itemId == R.id.nav_menu_by_group) {
			Intent intent = new Intent(this, ShowAppsOfGroupsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		} else if (itemId == R.id.nav_menu_size_graph) {
			Intent intent = new Intent(this, DashboardWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		} else if (itemId == R.id.nav_menu_size_history) {
			// Below Android 10 the item is reported as unhandled; populateDrawerMenu also hides it
			// there.
			if (!DeviceCompatUtils.isAndroid10OrLater()) {
				return false;
			}
			if (DeviceCompatUtils.isAndroid10OrLater()) {
				Intent intent = new Intent(this, DeviceSizeHistoryWnd.class);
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
			CommonUtils.shareApp(
					this, 400);
			return true;
		}
		return super.onDrawerMenuItemClick(item);
	}

	@Override
	public final void inflateDrawerMenu(MenuInflater inflater, MenuBuilder builder) {
		inflater.inflate(R.menu.drawer_menu, builder);
		// Marks this screen's entry as the checked one in the drawer.
		MenuItem menuItem = builder.findItem(R.id.nav_menu_move);
		menuItem.setChecked(true);
	}

	@Override
	public final boolean populateDrawerMenu(Menu menu) {
		boolean changed = false;
		MenuItem menuItem = menu.findItem(R.id.nav_menu_my_icons);
		if (null != menuItem) {
			menuItem.setVisible(RootUtils.isDeviceRooted());
			changed = true;
		}
		if (!DeviceCompatUtils.isAndroid15OrLater()) {
			menuItem = menu.findItem(R.id.nav_menu_archive);
			if (null != menuItem) {
				menuItem.setVisible(false);
				changed = true;
			}
		}
		if (!DeviceCompatUtils.isAndroid10OrLater()) {
			menuItem = menu.findItem(R.id.nav_menu_size_history);
			if (null != menuItem) {
				menuItem.setVisible(false);
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public final void onUsagePermissionChanged(boolean on) {
		// Once usage permission is granted, the current list is force-refreshed; revocation is
		// ignored.
		if (on) {
			final Fragment fmt = pagerAdapter.currentFragment;
			if (fmt instanceof AppListFragment) {
				AppListFragment appFgmt = (AppListFragment) fmt;
				appFgmt.refreshAppList(true);
			}
		}
	}

	/**
	 * The same flag drives the drawer, pager swiping and the tabs, so all three are always locked
	 * or unlocked together.
	 */
	public final void setActionModeActive(boolean active) {
		setDrawerEnabled(active);
		pager.swipeEnabled = active;
		tabStrip.setTabsEnabled(active);
	}

	@Override
	public final void onCleared() {
		AppHostActivity.isLauncherActivity(this);
	}

	@Override
	public final boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Dropdown positions map directly to pager page indexes.
		selectPage(itemPosition);
		return true;
	}

	@Override
	public final FloatingActionButton getFab() {
		return fab;
	}

	@Override
	public final boolean accept(BaseFragment child) {
		// Lets a child fragment check whether it is the page currently shown.
		return pagerAdapter.isCurrentFragment(child);
	}

	@Override
	public final void selectPage(int position) {
		final ActionBar actBar = getSupportActionBar();
		// In list mode the dropdown is synced first; the pager is moved only when it is not
		// already on that page.
		if (!navigationMode) {
			actBar.setSelectedNavigationItem(position);
		}
		if (position != pager.getCurrentItem()) {
			pager.setCurrentItem(position);
		}
	}

	public final void onAppCountChanged(AppListFragment appFgmt, int count) {
		// Counts from pages other than the current one are ignored for display, and the number is
		// formatted in the app locale.
		if (pagerAdapter.isCurrentFragment(appFgmt)) {
			countView.setText(String.format(
					LocaleManager2.getAppLocale(),
					"%d", count));
		}
		if (!pendingDialogCheck) {
			return;
		}
		pendingDialogCheck = false;
		// The format-as-internal dialog comes first; once it is chosen the method returns, whether
		// or not a copy was already showing.
		boolean formatAsInternal = !DialogPrefs.isHidden("FormatAsInternalMsgDlgFrg")
				&& ni.shouldFormatAsInternal(this);
		if (formatAsInternal) {
			FragmentManager fm = getSupportFragmentManager();
			// The tag lookup prevents a duplicate dialog, and IsWndInvalid blocks showing one on
			// an invalid window.
			if ((null == fm.findFragmentByTag("com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd$ni"))
					&& !blBaseGgFrgWnd.IsWndInvalid(this)) {
				MiscUtils.showDialogSafely(this, new ni(), fm,
						"com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd$ni");
			}
			return;
		}
		if (DialogPrefs.isHidden("NoApp2SDMsgDlgFrg")) {
			return;
		}
		PackageSizeCache provider = BaseApplication2.getInstance().packageSizeCache;
		// Any package returned by the filtered query, or an Android One or Go device, ends the
		// check without a dialog.
		if (provider.getFilteredPackageNames(this, 2, 4, false, true, false).length > 0
				|| DeviceCompatUtils.isAndroidOne(this)
				|| DeviceCompatUtils.isGoExperience(this)) {
			return;
		}
		// The two lists are searched in turn against manufacturer or brand, ignoring case, so
		// "Redmi" matches "redmi". The result is the same as one eight-name list.
		String[] sdCardKeys = {"xiaomi", "redmi", "google", "oppo", "vivo", "meizu"};
		String[] otherKeys = {"huawei", "asus"};
		boolean listed = false;
		for (String key : sdCardKeys) {
			if (key.equalsIgnoreCase(Build.MANUFACTURER)
					|| key.equalsIgnoreCase(Build.BRAND)) {
				listed = true;
				break;
			}
		}
		if (!listed) {
			for (String key : otherKeys) {
				if (key.equalsIgnoreCase(Build.MANUFACTURER)
						|| key.equalsIgnoreCase(Build.BRAND)) {
					listed = true;
					break;
				}
			}
		}
		if (!listed) {
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		if ((null != fm.findFragmentByTag("com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd$eqk"))
				|| blBaseGgFrgWnd.IsWndInvalid(this)) {
			return;
		}
		MiscUtils.showDialogSafely(this, new eqk(), fm,
				"com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd$eqk");
	}

	/**
	 * Assumes its host activity is a MoveAppsWnd. onStart resets the shared count label to 0, and
	 * onAdDisplayed hides the host's banner ads.
	 */
	public static final class MoveAppsFragmentHost extends BaseMenuActivity {
		@Override
		public final void onStart() {
			super.onStart();
			final MoveAppsWnd wnd = (MoveAppsWnd) getHostActivity();
			if (null != wnd) {
				wnd.countView.setText(String.format(
						LocaleManager2.getAppLocale(),
						"%d", 0));
			}
		}

		@Override
		public final void onAdDisplayed() {
			final MoveAppsWnd wnd = (MoveAppsWnd) getHostActivity();
			if (null != wnd) {
				AdBannerHelper ab = (AdBannerHelper) wnd.GetAdManager();
				if (null != ab) {
					ab.hideAds(wnd);
				}
			}
		}
	}

	/**
	 * A non-cancelable notice with a single OK button; its key matches the isHidden check in
	 * onAppCountChanged.
	 */
	public static final class eqk extends MessageDialogFragment {
		public static final int defaultValue = 0;

		public eqk() {
			mode = 0;
			setCancelable(false);
		}

		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			Context ctxt = getDialogContext();
			AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(ctxt)
					.setPositiveButton(android.R.string.ok, null);
			showMessageDialog(ctxt, "NoApp2SDMsgDlgFrg", builder,
					getString(R.string.no_apps), savedInstanceState);
			return builder.create();
		}
	}

	/**
	 * A non-cancelable notice under the FormatAsInternalMsgDlgFrg key, which matches the check
	 * done before it is shown.
	 */
	public static final class ni extends MessageDialogFragment {
		public static final int defaultValue = 0;

		public ni() {
			mode = 0;
			setCancelable(false);
		}

		/**
		 * Returns true only if every step passes: a storage manager exists, an SD disk is present,
		 * the primary UUID is null, older systems are not file-encrypted and the filtered app
		 * query is empty. After that the manufacturer rules decide.
		 */
		public static boolean shouldFormatAsInternal(Context ctxt) {
			StorageManager stgMgr = ctxt.getSystemService(StorageManager.class);
			if (null == stgMgr) {
				return false;
			}
			List<DiskInfo> disks = StorageVolumeHelper.getDisks(stgMgr);
			boolean hasSd = false;
			for (DiskInfo di : disks) {
				if (di.isSd()) {
					hasSd = true;
					break;
				}
			}
			if (!hasSd) {
				return false;
			}
			final String uuid = AppStorageUtils.getPrimaryStorageUuid();
			// A non-null primary storage UUID ends the check with false.
			if (null != uuid) {
				return false;
			}
			// Below API 28, an encrypted state whose ro.crypto.type reads "file" (lowercased with
			// Locale.US) returns false; ro.crypto.type is only read when the state is encrypted.
			if (Build.VERSION.SDK_INT < 28) {
				boolean encrypted = false;
				String enc = AppStorageUtils.getSystemProperty(
						"ro.crypto.state", "");
				if ("encrypted".equalsIgnoreCase(enc)) {
					encrypted = true;
				}
				boolean fileBased = false;
				if (encrypted) {
					enc = AppStorageUtils.getSystemProperty(
							"ro.crypto.type", "");
					enc = enc.toLowerCase(Locale.US);
					if ("file".equals(enc)) {
						fileBased = true;
					}
				}
				if (fileBased) {
					return false;
				}
			}
			PackageSizeCache provider = BaseApplication2.getInstance().packageSizeCache;
			int usableAppCount = provider
					.getFilteredPackageNames(ctxt,
							2,
							4,
							false, true, false).length;
			if (usableAppCount > 0) {
				return false;
			}
			// When either adoptable property is set, the result is true unless the manufacturer is
			// sony or samsung; for example, a device with the property set whose manufacturer is
			// "Motorola" gives true.
			if (AppStorageUtils.getSystemPropertyBoolean("vold.has_adoptable")
					|| AppStorageUtils.getSystemPropertyBoolean(
							"persist.fw.force_adoptable")) {
				String[] sonyKeys = new String[2];
				sonyKeys[0] = "sony";
				sonyKeys[1] = "samsung";
				for (String key : sonyKeys) {
					if (key.equalsIgnoreCase(Build.MANUFACTURER)) {
						return false;
					}
				}
				return true;
			}
			// Without the adoptable properties, samsung gives false, as does any of the eight
			// listed names, unless the device is Android One or Go; for example, "Xiaomi" on a
			// regular device gives false.
			String[] retainSdKeys = new String[1];
			retainSdKeys[0] = "samsung";
			for (String key : retainSdKeys) {
				if (key.equalsIgnoreCase(Build.MANUFACTURER)) {
					return false;
				}
			}
			if (!DeviceCompatUtils.isAndroidOne(ctxt)
					&& !DeviceCompatUtils.isGoExperience(ctxt)) {
				String[] sdCardKeys = new String[8];
				sdCardKeys[0] = "xiaomi";
				sdCardKeys[1] = "redmi";
				sdCardKeys[2] = "google";
				sdCardKeys[3] = "oppo";
				sdCardKeys[4] = "vivo";
				sdCardKeys[5] = "meizu";
				sdCardKeys[6] = "huawei";
				sdCardKeys[7] = "asus";
				for (String key : sdCardKeys) {
					if (key.equalsIgnoreCase(Build.MANUFACTURER)
							|| key.equalsIgnoreCase(Build.BRAND)) {
						return false;
					}
				}
			}
			return true;
		}

		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			Context ctxt = getDialogContext();
			AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(ctxt)
					.setPositiveButton(android.R.string.ok, null);
			showMessageDialog(ctxt, "FormatAsInternalMsgDlgFrg", builder,
					getString(R.string.ctrl_apps_screen_manage_desc_800_pm),
					savedInstanceState);
			return builder.create();
		}
	}
}
