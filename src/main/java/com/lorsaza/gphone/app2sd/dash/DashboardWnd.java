/*
 * An activity that builds a storage and app dashboard by stacking many fragments into one
 * container, and ties two view models' activity flags to the refresh controls. onCreate sets the
 * layout and toolbar, observes the busy flag of the RefreshCoordinator and the updating flow of
 * the StatusReceiver, sets up swipe-to-refresh, then adds each dashboard fragment under a fixed
 * tag unless one with that tag already exists. isIdle combines both flags and gates the toolbar
 * refresh item and the swipe gesture, which launch the same coroutine block. The drawer menu
 * routes to other windows and hides entries by OS level and root state.
 */
package com.lorsaza.gphone.app2sd.dash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.os.BundleKt;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ChapterOwner;
import unnamed.RootUtils;
import unnamed.RefreshCoordinator;
import unnamed.AppInfoCache;
import unnamed.ReflectionFactoryHolder;
import unnamed.DashboardViewModelFactorySupplier;
import unnamed.GroupAppsFragment;
import unnamed.AppUtils;
import unnamed.CoroutineLauncher;
import unnamed.ThemeAttributes;
import unnamed.AdBannerHelper;
import unnamed.TabbedFragment;
import unnamed.CoroutineBlock;
import unnamed.DeviceCompatUtils;
import unnamed.StorageInfoFragment2;
import unnamed.DashboardLazyProvider;
import unnamed.DashboardStateCallback;
import unnamed.BaseMainActivity2;
import unnamed.CommonUtils;
import unnamed.PermissionUtils;
import unnamed.PackageGroupViewModel;
import unnamed.DefaultViewModelFactoryProvider4;
import unnamed.SettingsFragment;
import unnamed.ArchiveAppsFrg;
import unnamed.AppHostActivity;
import unnamed.StatusReceiver;
import unnamed.AppActivityHelper;
import unnamed.AppListFragment2;
import unnamed.NetworkUtils;
import unnamed.ClearCacheFragment;
import unnamed.ObserverWrapper;
import unnamed.DefaultViewModelFactoryProvider6;
import unnamed.MoveAppsDashboardFragment;
import unnamed.MainMenuFragment;
import unnamed.MemoryFragment;
import unnamed.AppSizeListFragment;
import kotlin.Lazy;
import unnamed.AppDispatchers;
import unnamed.ToggleListener;
import kotlin.Pair;

/**
 * A dashboard window that hosts the storage, memory and app overview fragments.
 */
