/*
 * Hosts a swipeable list of apps from AppTabsAdapter with a tab strip and an optional drop-down
 * list in the action bar; both routes end in selectPage, which keeps the action-bar selection and
 * the pager in step. While a scan runs, onProgress writes counts into the subtitle and flags the
 * list fragment of the page not on screen (pages 0 and 1 only) to rebuild. Registration with
 * AppActivityHelper happens in onToggled when enabled and is undone in onDestroy. selectPage uses
 * viewPager without a null check, so it needs onCreate to have run first.
 */
package com.lorsaza.gphone.app2sd.wnd;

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

import unnamed.AdGroupItem;
import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppListFragment;
import unnamed.AppTabsAdapter;
import unnamed.BaseFragment;
import unnamed.BaseWindowActivity;
import unnamed.CacheProgressListener;
import unnamed.IgnoredAppsPageListener;
import unnamed.InsetsHandler;
import unnamed.SideInsetPadder;
import unnamed.ToggleListener;

public final class IgnoredMovableAppsWnd extends BaseWindowActivity implements ActionBar.OnNavigationListener, CacheProgressListener, ToggleListener {
    public MyViewPager viewPager;
    /**
     * Set to true in onCreate, which shows the tab strip and puts the action bar in standard mode;
     * the list-navigation branches run only while it is false.
     */
    public boolean tabMode;
    public AppTabsAdapter pagerAdapter;

    @Override
    public final void onToggled(boolean enabled) {
        if (enabled) {
            AppActivityHelper.getInstance().register(this);
        }
    }

    /**
     * In list mode the action-bar selection is updated first, and any exception from it is
     * swallowed so the pager still moves.
     */
    public final void selectPage(int position) {
        final ActionBar acBar = getSupportActionBar();
        if (!tabMode && null != acBar) {
            try {
                acBar.setSelectedNavigationItem(position);
            } catch (final Exception e) {}
        }
        // Skips setCurrentItem when the pager already shows the page, so the same page is not set
        // again.
        if (position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public final boolean accept(BaseFragment item) {
        // Returns true only for the fragment the adapter treats as current, and false before
        // onCreate has built the adapter.
        return null != pagerAdapter ? pagerAdapter.isCurrentFragment(item) : false;
    }

    @Override
    public final boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Returning true tells the action bar the selection was handled.
        selectPage(itemPosition);
        return true;
    }

    @Override
    public final void onProgress(final int current, final int max) {
        final ActionBar acBar = getSupportActionBar();
        String progressText;
        if (null != pagerAdapter) {
            // On page 0 the subtitle reads current/max, e.g. 3/10; on any other page it reads only
            // 3.
            final int curPage = pagerAdapter.currentPosition;
            if (curPage == 0) {
                progressText = String.format(Locale.getDefault(), "%d/%d", current, max);
            } else {
                progressText = String.format(Locale.getDefault(), "%d", current);
            }

            // Mark the other page's list to be rebuilt
            AppListFragment frg = null;
            if (curPage == 0) {
                // The tag is the one the adapter recorded for page 1; when it is null or names no
                // AppListFragment, nothing is flagged.
                final String tag = (String) pagerAdapter.fragmentTags.get(1);
                if (null != tag) {
                    final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment instanceof AppListFragment) {
                        frg = (AppListFragment) fragment;
                    }
                }
                if (null != frg) {
                    frg.rebuildList = true;
                }
            } else if (1 == curPage) {
                final String tag = (String) pagerAdapter.fragmentTags.get(0);
                if (null != tag) {
                    final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment instanceof AppListFragment) {
                        frg = (AppListFragment) fragment;
                    }
                }
                if (null != frg) {
                    frg.rebuildList = true;
                }
            }
        } else {
            // With no adapter yet, the current/max format is used.
            progressText = String.format(Locale.getDefault(), "%d/%d", current, max);
        }

        if (null != acBar) {
            acBar.setSubtitle(progressText);
        }
    }

    public final void switchToPage(int position) {
        selectPage(position);
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appview_ignored_movable_apps);

        final View root = requireView(R.id.root_container);
        // When the transparent navigation bar is applied, bottom space is reserved through an
        // AdGroupItem that pads fl_bottom; an existing AdGroupItem in m_oAddExtraSpaces is kept,
        // so a second one is never added here.
        if (ShowTransparentNavigationBar(root, null)) {
            final View bottomPadding = requireView(R.id.fl_bottom);
            final SideInsetPadder paddingSetter = new SideInsetPadder(3, bottomPadding, false);
            AdGroupItem adGroup = null;
            for (final InsetsHandler item : m_oAddExtraSpaces) {
                if (item instanceof AdGroupItem) {
                    adGroup = (AdGroupItem) item;
                    break;
                }
            }
            if (null == adGroup) {
                adGroup = new AdGroupItem(paddingSetter);
                m_oAddExtraSpaces.add(adGroup);
            }
        }

        SetSupportActionBar(R.id.my_awesome_toolbar);
        tabMode = 1 == 1;

        final ActionBar acBar = getSupportActionBar();
        if (null != acBar) {
            acBar.setDisplayShowTitleEnabled(true);
            acBar.setNavigationMode(tabMode ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
        }

        // The same action bar is fetched again and used below to install list navigation.
        final ActionBar listBar = getSupportActionBar();

        viewPager = (MyViewPager) requireView(R.id.pager);
        // A limit of 2 keeps up to two pages on each side alive, which lets onProgress find the
        // other page's fragment by tag.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new AppTabsAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        final MyPagerSlidingTabStrip tabs = (MyPagerSlidingTabStrip) requireView(R.id.tabs);
        if (!tabMode) {
            tabs.setVisibility(View.GONE);
        }
        // The strip is bound to the pager even when hidden.
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new IgnoredAppsPageListener(this));

        // The drop-down entries are the adapter's page titles, and selections come back through
        // onNavigationItemSelected; in standard mode the list is installed but not shown.
        if (null != listBar) {
            final ArrayAdapter<CharSequence> list = new ArrayAdapter<>(listBar.getThemedContext(),
                    R.layout.abs__simple_spinner_item, (CharSequence[]) pagerAdapter.items);
            list.setDropDownViewResource(R.layout.abs__simple_spinner_dropdown_item);
            listBar.setListNavigationCallbacks(list, this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuCompat.setGroupDividerEnabled(menu, true);
        InflateMenu(R.menu.appview_mnu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Balances the register call made in onToggled.
        AppActivityHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.mnu_pref_wnd) {
            PrefWnd.launchWithSourceOne(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();

        // The ad and the delayed helper are shown only when the resume counter reads 1.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/IgnoredMovableApps");
            AppActivityHelper.showDelayed(this);
        }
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

    /**
     * The caller receives the outcome in its onActivityResult under requestCode.
     */
    public static void launchForResult(final FragmentActivity fact, final int requestCode) {
        final Intent intent = new Intent(fact, IgnoredMovableAppsWnd.class);
        fact.startActivityForResult(intent, requestCode);
    }
}
