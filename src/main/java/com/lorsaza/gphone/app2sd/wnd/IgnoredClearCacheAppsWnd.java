/*
 * Shows two pages in a view pager, the ignored-clear-cache apps page and the reading-mode page,
 * with a tab strip and action-bar list callbacks both routed to the same pager. onProgress turns
 * progress counts into the action-bar subtitle. It also marks the other page's fragment so that it
 * rebuilds its list. The activity registers with AppActivityHelper in onToggled and unregisters in
 * onDestroy. An ad is requested on the first fragment resume.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.frg.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.app2sd.frg.MyViewPager;

import java.util.Locale;

import unnamed.AnalyticsManager;
import unnamed.AppTabsAdapter;
import unnamed.AppActivityHelper;
import unnamed.BaseFragment;
import unnamed.BaseWindowActivity;
import unnamed.CacheProgressListener;
import unnamed.IgnoredAppsPageListener2;
import unnamed.InsetsHandler;
import unnamed.LocaleManager2;
import unnamed.ReadingModeSettings;
import unnamed.SideInsetPadder;
import unnamed.ToggleListener;
import unnamed.AdGroupItem;

public final class IgnoredClearCacheAppsWnd extends BaseWindowActivity implements ActionBar.OnNavigationListener,
		CacheProgressListener, ToggleListener {
	/**
	 * Null until onCreate assigns it, which is why accept and onProgress check for null.
	 */
	public AppTabsAdapter pagerAdapter;
	public MyViewPager viewPager;
	public boolean tabsVisible;

	public static void launchForResult(final FragmentActivity from, final int requestCode) {
		final Intent intent = new Intent(from, IgnoredClearCacheAppsWnd.class);
		from.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tabs_pager_layout);

		AdGroupItem existing = null;
		// Only after the transparent navigation bar is set up does the loop look for an
		// AdGroupItem in m_oAddExtraSpaces. A new one wrapping the nav-view padder is added only
		// if none is there yet.
		if (ShowTransparentNavigationBar(requireView(R.id.coordinator), null)) {
			final View rootView = requireView(R.id.nav_view);
			final SideInsetPadder padder = new SideInsetPadder(3, rootView, false);
			// add the extra space handler only once
			for (InsetsHandler handler : m_oAddExtraSpaces) {
				if (handler instanceof AdGroupItem) {
					existing = (AdGroupItem) handler;
					break;
				}
			}
			if (existing == null)
				m_oAddExtraSpaces.add(new AdGroupItem(padder));
		}

		SetSupportActionBar(R.id.toolbar);

		// Always true here, so the action bar uses standard navigation, the tab strip stays
		// visible, and selectTab never changes the action-bar selection.
		tabsVisible = true;
		
		final ActionBar actionBar = getSupportActionBar();

		// Set up the action bar.
		if (null != actionBar) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setNavigationMode(tabsVisible ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
		}

		final ActionBar.OnNavigationListener callback = this;

		viewPager = (MyViewPager) getView(R.id.view_pager);
		// With only two pages, a limit of 2 keeps both fragments alive, so onProgress can find the
		// off-screen one by tag.
		viewPager.setOffscreenPageLimit(2);

		// Create the pager adapter.
		final AppTabsAdapter adapter = new AppTabsAdapter(this,
				getSupportFragmentManager());
		
		// Tab titles are uppercased in the app locale. Their order fixes positions 0 (apps) and 1
		// (reading mode), which onProgress relies on.
		adapter.items = new String[] {
				getString(R.string.ignored_clear_cache_tab_apps).toUpperCase(LocaleManager2.getAppLocale()),
				getString(R.string.tab_reading_mode).toUpperCase(LocaleManager2.getAppLocale()) };
		
		pagerAdapter = adapter;
		viewPager.setAdapter(adapter);
		
		// Bind the viewPager to sliding tab strip.
		MyPagerSlidingTabStrip slider = (MyPagerSlidingTabStrip) getView(R.id.tabs);
		if (!tabsVisible)
			slider.setVisibility(View.GONE);
		slider.setViewPager(viewPager);
		slider.setOnPageChangeListener(new IgnoredAppsPageListener2(this));
		
		if (null != actionBar) {

			// Set up the dropdown list navigation in the action bar.
			final String[] items = (String[]) pagerAdapter.items;

			final Context context = actionBar.getThemedContext();
			final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(context,
					R.layout.support_simple_spinner_dropdown_item, items);
			adapter2
					.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item_2);
			actionBar.setListNavigationCallbacks(adapter2, callback);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuCompat.setGroupDividerEnabled(menu, true);

		InflateMenu(R.menu.ignored_apps_clear_cache, menu);

		return true;
	}

	@Override
	public final void onDestroy() {
		AppActivityHelper.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == R.id.action_aui_settings) {
			PrefWnd.launchWithSourceOne(this);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();

		// Only the first resume-fragments call requests the ad and the delayed helper display.
		if (1 == GetResumeFragmentsCalledCount()) {
			showAd("/Ad/IgnoredClearCacheApps");
			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public final boolean accept(BaseFragment fragment) {
		// Before the adapter exists, no fragment is treated as current.
		if (pagerAdapter == null)
			return false;
		else
			return pagerAdapter.isCurrentFragment(fragment);
	}

	@Override
	public final void onStart() {
		super.onStart();
		AnalyticsManager.getInstance().logActivity(this);
	}

	@Override
	public final void onStop() {
		super.onStop();
		AnalyticsManager.getInstance().isEnabled();
	}

	@Override
	public final void onCleared() {}

	@Override
	public final void onToggled(boolean on) {
		if (on)
			AppActivityHelper.getInstance().register(this);
	}

	@Override
	public final boolean onNavigationItemSelected(int itemPosition, long itemId) {
		selectTab(itemPosition);
		return true;
	}

	public final void selectTab(int itemPosition) {
		final ActionBar actionBar = getSupportActionBar();
		// The action-bar selection is synced only in list mode. Any exception from
		// setSelectedNavigationItem is swallowed.
		if (!tabsVisible && actionBar != null) {
			try {
				actionBar.setSelectedNavigationItem(itemPosition);
			} catch (Exception e) {
			}
		}

		// jump to the fragment
		if (itemPosition != viewPager.getCurrentItem())
			viewPager.setCurrentItem(itemPosition);
	}

	@Override
	public final void onProgress(int n, int total) {
		final ActionBar actionBar = getSupportActionBar();
		String title;
		if (pagerAdapter == null)
			title = String.format(Locale.getDefault(), "%d/%d", n, total);
		else {
			final int currentItem = pagerAdapter.currentPosition;
			if (0 == currentItem) {
				title = String.format(Locale.getDefault(), "%d/%d", n, total);
			} else
				title = String.format(Locale.getDefault(), "%d", n);

			// The other page's fragment is found through its stored tag and flagged only if it is
			// a ReadingModeSettings with a tag recorded. Positions other than 0 and 1 flag
			// nothing.
			if (0 == currentItem) {
				// cache management page in progress => let update reading mode page
				final String tag = (String) pagerAdapter.fragmentTags.get(1);
				ReadingModeSettings frg = null;
				if (null != tag) {
					final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
					if (fragment instanceof ReadingModeSettings)
						frg = (ReadingModeSettings) fragment;
				}
				if (null != frg) {
					frg.rebuildList = true;
				}
			} else if (1 == currentItem) {
				// reading mode page in progress => let update cache management page
				final String tag = (String) pagerAdapter.fragmentTags.get(0);
				ReadingModeSettings frg = null;
				if (null != tag) {
					final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
					if (fragment instanceof ReadingModeSettings)
						frg = (ReadingModeSettings) fragment;
				}
				if (null != frg) {
					frg.rebuildList = true;
				}
			}
		}
		if (null != actionBar)
			actionBar.setSubtitle(title);
	}
}
