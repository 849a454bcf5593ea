/*
 * Runs a batch uninstall over the package names passed in EXTRA_PKG_NAMES, on top of the shared
 * batch-task list activity. If the list is missing or empty, the activity finishes at once. For
 * each task, isTaskReady starts the system uninstall and reports the task as not done. reloadTasks
 * later removes every entry whose package no longer resolves, from both shownTasks and allPkgs.
 * Sizes shown per row and in the action-bar subtitle depend on isSdStorage, which is re-read from
 * preferences on each fragment resume. When launched from the group or dashboard windows, the
 * activity registers with AppActivityHelper and unregisters on destroy.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AppActivityHelper;
import unnamed.AppEntry;
import unnamed.AnalyticsManager;
import unnamed.BatchTaskListActivity;
import unnamed.DispatchingSupplier;
import unnamed.LocaleManager2;
import unnamed.MiscAppUtils;
import unnamed.PackageUninstaller;
import unnamed.PackageUtils;
import unnamed.SynchronizedLazy;
import unnamed.ToggleListener;

public final class BatchUninstallAppsWnd extends BatchTaskListActivity implements ToggleListener {
    public static final String TAG = BatchUninstallAppsWnd.class.getName();
    /**
     * Each extra key is the class name plus a short suffix, so it cannot clash with extras from
     * other components.
     */
    public static final String EXTRA_PKG_NAMES = BatchUninstallAppsWnd.class.getName() + ".pns";
    public static final String EXTRA_CACHE_RESULT = BatchUninstallAppsWnd.class.getName() + ".cr";
    public static final String EXTRA_NAA_STATE = BatchUninstallAppsWnd.class.getName() + ".naa";
    public boolean isSdStorage;
    /**
     * Resolves the calling component lazily, on the first getValue. onCreate reads it to decide
     * whether to register with AppActivityHelper.
     */
    public final SynchronizedLazy caller;

    public BatchUninstallAppsWnd() {
        DispatchingSupplier dispatchingSupplier = new DispatchingSupplier(6, this);
        caller = new SynchronizedLazy(dispatchingSupplier);
    }

    @Override
    public final void initViews() {
        progressTitle = getString(R.string.uninstalling_applications);
        accessRequestCode = 1;
        taskMode = 1;
        setTitle(progressTitle);
        setFabIcon(R.attr.ic_delete);
    }


    @Override
    public final boolean supportsAutoAccess() {
        return false;
    }

    @Override
    public final void setAutoAccess(boolean isEnabled) {
    }

    @Override
    public final boolean canRunTask(AppEntry app) {
        return true;
    }

    @Override
    public final boolean isTaskReady(AppEntry app) {
        PackageUninstaller.uninstall(10000, this, app.packageName);
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        ArrayList<String> packageNames = intent.getStringArrayListExtra(EXTRA_PKG_NAMES);
        if (packageNames != null) {
            if (!packageNames.isEmpty()) {
                // Read before loadTasks so that the first size titles already use the current
                // external-storage setting.
                isSdStorage = PrefWnd.shouldCountExternalSize(this);
                loadTasks(packageNames, false, false, true, bundle);
                SynchronizedLazy lazy = caller;
                // Registration happens only when the caller is, or is assignable to,
                // ShowAppsOfGroupsWnd or DashboardWnd. onDestroy unregisters in every case.
                if (AppActivityHelper.isClassAssignable((ComponentName) lazy.getValue(), ShowAppsOfGroupsWnd.class) || AppActivityHelper.isClassAssignable((ComponentName) lazy.getValue(), DashboardWnd.class)) {
                    AppActivityHelper.getInstance().register(this);
                }
                // After recreation, the saved flag shows that the adapter had started loading, so
                // pending work is resumed.
                if (bundle != null && bundle.getBoolean(EXTRA_NAA_STATE, false)) {
                    resumePendingWork();
                }
                AnalyticsManager.logEvent(this, "/BatchUninstallApps");
                return;
            }
        }
        // Reached for a null or empty package list; with nothing to uninstall, the window closes.
        finish();
    }

    @Override
    public final void updateViews() {
    }

    @Override
    public final void reloadTasks() {
        PackageManager packageManager = getPackageManager();
        // A LinkedHashSet keeps the removed names unique and in list order. Removing through the
        // iterator lets entries be dropped while walking shownTasks.
        Set<String> uninstalledPackages = new LinkedHashSet<>();
        Iterator<AppEntry> iterator = this.shownTasks.iterator();
        while (iterator.hasNext()) {
            AppEntry app = iterator.next();
            String packageName = app.packageName;
            // A package that no longer resolves counts as uninstalled. For example, if shownTasks
            // holds a, b and c and only b is gone, shownTasks becomes a and c, and b is removed
            // from allPkgs.
            if (PackageUtils.getApplicationInfoSafe(packageManager, packageName, PackageUtils.highBitFlag) == null) {
                iterator.remove();
                uninstalledPackages.add(packageName);
            }
        }
        if (!uninstalledPackages.isEmpty()) {
            this.allPkgs.removeAll(uninstalledPackages);
        }
    }

    @Override
    public final void onDestroy() {
        AppActivityHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final String getTaskTitle(AppEntry app) {
        // The row title shows the app's total size, counted with or without external storage
        // according to isSdStorage.
        return MiscAppUtils.formatFileSize(app.getTotalSize(isSdStorage), 2, false);
    }

    @Override
    public final void updateFabState() {
        super.updateFabState();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Sums the sizes of the shown entries whose package is selected. The count, though,
            // comes from selectedPkgs itself, so it can include selected names that are not in
            // shownTasks. For example, two selected apps of 3 MB and 5 MB give the formatted 8 MB
            // followed by "(2)".
            long selectedSize = 0;
            Iterator<AppEntry> iterator = shownTasks.iterator();
            while (iterator.hasNext()) {
                AppEntry app = iterator.next();
                String packageName = app.packageName;
                if (selectedPkgs.contains(packageName)) {
                    long size = app.getTotalSize(isSdStorage);
                    selectedSize += size;
                }
            }
            int selectedCount = selectedPkgs.size();
            // Formatted with the app locale, so digits follow the app's language setting.
            String format = String.format(LocaleManager2.getAppLocale(), "%s (%d)", new Object[]{
                    MiscAppUtils.formatFileSize(selectedSize, 2, false), selectedCount
            });
            actionBar.setSubtitle(format);
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Re-read on every resume, because the external-size preference can change while this
        // window is in the background.
        isSdStorage = PrefWnd.shouldCountExternalSize(this);
        // The ad and the delayed helper prompt are shown only on the first resume of this
        // instance.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/BatchUninstallApps");
            AppActivityHelper.showDelayed(this);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether the adapter had begun loading; onCreate reads this to call
        // resumePendingWork after recreation.
        outState.putBoolean(EXTRA_NAA_STATE, adapter.loadStarted);
    }

    @Override
    public final void onBatchFinished() {
        resumePendingWork();
    }

    @Override
    public final void onToggled(boolean isEnabled) {
    }
}
