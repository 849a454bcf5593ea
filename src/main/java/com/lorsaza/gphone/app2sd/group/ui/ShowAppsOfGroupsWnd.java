/*
 * Activity that lists apps by group, with a toolbar spinner to choose the group, a second spinner
 * to choose the filter mode, and an AppGroupsFragment holding the list. The views and the
 * CacheViewModel are resolved lazily through delegate fields. onCreate wires the spinners, swipe
 * refresh, live-data observers and fragment, then applies the group and filter extras from the
 * launching intent on first creation only. refreshGroupSpinner builds each label from a group name
 * plus a count taken from the view model's loading live data. updateEnabledState turns the
 * navigation controls off while busyState is nonzero or an action mode is running.
 */
package com.lorsaza.gphone.app2sd.group.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupProvider;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import unnamed.AppCacheListFrg;
import unnamed.AppDispatchers;
import unnamed.AppGroupsFragment;
import unnamed.AppHostActivity;
import unnamed.AppActivityHelper;
import unnamed.AppGroup;
import unnamed.AppUtils;
import unnamed.AdGroupItem;
import unnamed.AdsState;
import unnamed.BaseMainActivity2;
import unnamed.CacheSettings;
import unnamed.CacheViewModel;
import unnamed.CoroutineLauncher;
import unnamed.CommonUtils;
import unnamed.DeviceCompatUtils;
import unnamed.GroupAppsSupplier;
import unnamed.GroupSpinnerListener2;
import unnamed.IndexListener2;
import unnamed.InsetsHandler;
import kotlin.Lazy;
import unnamed.LifecycleLaunches;
import unnamed.ObserverWrapper;
import unnamed.PermissionUtils;
import unnamed.ReflectionFactoryHolder;
import unnamed.RootUtils;
import unnamed.SettingsFragment;
import unnamed.ShowAppsListener;
import unnamed.SideInsetPadder;
import unnamed.SizeLoadContinuation;
import unnamed.SynchronizedLazy;
import unnamed.SystemUtils;
import unnamed.ThemeAttributes;
import unnamed.ThemedArrayAdapter;
import unnamed.ToggleListener;
import unnamed.ViewLookupSupplier;
import unnamed.ViewModelLaunchSuspend;

