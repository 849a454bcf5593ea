/*
 * Lets the user assign apps to groups. The toolbar holds a spinner for choosing a group and a
 * spinner for the filter, and the app list lives in an AppSelectionFragment tagged "aao".
 * CacheViewModel supplies the group list, the per-group counts and the active group. Its live data
 * and the shared CacheSettings.filterIndex are observed through EditAppsOfGroupsHandler instances.
 * The add and remove buttons and both spinners are enabled only while the selected index is 0 and
 * no action mode is running; updateButtonsEnabled recomputes this on every index change and
 * whenever an action mode starts or finishes. A pull on the SwipeRefreshLayout makes the fragment
 * reload.
 */
package com.lorsaza.gphone.app2sd.group.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import unnamed.AdGroupItem;
import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppGroup;
import unnamed.AppSelectionFragment;
import unnamed.AppUtils;
import unnamed.BaseWindowActivity;
import unnamed.CacheSettings;
import unnamed.CacheViewModel;
import unnamed.PermissionUtils;
import unnamed.EditAppsOfGroupsHandler;
import unnamed.GroupSpinnerListener;
import unnamed.IndexListener2;
import unnamed.InsetsHandler;
import kotlin.Lazy;
import unnamed.LifecycleLaunches;
import unnamed.ObserverWrapper;
import unnamed.ReflectionFactoryHolder;
import unnamed.RootUtils;
import unnamed.SettingsFragment;
import unnamed.SideInsetPadder;
import unnamed.SynchronizedLazy;
import unnamed.ThemedArrayAdapter;
import unnamed.ToggleListener;
import unnamed.ViewByIdSupplier;
import unnamed.ViewModelFactory;
import unnamed.ViewModelLaunchSuspend;
import unnamed.ViewUtils;

public final class EditAppsOfGroupsWnd extends BaseWindowActivity implements ToggleListener, IndexListener2, SwipeRefreshLayout.OnRefreshListener {

    /**
     * ViewModelLazy keeps one CacheViewModel per store. The store and extras come from
     * ViewByIdSupplier 6 and 7, and the factory is ViewModelFactory 0. getViewModel is the typed
     * accessor for it.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(ReflectionFactoryHolder.reflectionOf(CacheViewModel.class), new ViewByIdSupplier(this, 6), new ViewModelFactory(this, 0), new ViewByIdSupplier(this, 7));
    /**
     * onCreate assigns this to the fragment found by tag or to a newly added one. onRefresh still
     * checks it for null.
     */
    public AppSelectionFragment appListFragment;
    public final Lazy addButton = RootUtils.createContinuation(3, new ViewByIdSupplier(this, 0));
    public final Lazy groupSpinner = RootUtils.createContinuation(3, new ViewByIdSupplier(this, 1));
    /**
     * updateGroupSpinner clears this adapter and refills it with one label per group.
     */
    public final SynchronizedLazy groupAdapter = new SynchronizedLazy(new ViewModelFactory(this, 1));
    public final Lazy removeButton = RootUtils.createContinuation(3, new ViewByIdSupplier(this, 2));
    public final Lazy sortSpinner = RootUtils.createContinuation(3, new ViewByIdSupplier(this, 3));

    {
        // created but never kept
        RootUtils.createContinuation(3, new ViewByIdSupplier(this, 4));
    }

    public final Lazy refreshLayout = RootUtils.createContinuation(3, new ViewByIdSupplier(this, 5));
    /**
     * 0 is the only value that enables the edit controls. The field starts at 0 and changes only
     * through onIndexChanged.
     */
    public int groupPosition;
    /**
     * The key is the class name followed by ".pk", for example
     * "com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd.pk". Its string value becomes the
     * fragment's initial query.
     */
    public static final String EXTRA_PACKAGE_KEY = EditAppsOfGroupsWnd.class.getName() + ".pk";

    public static String getMenuTitle(final Context context) {
        return context.getString(R.string.edit_apps_of_groups);
    }