public final class DashboardWnd extends BaseMainActivity2 implements ToggleListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each ViewModelLazy takes the view model's Kotlin class, then a store producer, a factory
     * producer and an extras producer; nothing is created until getValue is first called, which
     * happens in onCreate or isIdle.
     */
    public DashboardWnd() {
        appViewModel = new ViewModelLazy<>(ReflectionFactoryHolder.getOrCreateKotlinClass(RefreshCoordinator.class),
                new DashboardLazyProvider(this, 1), new DefaultViewModelFactoryProvider6(this), new DashboardLazyProvider(this, 2));
        sizeViewModel = new ViewModelLazy<>(ReflectionFactoryHolder.getOrCreateKotlinClass(StatusReceiver.class),
                new DashboardLazyProvider(this, 3), new DefaultViewModelFactoryProvider4(this), new DashboardLazyProvider(this, 4));
        statsViewModel = new ViewModelLazy<>(ReflectionFactoryHolder.getOrCreateKotlinClass(PackageGroupViewModel.class),
                new DashboardLazyProvider(this, 5), new DashboardViewModelFactorySupplier(this), new DashboardLazyProvider(this, 6));
        // getSwipeRefresh2 casts this lazy's value to SwipeRefreshLayout, so the provider must
        // yield that view; it is first read in onCreate after setContentView.
        swipeRefresh = RootUtils.createContinuation(3, new DashboardLazyProvider(this, 0));
    }

    public final ViewModelLazy<StatusReceiver> sizeViewModel;
    public final ViewModelLazy<RefreshCoordinator> appViewModel;
    public final ViewModelLazy<PackageGroupViewModel> statsViewModel;
    /**
     * Set in onCreate to whichever MemoryFragment was found by tag or newly added; null before
     * onCreate runs.
     */
    public MemoryFragment mainFragment;
    /**
     * Set in onCreate from the StorageInfoFragment2 found by tag or newly added, so after
     * recreation it points at the restored instance rather than a duplicate.
     */
    public StorageInfoFragment2 secondaryFragment;

    /**
     * True only when the coordinator is not busy and the receiver is not updating; either flag
     * alone blocks a refresh from the menu or the swipe gesture.
     */
    public final boolean isIdle() {
        return !appViewModel.getValue().isBusy() && !sizeViewModel.getValue().isUpdating();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void inflateDrawerMenu(@NonNull MenuInflater inflater, @NonNull MenuBuilder menu) {
        inflater.inflate(R.menu.drawer_menu, menu);
        // The size graph entry is this window's own destination, so it is shown as checked and its
        // click handler below does nothing but consume the event.
        menu.findItem(R.id.nav_menu_size_graph).setChecked(true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onDrawerMenuItemClick(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_menu_size_graph:
                return true;

            case R.id.nav_menu_home: {
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the target in the task be
                // reused, with the activities above it finished, instead of stacking another copy.
                final Intent dlgIntent = new Intent(this, ManageAllAppsWnd.class);
                dlgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dlgIntent);
                return true;
                }

            case R.id.nav_menu_move:
                MoveAppsWnd.start(this);
                return true;

            case R.id.nav_menu_freeze: {
                final Intent dlgIntent = new Intent(this, FreezeAppsWnd.class);
                dlgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dlgIntent);
                return true;
                }

            case R.id.nav_menu_hide: {
                HideAppsWnd.launch(this);
                return true;

            }

            case R.id.nav_menu_archive: {
                ArchiveAppsWnd.start(this);
                return true;
            }

            case R.id.nav_menu_by_group: {
                final Intent dlgIntent = new Intent(this, ShowAppsOfGroupsWnd.class);
                dlgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dlgIntent);
                return true;
            }

            case R.id.nav_menu_pref: {
                PrefWnd.launchWithSourceOne(this);
                return true;
            }

            case R.id.nav_menu_my_icons: {
                PrefWnd.launchWithSourceTwo(this);
                return true;
            }

            case R.id.menu_more_apps: {
                PrefWnd.openMoreApps(this);
                return true;
            }

            case R.id.nav_menu_share: {
                CommonUtils.shareApp(this, 400);
                return true;
            }

            case R.id.nav_menu_better_gui: {
                AboutWnd.start(this);
                return true;
            }

            case R.id.nav_menu_size_history: {
                // Below Android 10 the click is reported as unhandled; populateDrawerMenu also
                // hides this entry on those versions.
                if (!DeviceCompatUtils.isAndroid10OrLater()) {
                    /* not supported, disabled */
                    return false;
                }

                if (DeviceCompatUtils.isAndroid10OrLater()) {
                    startActivity(new Intent(this, DeviceSizeHistoryWnd.class));
                }
                return true;
            }
        }
        // Ids not matched above fall through to the base activity's drawer handling.
        return super.onDrawerMenuItemClick(item);
    }

    @Override
    public final boolean populateDrawerMenu(@NonNull Menu menu) {
        // Becomes true when any item's visibility is set; for example on an Android 12 device that
        // is not rooted, the icons item is hidden, the archive item is hidden because the OS is
        // below 15, the size history item stays visible, and the method returns true.
        boolean result = false;
        final MenuItem tryNativeUIItem = menu.findItem(R.id.nav_menu_my_icons);
        if (tryNativeUIItem != null) {
            // The icons entry is shown only on rooted devices.
            tryNativeUIItem.setVisible(RootUtils.isDeviceRooted());
            result = true;
        }
        if (!DeviceCompatUtils.isAndroid15OrLater()) {
            final MenuItem archiveAppsItem = menu.findItem(R.id.nav_menu_archive);
            if (archiveAppsItem != null) {
                archiveAppsItem.setVisible(false);
                result = true;
            }
        }
        if (!DeviceCompatUtils.isAndroid10OrLater()) {
            final MenuItem sizeHistoryItem = menu.findItem(R.id.nav_menu_size_history);
            if (sizeHistoryItem != null) {
                sizeHistoryItem.setVisible(false);
                // Returns at once because this is the last check; result is no longer needed once
                // an item has been changed.
                return true;
            }
        }
        return result;
    }

    @Override
    public final void onToggled(boolean on) {
        // A launcher activity never registers here, whatever the toggle state.
        if (AppHostActivity.isLauncherActivity(this)) {
            return;
        }
        // Only the on state is handled; turning off does not unregister, which onDestroy does
        // instead.
        if (on) {
            AppActivityHelper.getInstance().register(this);
        }
    }

    @Override
    public final void onCleared() {
        // nothing to do
    }

    public final SwipeRefreshLayout getSwipeRefresh2() {
        return (SwipeRefreshLayout) swipeRefresh.getValue();
    }

    public final Lazy swipeRefresh;

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        SetTopWnd(true);
        setContentView(R.layout.fragment_with_swipe_refresh);
        // The light-theme attribute defaults to true when the theme does not define it; the two ad
        // views are passed so their placement can account for the transparent navigation bar.
        setupTransparentNavigation(ThemeAttributes.getBoolean(R.attr.isLightTheme, this, true),
                requireView(R.id.adview), requireView(R.id.ad_view_container_layout));
        SetSupportActionBar(R.id.idToolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The activity title is moved into the subtitle and the title line is taken from
            // NetworkUtils.
            ab.setSubtitle(getTitle());
            ab.setTitle(NetworkUtils.getInstance().getSubtitle());
            ab.setDisplayShowTitleEnabled(true);
        }
        DashboardStateCallback switchCallback = new DashboardStateCallback(this, 0);
        // Both observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        appViewModel.getValue().busy.observe(this, new ObserverWrapper(switchCallback, 4));
        sizeViewModel.getValue().getUpdatingFlow().observe(this,
                new ObserverWrapper(new DashboardStateCallback(this, 1), 4));

        final SwipeRefreshLayout swipeRefresh = getSwipeRefresh2();
        // 100 dp converted to whole pixels; at a density of 2.0 the pull distance becomes 200 px.
        int distancePx = PermissionUtils.dpToPxRounded(100);
        swipeRefresh.setDistanceToTriggerSync(distancePx);
        swipeRefresh.setOnRefreshListener(this);

        MainMenuFragment.DEFAULT_OPTIONS.getClass();
        FragmentManager fm = getSupportFragmentManager();
        String tag = MainMenuFragment.TAG;
        // Each fragment below follows the same pattern: look it up by tag and add a new one only
        // if it is missing, because after a configuration change the FragmentManager restores
        // tagged fragments and adding again would show duplicates.
        Fragment f = fm.findFragmentByTag(tag);
        MainMenuFragment selectAppFrg = (f instanceof MainMenuFragment) ? (MainMenuFragment) f : null;
        if (selectAppFrg == null) {
            selectAppFrg = new MainMenuFragment();
            FragmentTransaction ft = fm.beginTransaction();
            // Every dashboard fragment is added to the same idPrimaryLayout container.
            ft.add(R.id.idPrimaryLayout, selectAppFrg, tag);
            AppUtils.commitSafely(this, ft);
        }

        StorageInfoFragment2.pool.getClass();
        StorageInfoFragment2 frg;
        fm = getSupportFragmentManager();
        tag = StorageInfoFragment2.CLASS_NAME;
        f = fm.findFragmentByTag(tag);
        if (f instanceof StorageInfoFragment2) {
            frg = (StorageInfoFragment2) f;
        } else {
            frg = new StorageInfoFragment2();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.idPrimaryLayout, frg, tag);
            AppUtils.commitSafely(this, ft);
        }
        secondaryFragment = frg;

        String tabTitleKey = TabbedFragment.OVI_KEY;
        String tabPositionKey = TabbedFragment.TB_KEY;
        int tabPosition = 0;
        int adSpaceResId = R.id.idPrimaryLayout;

        // The tabbed fragment is added only when ads may be shown; its tag joins the fragment name
        // with the container id so it is unique per container.
        if (AdBannerHelper.canShowAds(this)) {
            tag = TabbedFragment.NAME + "-" + adSpaceResId;
            fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (!(fragment instanceof TabbedFragment)) {
                fragment = new TabbedFragment();
                // Arguments carry the initial tab position, 0 here, and a resource id for the
                // title.
                var args = BundleKt.bundleOf(new Pair[]{
                        new Pair(tabPositionKey, tabPosition),
                        new Pair(tabTitleKey, 2131297372)
                });
                fragment.setArguments(args);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(adSpaceResId, fragment, tag);
                AppUtils.commitSafely(this, ft);
            }
        }

        ClearCacheFragment.TAG.getClass();
        fm = getSupportFragmentManager();
        tag = ClearCacheFragment.TAG;
        f = fm.findFragmentByTag(tag);
        ClearCacheFragment cacheFrg = (f instanceof ClearCacheFragment)
                ? (ClearCacheFragment) f : null;
        if (cacheFrg == null) {
            cacheFrg = new ClearCacheFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.idPrimaryLayout, cacheFrg, tag);
            AppUtils.commitSafely(this, ft);
        }

        MoveAppsDashboardFragment.Companion.getClass();
        fm = getSupportFragmentManager();
        tag = MoveAppsDashboardFragment.TAG;
        Fragment frgMoveApps = fm.findFragmentByTag(tag);
        if (!(frgMoveApps instanceof MoveAppsDashboardFragment)) {
            frgMoveApps = new MoveAppsDashboardFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.idPrimaryLayout, frgMoveApps, tag);
            AppUtils.commitSafely(this, ft);
        }

        MemoryFragment.SIZE_DP.getClass();
        fm = getSupportFragmentManager();
        tag = MemoryFragment.TAG;
        f = fm.findFragmentByTag(tag);
        MemoryFragment memoryFrg;
        if (f instanceof MemoryFragment) {
            memoryFrg = (MemoryFragment) f;
        } else {
            memoryFrg = new MemoryFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.idPrimaryLayout, memoryFrg, tag);
            AppUtils.commitSafely(this, ft);
        }
        mainFragment = memoryFrg;

        // The fragments in this block, app sizes, groups, chapters, archive and the app list, are
        // added only on Android 8.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fm = getSupportFragmentManager();
            tag = "ks";
            f = fm.findFragmentByTag(tag);
            if (!(f instanceof AppSizeListFragment)) {
                f = new AppSizeListFragment();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.idPrimaryLayout, f, tag);
                AppUtils.commitSafely(this, ft);
            }

            GroupAppsFragment.pageLimit.getClass();
            fm = getSupportFragmentManager();
            tag = GroupAppsFragment.TAG;
            f = fm.findFragmentByTag(tag);
            GroupAppsFragment groupAppsFrg = (f instanceof GroupAppsFragment)
                    ? (GroupAppsFragment) f : null;
            if (groupAppsFrg == null) {
                groupAppsFrg = new GroupAppsFragment();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.idPrimaryLayout, groupAppsFrg, tag);
                AppUtils.commitSafely(this, ft);
            }

            ChapterOwner.SHARED_HANDLER.getClass();
            fm = getSupportFragmentManager();
            tag = ChapterOwner.TAG;
            f = fm.findFragmentByTag(tag);
            ChapterOwner chapterOwnerFrg = f instanceof ChapterOwner ? (ChapterOwner) f : null;
            if (chapterOwnerFrg == null) {
                chapterOwnerFrg = new ChapterOwner();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.idPrimaryLayout, chapterOwnerFrg, tag);
                AppUtils.commitSafely(this, ft);
            }

            AtomicBoolean setting = AppInfoCache.refreshPending;
            // The archive fragment additionally needs Android 15, matching the drawer, which hides
            // its archive entry below that version.
            if (DeviceCompatUtils.isAndroid15OrLater()) {
                ArchiveAppsFrg.holder.getClass();
                fm = getSupportFragmentManager();
                tag = ArchiveAppsFrg.TAG;
                f = fm.findFragmentByTag(tag);
                ArchiveAppsFrg archiveAppsFrg = f instanceof ArchiveAppsFrg ? (ArchiveAppsFrg) f : null;
                if (archiveAppsFrg == null) {
                    archiveAppsFrg = new ArchiveAppsFrg();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.idPrimaryLayout, archiveAppsFrg, tag);
                    AppUtils.commitSafely(this, ft);
                }
            }

            AppListFragment2.pool.getClass();
            fm = getSupportFragmentManager();
            tag = AppListFragment2.TAG;
            f = fm.findFragmentByTag(tag);
            AppListFragment2 appsFrg = (f instanceof AppListFragment2) ? (AppListFragment2) f : null;
            if (appsFrg == null) {
                appsFrg = new AppListFragment2();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.idPrimaryLayout, appsFrg, tag);
                AppUtils.commitSafely(this, ft);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Group dividers make menu groups visible as separated sections.
        MenuCompat.setGroupDividerEnabled(menu, true);
        InflateMenu(2131623957, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Balances the registration done in onToggled; unregister runs before the base class tears
        // the activity down.
        AppActivityHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();

        // The click is consumed even when busy, so a refresh already running is never started a
        // second time.
        if (R.id.idMenuRefresh == id) {
            if (isIdle()) {
                final CoroutineBlock block = new CoroutineBlock(this, null, 7);
                // Launched on the lifecycle scope with the immediate main dispatcher, so the block
                // starts on the main thread and is cancelled when the activity is destroyed.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), AppDispatchers.mainImmediate, 0,
                        block, 2);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem refreshItem = menu.findItem(R.id.idMenuRefresh);
        if (refreshItem != null) {
            // The refresh item is offered only while idle, matching the check in
            // onOptionsItemSelected.
            refreshItem.setVisible(isIdle());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        SwipeRefreshLayout swipeRefresh = getSwipeRefresh2();
        // The preference is read again on every resume, so changing it in settings takes effect on
        // return; when unset, swipe-to-refresh stays disabled.
        final boolean enabled = SettingsFragment.getAppPreferences(this).getBoolean(
                "swipe_refresh", false);
        swipeRefresh.setEnabled(enabled);

        // Runs only on the first resume of this activity instance, not on later returns to it.
        if (GetResumeFragmentsCalledCount() == 1) {
            AppActivityHelper.showDelayed(this);
        }
    }

    @Override
    public final void onRefresh() {
        // Same refresh path as the toolbar item; while busy the swipe does nothing.
        if (isIdle()) {
            final CoroutineBlock block = new CoroutineBlock(this, null, 7);
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), AppDispatchers.mainImmediate, 0,
                    block, 2);
        }
    }

    /**
     * Equals the tab position 0 that onCreate passes to TabbedFragment.
     */
    public static final int DEFAULT_TAB = 0;
}