public final class ShowAppsOfGroupsWnd extends BaseMainActivity2 implements
    ToggleListener, IndexListener2, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key formed from the class name plus ".pk". When present on first creation, its
     * string is set as the list fragment's query.
     */
    public static final String EXTRA_PK = ShowAppsOfGroupsWnd.class.getName().concat(".pk");

    public final ViewModelLazy viewModel$delegate;
    public final Lazy prevButton$delegate;
    public final Lazy groupSpinner$delegate = RootUtils.createContinuation(3,
        new ViewLookupSupplier(this, 1));
    /**
     * Adapter that refreshGroupSpinner clears and refills. It is created once, on first use, by a
     * synchronized lazy.
     */
    public final SynchronizedLazy groupAdapter$delegate = new SynchronizedLazy(
        new GroupAppsSupplier(this, 1));
    public final Lazy nextButton$delegate;
    public final Lazy modeSpinner$delegate;
    public final Lazy extraView$delegate;
    public final Lazy swipeRefresh$delegate;
    /**
     * Fragment that hosts the app list, either found by tag or added in onCreate. It is null
     * before that, which is why the refresh handlers check it.
     */
    public AppGroupsFragment listFragment;
    /**
     * Last value received by onIndexChanged. Any nonzero value disables the prev, next and spinner
     * controls.
     */
    public int busyState;

    public ShowAppsOfGroupsWnd() {
        final GroupAppsSupplier default_callback = new GroupAppsSupplier(this, 0);
        // Following ViewModelLazy's argument order, the first lookup supplier provides the store,
        // default_callback the factory and the second lookup supplier the creation extras.
        this.viewModel$delegate = new ViewModelLazy(
            ReflectionFactoryHolder.getOrCreateKotlinClass(CacheViewModel.class),
            new ViewLookupSupplier(this, 7),
            default_callback,
            new ViewLookupSupplier(this, 8));
        this.prevButton$delegate = RootUtils.createContinuation(3,
            new ViewLookupSupplier(this, 0));
        this.nextButton$delegate = RootUtils.createContinuation(3,
            new ViewLookupSupplier(this, 2));
        this.modeSpinner$delegate = RootUtils.createContinuation(3,
            new ViewLookupSupplier(this, 3));
        RootUtils.createContinuation(3,
            new ViewLookupSupplier(this, 4));
        this.extraView$delegate = RootUtils.createContinuation(3,
            new ViewLookupSupplier(this, 5));
        this.swipeRefresh$delegate = RootUtils.createContinuation(3,
            new ViewLookupSupplier(this, 6));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.SetTopWnd(true);
        setContentView(R.layout.show_apps_groups_wnd);
        var isTwoPane = ThemeAttributes.getBoolean(R.attr.tp,
            this, true);
        var decorView = requireView(R.id.topFrag);
        // Inset padders for the app bar and drawer are registered only when transparent navigation
        // was set up for this layout.
        if (setupTransparentNavigation(isTwoPane, decorView, null)) {
            var appBar = requireView(R.id.appBar);
            var horizontalCutoutPadder = new SideInsetPadder(3,
                appBar, false);
            var drawerLayout = requireView(R.id.drawer);
            var insetHandlers = new InsetsHandler[] {
                new SideInsetPadder(3,
                    drawerLayout, false),
            };
            // Searches the shared extra-space handlers for an existing AdGroupItem, so a new one
            // is added only when none is already in the list.
            Iterator iterator = m_oAddExtraSpaces.iterator();
            AdGroupItem adGroupItem;
            while (true) {
                if (!iterator.hasNext()) {
                    adGroupItem = null;
                    break;
                }
                InsetsHandler handler = (InsetsHandler) iterator.next();
                if (handler instanceof AdGroupItem) {
                    adGroupItem = (AdGroupItem) handler;
                    break;
                }
            }
            if (adGroupItem == null) {
                m_oAddExtraSpaces.add(new AdGroupItem(horizontalCutoutPadder,
                    Arrays.copyOf(insetHandlers, insetHandlers.length)));
            }
        }
        this.SetSupportActionBar(R.id.toolbar);
        var actionBar = getSupportActionBar();
        // Both spinners get their adapters and selection listeners only when an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            {
                // The group spinner starts with an empty item list and is given
                // refreshGroupSpinner's labels later.
                var spinner = (Spinner) groupSpinner$delegate.getValue();
                Context spinnerContext = spinner.getContext();
                var adapter = new ThemedArrayAdapter(/* context = */ spinnerContext,
                    /* resource = */ R.layout.row,
                    /* items = */ new ArrayList<>());
                adapter.setDropDownViewResource(R.layout.wnd_title);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new GroupSpinnerListener2(this,
                    0));
            }
            {
                // The mode spinner lists the titles from PrefWnd.getTopWndTitles. Its position is
                // matched to CacheSettings' filter index a few lines below.
                var spinner = (Spinner) modeSpinner$delegate.getValue();
                Context spinnerContext = spinner.getContext();
                var modeAdapter = new ThemedArrayAdapter(/* context = */ spinnerContext,
                    /* resource = */ R.layout.row,
                    /* items = */ PrefWnd.getTopWndTitles(this));
                modeAdapter.setDropDownViewResource(R.layout.wnd_title);
                spinner.setAdapter(modeAdapter);
                spinner.setOnItemSelectedListener(new GroupSpinnerListener2(this,
                    1));
            }
        }
        // Runs before anything is loaded, so at this point only the action-mode state can disable
        // the controls, because busyState is still 0.
        this.updateEnabledState();
        this.refreshGroupSpinner();
        int iFilterIndex = CacheSettings.getFilterIndex();
        int iSelectedItemPosition = ((Spinner) modeSpinner$delegate.getValue()).getSelectedItemPosition();
        // The mode spinner moves only when its position differs from the stored filter index. For
        // example, a stored index of 2 with the spinner at 0 leads to setSelection(2), while equal
        // values leave it untouched.
        if (iFilterIndex != iSelectedItemPosition) {
            ((Spinner) modeSpinner$delegate.getValue()).setSelection(iFilterIndex);
        }
        {
            var refresh = (SwipeRefreshLayout) swipeRefresh$delegate.getValue();
            // A pull of 100 dp, converted to pixels, is needed before a refresh triggers. Refresh
            // callbacks come to onRefresh.
            refresh.setDistanceToTriggerSync(PermissionUtils.dpToPxRounded(100));
            refresh.setOnRefreshListener(this);
        }
        // The loading counts, the active group and the filter index are each observed through
        // ShowAppsListener. They are bound to this activity's lifecycle, so LiveData stops
        // delivering to them once it is destroyed.
        getGroupsViewModel().loadingLiveData.observe(this, new ObserverWrapper(new ShowAppsListener(this,
            0),
            12));
        getGroupsViewModel().activeGroupLiveData.observe(this, new ObserverWrapper(new ShowAppsListener(this,
            1),
            12));
        CacheSettings.filterIndex.observe(this, new ObserverWrapper(new ShowAppsListener(this,
            2),
            12));
        {
            FragmentManager fm = getSupportFragmentManager();
            AppGroupsFragment fragment;
            // Looking up the tag first reuses a fragment the fragment manager has already
            // restored, instead of adding a second list under the same tag.
            Fragment foundFragment = fm.findFragmentByTag("ign");
            if (foundFragment instanceof AppGroupsFragment) {
                fragment = (AppGroupsFragment)foundFragment;
            } else {
                fragment = new AppGroupsFragment();
                FragmentTransaction t = fm.beginTransaction();
                t.add(R.id.list, fragment, "ign");
                AppUtils.commitSafely(this, t);
            }
            this.listFragment = fragment;
        }
        // Intent extras are read only when there is no saved bundle, so recreating the activity
        // doesn't reset the group, filter or query the user has since changed.
        if (bundle == null) {
            long iExtraGid = getIntent().getLongExtra("gi", 0);
            // A "gi" value of 0 means no group was passed. Only a nonzero id sets the active
            // group, and then the filter index is set from "fo", which is 0 if that extra is
            // absent.
            if (iExtraGid != 0) {
                getGroupsViewModel().setActiveGroupId(iExtraGid);
                int iExtraInitFilterMode = getIntent().getIntExtra("fo", 0);
                CacheSettings.setFilterIndex(iExtraInitFilterMode);
            }
            String query = getIntent().getStringExtra(ShowAppsOfGroupsWnd.EXTRA_PK);
            if (query != null) {
                // listFragment is assigned in both branches above, so it is non-null here when the
                // query is copied onto it.
                AppCacheListFrg appCacheListFrg = listFragment;
                appCacheListFrg.query = query;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuCompat.setGroupDividerEnabled(menu, true);
        InflateMenu(R.menu.show_apps_groups, menu);
        // Both upgrade items need ads enabled. The go-pro item shows only when nothing is
        // purchased, and the premium item only when a purchase exists.
        var appState = AdsState.INSTANCE;
        {
            var menuItem = menu.findItem(R.id.menu_go_pro);
            if (menuItem != null) {
                menuItem.setVisible(appState.enabled.get() && !appState.purchased.get());
            }
        }
        {
            var menuItem = menu.findItem(R.id.menu_premium);
            if (null != menuItem) {
                menuItem.setVisible(appState.enabled.get() && appState.purchased.get());
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes this activity from the helper that onToggled may have registered it with, before
        // the base class tears down.
        AppActivityHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_settings) {
            PrefWnd.launchWithSourceOne(this);
            return true;
        }
        if (id == R.id.menu_about) {
            AboutWnd.start(this);
            return true;
        }
        // Both upgrade items open the licence window when ads are enabled and otherwise show the
        // notice dialog. Either way the click is consumed.
        if (id == R.id.menu_go_pro || id == R.id.menu_premium) {
            if (AdsState.INSTANCE.enabled.get()) {
                LicWnd.startIfEnabled(this);
                return true;
            }
            AppListFragment.showNoticeDialog(this);
            return true;
        }
        // Ids other than settings, about, the upgrade items and more-apps go to the base class.
        if (id != R.id.menu_more_app) {
            return super.onOptionsItemSelected(item);
        }
        PrefWnd.openMoreApps(this);
        return true;
    }

    /**
     * The CacheViewModel comes from the viewModel delegate, which creates it on the first call and
     * returns the same instance after that.
     */
    public final CacheViewModel getGroupsViewModel() {
        return (CacheViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    public void onPause() {
        long group;
        // A size load for the group launches only when the intent set "sf", its "gi" group is
        // still the active one and the id is positive. For example, "gi"=5 with group 5 active
        // launches it, but switching the spinner to group 7 skips it. Because of short-circuiting,
        // group is read only when "sf" is true.
        if (getIntent().getBooleanExtra("sf", false) && (group = getIntent().getLongExtra("gi", 0)) == getGroupsViewModel().getActiveGroupId() && group > 0) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this),
                AppDispatchers.mainImmediateContext,
                0,
                new SizeLoadContinuation(2, group, null),
                2);
        }
        super.onPause();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        SwipeRefreshLayout swipe_refresh = (SwipeRefreshLayout) swipeRefresh$delegate.getValue();
        var prefs = SettingsFragment.getAppPreferences(this);
        // Swipe-to-refresh follows the swipe_refresh preference on every resume and is off when
        // that preference is unset.
        swipe_refresh.setEnabled(prefs.getBoolean("swipe_refresh", false));
        // The interstitial, the delayed helper display and the widget refresh run only when
        // GetResumeFragmentsCalledCount reports 1.
        if (this.GetResumeFragmentsCalledCount() == 1) {
            this.showInterstitial("/Ad/ShowAppsOfGroups");
            AppActivityHelper.showDelayed(this);
            var prefs_app = SettingsFragment.getAppPreferences(this);
            // Group widgets are refreshed only once app_use_count reaches 3. A count of 2 skips
            // the refresh.
            if (prefs_app.getInt("app_use_count", 0) >= 3) {
                SystemUtils.refreshWidgets(/* context = */ this,
                    /* widgetProvider = */ WidgetGroupProvider.class);
            }
        }
    }

    @Override
    public void onSupportActionModeFinished(ActionMode actionMode) {
        super.onSupportActionModeFinished(actionMode);
        // The start and end of an action mode both rerun updateEnabledState, because
        // IsActionModeStarted is one of the inputs that decide whether the controls are enabled.
        updateEnabledState();
    }

    @Override
    public void onSupportActionModeStarted(ActionMode actionMode) {
        super.onSupportActionModeStarted(actionMode);
        updateEnabledState();
    }

    @Override
    public void onToggled(boolean isEnabled) {
        // Registers with the helper only when enabled and when this isn't the launcher activity.
        // Disabling doesn't unregister here; onDestroy does that.
        if (!AppHostActivity.isLauncherActivity(this)) {
            if (isEnabled) {
                AppActivityHelper.getInstance().register(this);
            }
        }
    }

    @Override
    public void onCleared() {}

    @Override
    public void onIndexChanged(int busyState) {
        // Stores the reported state before refreshing the controls, so updateEnabledState sees the
        // new value.
        this.busyState = busyState;
        updateEnabledState();
    }

    /**
     * Rebuilds the spinner labels from the view model's groups, then aligns the spinner's
     * selection with the active group.
     */
    public final void refreshGroupSpinner() {
        ((ArrayAdapter) groupAdapter$delegate.getValue()).clear();
        // Counts per group id come from the loading live data. A missing map, or a group without
        // an entry, shows 0: a group named Games with no entry becomes "Games (0)".
        Map<Long, Integer> map = (Map)getGroupsViewModel().loadingLiveData.getValue();
        Iterator it = getGroupsViewModel().getGroups(true).iterator();
        while (it.hasNext()) {
            AppGroup appGroup = (AppGroup) it.next();
            int count;
            if (map != null) {
                Integer num = map.get(appGroup.groupId);
                count = num != null ? num.intValue() : 0;
            } else {
                count = 0;
            }
            String gnr = appGroup.name + " (" + count + ")";
            ((ArrayAdapter) groupAdapter$delegate.getValue()).add(gnr);
        }
        ((ArrayAdapter) groupAdapter$delegate.getValue()).notifyDataSetChanged();
        int iSelectedItemPosition = ((Spinner) groupSpinner$delegate.getValue()).getSelectedItemPosition();
        long activeGroupId = getGroupsViewModel().getActiveGroupId();
        int index = 0;
        // Walks the same getGroups(true) order used for the labels to find the active group's
        // position, giving -1 when no group matches. With group ids 4, 9 and 12 and active id 9,
        // id 4 misses and index becomes 1, then id 9 matches and the result is 1.
        Iterator it2 = ((Iterable) getGroupsViewModel().getGroups(true)).iterator();
        while (true) {
            if (it2.hasNext()) {
                int i = index + 1;
                AppGroup it3 = (AppGroup)it2.next();
                if (activeGroupId == it3.groupId) {
                    break;
                }
                index = i;
            } else {
                index = -1;
                break;
            }
        }
        // The selection changes only when the computed position differs from the current one, and
        // a -1 result is passed to setSelection as it is.
        if (index != iSelectedItemPosition) {
            ((Spinner) groupSpinner$delegate.getValue()).setSelection(index);
        }
    }

    @Override
    public void onUsagePermissionChanged(boolean isGranted) {
        AppGroupsFragment fragment;
        // On a grant, ViewModelLaunchSuspend is launched on the fragment once it is resumed, the
        // same work onRefresh starts. A revoke, or a fragment not yet set, does nothing.
        if (isGranted && (fragment = this.listFragment) != null) {
            LifecycleLaunches.launchResumed(fragment,
                new ViewModelLaunchSuspend(fragment, null, 0));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts the fragment's ViewModelLaunchSuspend once the fragment is
        // resumed. Before onCreate sets listFragment, nothing happens.
        AppGroupsFragment fragment = this.listFragment;
        if (fragment != null) {
            LifecycleLaunches.launchResumed(fragment,
                new ViewModelLaunchSuspend(fragment, null, 0));
        }
    }

    public final void updateEnabledState() {
        // Prev, next and both spinners are enabled only when busyState is 0 and no action mode is
        // running. busyState 1, or an open action mode, disables all four.
        boolean busy = (busyState != 0) || this.IsActionModeStarted();
        boolean z = !busy;
        ((ImageView) prevButton$delegate.getValue()).setEnabled(z);
        ((Spinner) groupSpinner$delegate.getValue()).setEnabled(z);
        ((ImageView) nextButton$delegate.getValue()).setEnabled(z);
        ((Spinner) modeSpinner$delegate.getValue()).setEnabled(z);
    }

    @Override
    public void inflateDrawerMenu(MenuInflater menuInflater,
                                  MenuBuilder menuBuilder) {
        menuInflater.inflate(R.menu.drawer_menu,
            menuBuilder);
        MenuItem menuItem = menuBuilder.findItem(R.id.nav_menu_by_group);
        // Marks this window's own entry as the checked item in the drawer.
        menuItem.setChecked(true);
    }

    @Override
    public boolean populateDrawerMenu(Menu menu) {
        // Returns true when any of the three items was found and adjusted, even if the adjustment
        // hid it. The icons item is shown only on rooted devices, archive is hidden below Android
        // 15 and size history below Android 10.
        var anyVisible = false;
        MenuItem menuItem = menu.findItem(R.id.nav_menu_my_icons);
        if (menuItem != null) {
            boolean isDeviceRooted = RootUtils.isDeviceRooted();
            menuItem.setVisible(isDeviceRooted);
            anyVisible = true;
        }
        if (!DeviceCompatUtils.isAndroid15OrLater()) {
            MenuItem historyItem = menu.findItem(R.id.nav_menu_archive);
            if (historyItem != null) {
                historyItem.setVisible(false);
                anyVisible = true;
            }
        }
        if (!DeviceCompatUtils.isAndroid10OrLater()) {
            MenuItem historyItem = menu.findItem(R.id.nav_menu_size_history);
            if (historyItem != null) {
                historyItem.setVisible(false);
                anyVisible = true;
            }
        }
        return anyVisible;
    }

    @Override
    public boolean onDrawerMenuItemClick(MenuItem item) {
        // Each recognised id opens its window and consumes the click. Unrecognised ids are handed
        // to the base class.
        int id = item.getItemId();
        if (id == R.id.nav_menu_move) {
            MoveAppsWnd.start(/* context = */ this);
            return true;
        }
        if (id == R.id.nav_menu_home) {
            Intent intent = new Intent(this,
                ManageAllAppsWnd.class);
            intent.setFlags(67108864);
            startActivity(intent);
            return true;
        }
        if (id == R.id.nav_menu_hide) {
            HideAppsWnd.launch(/* ctx = */ this);
            return true;
        }
        if (id == R.id.nav_menu_archive) {
            ArchiveAppsWnd.start(/* context = */ this);
            return true;
        }
        if (id == R.id.nav_menu_freeze) {
            Intent freezeIntent = new Intent(this,
                FreezeAppsWnd.class);
            freezeIntent.setFlags(67108864);
            startActivity(freezeIntent);
            return true;
        }
        // the current window's own entry
        if (id == R.id.nav_menu_by_group) {
            return true;
        }
        if (id == R.id.nav_menu_size_graph) {
            Intent analyticsIntent = new Intent(this,
                DashboardWnd.class);
            analyticsIntent.setFlags(67108864);
            startActivity(analyticsIntent);
            return true;
        }
        if (id == R.id.nav_menu_size_history) {
            // Below Android 10 the click is left unconsumed by returning false. This matches
            // populateDrawerMenu, which hides the item there.
            if (!DeviceCompatUtils.isAndroid10OrLater()) {
                return false;
            }
            if (DeviceCompatUtils.isAndroid10OrLater()) {
                startActivity(new Intent(this,
                    DeviceSizeHistoryWnd.class));
                return true;
            }
            return true;
        }
        if (id == R.id.nav_menu_pref) {
            PrefWnd.launchWithSourceOne(this);
            return true;
        }
        if (id == R.id.nav_menu_better_gui) {
            AboutWnd.start(/* context = */ this);
            return true;
        }
        if (id == R.id.nav_menu_my_icons) {
            PrefWnd.launchWithSourceTwo(this);
            return true;
        }
        if (id == R.id.menu_more_apps) {
            PrefWnd.openMoreApps(this);
            return true;
        }
        if (id == R.id.nav_menu_share) {
            CommonUtils.shareApp(/* context = */ this,
                400);
            return true;
        }
        return super.onDrawerMenuItemClick(item);
    }
}