    /**
     * The window is started without the package extra, so the app list opens with no query.
     */
    public static void launchGroupPicker(final Context context) {
        context.startActivity(new Intent(context, EditAppsOfGroupsWnd.class));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(EditAppsOfGroupsWnd.getMenuTitle(this));
        this.setContentView(R.layout.activity_edit_apps_of_groups_old);

        final View requireView = this.requireView(R.id.appGroupParent);
        // The inset handling matches the import window: the header and list container are padded,
        // and at most one AdGroupItem is added to m_oAddExtraSpaces.
        if (this.ShowTransparentNavigationBar(requireView, null)) {
            final SideInsetPadder insetsHandler = new SideInsetPadder(3, this.requireView(R.id.appGroupHeader), false);
            final InsetsHandler[] exInsetsHandlers = new InsetsHandler[]{new SideInsetPadder(3, this.requireView(R.id.appGroupListParent), false)};
            Iterator iterator = this.m_oAddExtraSpaces.iterator();
            AdGroupItem group;
            while (true) {
                if (!iterator.hasNext()) {
                    group = null;
                    break;
                }
                final InsetsHandler insetsHandler3 = (InsetsHandler) iterator.next();
                if (insetsHandler3 instanceof AdGroupItem) {
                    group = (AdGroupItem) insetsHandler3;
                    break;
                }
            }
            if (group == null) {
                this.m_oAddExtraSpaces.add(new AdGroupItem(insetsHandler, exInsetsHandlers));
            }
        }
        this.SetSupportActionBar(R.id.appGroupToolbar);
        final ActionBar supportActionBar = this.getSupportActionBar();
        // The spinners get their adapters and listeners only when an action bar exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            final Spinner spinner2 = (Spinner) this.groupSpinner.getValue();
            // The group spinner starts with an empty list. Its labels are filled in by
            // updateGroupSpinner.
            final ArrayAdapter adapter = new ThemedArrayAdapter(spinner2.getContext(), R.layout.spinner_item_text, new ArrayList());
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinner2.setAdapter(adapter);
            // The codes 0 and 1 tell the shared listener class which spinner fired.
            spinner2.setOnItemSelectedListener(new GroupSpinnerListener(this, 0));
            final Spinner spinner3 = (Spinner) this.sortSpinner.getValue();
            // The filter entries come from PrefWnd.getTopWndTitles. CacheSettings.getFilterIndex
            // is treated as a position in this list.
            final ArrayAdapter adapter2 = new ThemedArrayAdapter(spinner3.getContext(), R.layout.spinner_item_text, PrefWnd.getTopWndTitles(this));
            adapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinner3.setAdapter(adapter2);
            spinner3.setOnItemSelectedListener(new GroupSpinnerListener(this, 1));
        }
        // Both calls need the spinners already set up above, because they enable the spinners and
        // fill and select them.
        this.updateButtonsEnabled();
        this.updateGroupSpinner();
        final int selectedItemPosition = ((Spinner) this.sortSpinner.getValue()).getSelectedItemPosition();
        final int value = CacheSettings.getFilterIndex();
        // setSelection is skipped when the stored filter index already matches the shown position.
        if (value != selectedItemPosition) {
            ((Spinner) this.sortSpinner.getValue()).setSelection(value);
        }

        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.refreshLayout.getValue();
        // The user must pull 100 dp, converted to whole pixels, before a refresh triggers.
        swipeRefreshLayout.setDistanceToTriggerSync(PermissionUtils.dpToPxRounded(100));
        swipeRefreshLayout.setOnRefreshListener(this);

        // Each handler is wrapped with ObserverWrapper mode 6. Handler codes 0, 1 and 2 select the
        // reaction to the counts map, the count and the filter index respectively.
        this.getViewModel().loadingLiveData.observe(this, new ObserverWrapper(new EditAppsOfGroupsHandler(this, 0), 6));
        this.getViewModel().countLiveData.observe(this, new ObserverWrapper(new EditAppsOfGroupsHandler(this, 1), 6));
        CacheSettings.filterIndex.observe(this, new ObserverWrapper(new EditAppsOfGroupsHandler(this, 2), 6));
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        // After recreation the fragment manager already holds the "aao" fragment, so it is reused.
        // Adding a new one would put a second list in appListContainer.
        final Fragment fragment = supportFragmentManager.findFragmentByTag("aao");
        AppSelectionFragment appSelectionFragment;
        if (fragment instanceof AppSelectionFragment) {
            appSelectionFragment = (AppSelectionFragment) fragment;
        } else {
            appSelectionFragment = new AppSelectionFragment();
            final FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(R.id.appListContainer, appSelectionFragment, "aao");
            AppUtils.commitSafely(this, beginTransaction);
        }
        this.appListFragment = appSelectionFragment;
        // The launch query is applied only on the first creation, so a recreated window does not
        // reset the fragment's query to the value it was launched with.
        if (savedInstanceState == null) {
            final String stringExtra = this.getIntent().getStringExtra(EXTRA_PACKAGE_KEY);
            if (stringExtra != null) {
                this.appListFragment.query = stringExtra;
            }
        }

        AnalyticsManager.logEvent(this, "/EditAppsOfGroups");
    }

    @Override
    public final void onToggled(boolean darkTheme) {
        // Only true attaches this window to AppActivityHelper. false does nothing here.
        if (darkTheme) {
            AppActivityHelper.getInstance().attach(this);
        }
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        ((SwipeRefreshLayout) this.refreshLayout.getValue()).setEnabled(SettingsFragment.getAppPreferences(this).getBoolean("swipe_refresh", false));
        // A count of 1 marks the first resume of this instance, so the ad and the delayed helper
        // are shown once per window.
        if (this.GetResumeFragmentsCalledCount() == 1) {
            this.showAd("/Ad/EditAppsOfGroups");
            AppActivityHelper.showDelayed(this);
        }
    }

    public final CacheViewModel getViewModel() {
        return (CacheViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onSupportActionModeStarted(final ActionMode materialContextView) {
        super.onSupportActionModeStarted(materialContextView);
        this.updateButtonsEnabled();
    }

    @Override
    public final void onSupportActionModeFinished(final ActionMode actionMode) {
        super.onSupportActionModeFinished(actionMode);
        this.updateButtonsEnabled();
    }

    @Override
    public final void onDestroy() {
        // Releasing from AppActivityHelper before super.onDestroy removes this window while it is
        // still a valid activity.
        AppActivityHelper.getInstance().release(this);
        super.onDestroy();
    }

    @Override
    public final void onIndexChanged(final int groupPosition) {
        this.groupPosition = groupPosition;
        this.updateButtonsEnabled();
    }

    public final void updateButtonsEnabled() {
        // For example, groupPosition 1 disables all four controls, and groupPosition 0 with an
        // action mode running also disables them.
        final boolean b = this.groupPosition == 0 && !this.IsActionModeStarted();
        ((ImageView) this.addButton.getValue()).setEnabled(b);
        ((Spinner) this.groupSpinner.getValue()).setEnabled(b);
        ((ImageView) this.removeButton.getValue()).setEnabled(b);
        ((Spinner) this.sortSpinner.getValue()).setEnabled(b);
    }

    /**
     * Builds labels of the form "name (count)". The count is looked up by groupId in the map held
     * by loadingLiveData and shows 0 when the map is null or has no entry. For example, a group
     * "Games" with groupId 5 and a map {5=3} gives "Games (3)". The method then selects the active
     * group's position.
     */
    public final void updateGroupSpinner() {
        ((ArrayAdapter) this.groupAdapter.getValue()).clear();
        final Map<Long, Integer> listCountMap = (Map<Long, Integer>) this.getViewModel().loadingLiveData.getValue();
        final Iterator iterator = this.getViewModel().getGroups(true).iterator();
        while (iterator.hasNext()) {
            final AppGroup appGroup = (AppGroup) iterator.next();
            int intValue = 0;
            if (listCountMap != null) {
                final Integer n = listCountMap.get(appGroup.groupId);
                if (n != null) {
                    intValue = n;
                }
            }
            ((ArrayAdapter) this.groupAdapter.getValue()).add(appGroup.name + " (" + intValue + ")");
        }
        ((ArrayAdapter) this.groupAdapter.getValue()).notifyDataSetChanged();
        // The positions counted below line up with the labels added above because both loops walk
        // getGroups(true) in order.
        final int selectedItemPosition = ((Spinner) this.groupSpinner.getValue()).getSelectedItemPosition();
        final long activeGroupId = this.getViewModel().getActiveGroupId();
        final Iterator iterator2 = this.getViewModel().getGroups(true).iterator();
        int n2 = 0;
        while (true) {
            if (!iterator2.hasNext()) {
                // n2 ends as -1 when the active group id matches none of the listed groups.
                n2 = -1;
                break;
            }
            if (activeGroupId == ((AppGroup) iterator2.next()).groupId) {
                break;
            }
            ++n2;
        }
        // The selection is changed only when the computed position differs from the current one.
        if (n2 != selectedItemPosition) {
            ((Spinner) this.groupSpinner.getValue()).setSelection(n2);
        }
    }

    @Override
    public final void onRefresh() {
        final AppSelectionFragment fragment = this.appListFragment;
        if (fragment != null) {
            // The reload goes through LifecycleLaunches.launchResumed on the fragment. When no
            // fragment is set, a pull does nothing.
            ViewModelLaunchSuspend launchSuspend = new ViewModelLaunchSuspend(fragment, null, 0);
            LifecycleLaunches.launchResumed(fragment, launchSuspend);
        }
    }
}
