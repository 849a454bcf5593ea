/*
 * An abstract activity that lists packages, lets the user pick some, and then works through the
 * picked ones one at a time, either by opening each app's info screen or by handing each one to
 * AutoAccessSrvc. loadTasks fills shownTasks, allPkgs and taskMap and restores the selection.
 * startPendingTasks passes the permission and dialog gates, and buildPendingList turns the
 * selection into the pendingPkgs queue. refreshState then calls processNextPkg, which pops one
 * package per step; the next step starts from activity results, from messageHandler, or from the
 * dialog callbacks. An empty queue ends the run, and a null queue means no run is active;
 * subclasses supply the checks and view updates through the abstract hooks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.core.view.MenuCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;
import com.lorsaza.gphone.app2sd.main.PersistentToastSrvc;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchArchiveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchForceStopAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.OpenDlgWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Implements the adapter item callback, the lifecycle hooks, the dialog and message callbacks and
 * the tooltip step reader, so that one object receives all of them and they share the queue state
 * below.
 */
public abstract class BatchTaskListActivity extends BaseWindowActivity
        implements OnItemActionListener, LifecycleCallbacks3, OptionsMenuHost,
        LifecycleCallbacks4, StringCallback, IntParser, ToggleListener {

    /**
     * Each bundle key is the class name joined to a suffix; onSaveInstanceState writes all four
     * and loadTasks reads them back.
     */
    public static final String KEY_SELECTED_PKGS = ConcatHashUtils.concat2(BatchTaskListActivity.class.getName(), ".spn");
    public static final String KEY_PENDING_PKGS = ConcatHashUtils.concat2(BatchTaskListActivity.class.getName(), ".tbh");
    public static final String KEY_DONE_PKGS = ConcatHashUtils.concat2(BatchTaskListActivity.class.getName(), ".hpn");
    public static final String KEY_WAITING_SETTINGS = ConcatHashUtils.concat2(BatchTaskListActivity.class.getName(), ".eaar");

    /**
     * Package names in display order. buildPendingList takes its queue order from this list, not
     * from the selection set.
     */
    public final ArrayList<String> allPkgs = new ArrayList<>();
    /**
     * The entries behind the adapter; the positions in onItemAction index into this list.
     */
    public final ArrayList<AppEntry> shownTasks = new ArrayList<>();
    /**
     * Maps a package name to its entry. It is rebuilt from shownTasks each time that list is
     * rebuilt.
     */
    public final ArrayMap<String, AppEntry> taskMap = new ArrayMap<>(0);

    /**
     * Packages the user has ticked. The fab is enabled only while this set is non-empty.
     */
    public final HashSet<String> selectedPkgs = new HashSet<>();
    /**
     * Packages already taken from the queue in the current run, including the one in progress.
     * They are removed from the selection when the run ends.
     */
    public final HashSet<String> donePkgs = new HashSet<>();
    public final ArrayMap<String, String> skippedPkgs = new ArrayMap<>(0);

    public RecyclerView recyclerView;
    public TaskWaitFragment taskController;

    public abstract boolean supportsAutoAccess();

    /**
     * True only for BatchForceStopAppsWnd. onCreate shows the auto-access checkbox only in this
     * mode, on Oreo or later.
     */
    public boolean isForceStopMode() {
        return this instanceof BatchForceStopAppsWnd;
    }

    public FloatingActionButton fab;
    public TextView messageView;
    public SelectionAdapter adapter;
    public CheckBox autoAccessCheckBox;
    public TextView modeText;
    public MessageHandler messageHandler;
    public String progressTitle = null;
    public ProgressToastHelper progressToast;
    public PackageBroadcastReceiver acsFinishedReceiver;
    public PackageBroadcastReceiver pkgChangedReceiver;
    public AutoAccessItem autoAccessItem;
    public boolean pendingUpdate;
    public AccessibilityRequestFrg autoAccessState;
    public boolean needsRefresh;
    /**
     * Command passed to AutoAccessSrvc.setCmd for each package in an auto-access run; it starts at
     * -1.
     */
    public int accessRequestCode = -1;
    /**
     * Set while an auto-access step is outstanding. While it is true, a return from the app info
     * screen (request 10000) does not advance the queue. It is saved and restored with the
     * instance state.
     */
    public boolean waitingForAppSettings;
    /**
     * The work queue: null means no run, and empty means the run is about to finish.
     * updateFabState treats a non-empty queue as running.
     */
    public ArrayList<String> pendingPkgs;
    /**
     * Passed as the mode to openAppInfo and as arg1 of message 100.
     */
    public int taskMode = -1;

    public abstract void initViews();

    public abstract void updateViews();

    public abstract void setAutoAccess(boolean autoAccessMode);

    public abstract void onBatchFinished();

    public abstract boolean canRunTask(AppEntry config);

    public abstract String getTaskTitle(AppEntry appEntry);

    public abstract boolean isTaskReady(AppEntry config);

    /**
     * A stored value of 2 means the user has not chosen a mode here, so the value falls back to
     * the "dafe" key. For example, stored 2 with dafe 1 returns 1, while stored 2 with nothing
     * under dafe returns 0. Any other stored value is returned as it is.
     */
    public final int getClearCacheMode() {
        final int ret = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("batch_task_clear_cache_mode", 2);
        if (2 == ret) {
            return PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("batch_task_clear_cache_mode_dafe", 0);
        }
        return ret;
    }

    /**
     * Auto-access steps are used only when the subclass supports them, the effective mode is 0,
     * and the request fragment exists and has showRequested set.
     */
    public final boolean isAccessEnabled() {
        return supportsAutoAccess() && 0 == getClearCacheMode()
                && autoAccessState != null && autoAccessState.showRequested;
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings the running instance back to the front instead of stacking
     * a second copy of this activity.
     */
    public final void restartActivity() {
        final Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Needs recyclerView and fab from onCreate, and it replaces the adapter on each call. A name
     * is looked up in the size cache first and then through the PackageManager. Names found in
     * neither are dropped, so allPkgs can end up shorter than files.
     */
    public final void loadTasks(ArrayList<String> files, boolean sort, boolean sortOption, boolean removeItself, Bundle loadState) {
        final PackageSizeCache cacheDa = NetworkUtils.getInstance().sizeCache;
        final PackageManager pm = getPackageManager();
        PrefWnd.getSortIndex(this);

        for (String packageName : files) {
            AppEntry config = cacheDa.getPackageOrLoad(packageName);
            if (null == config) {
                config = cacheDa.getPackage(pm, packageName, true);
            }
            if (null != config) {
                onTaskAdded(config);
                shownTasks.add(config);
            }
        }

        // sortOption is passed to AppNameComparator, which decides the ordering.
        if (sort) {
            Collections.sort(shownTasks, new AppNameComparator(this, sortOption));
        }

        // move self to the end
        if (removeItself) {
            final String selfPkg = getPackageName();
            AppEntry toReAdd = null;
            for (Iterator<AppEntry> itr = shownTasks.iterator(); itr.hasNext(); ) {
                final AppEntry config = itr.next();
                if (config.packageName.equals(selfPkg)) {
                    itr.remove();
                    toReAdd = config;
                    break;
                }
            }
            if (null != toReAdd) {
                shownTasks.add(toReAdd);
            }
        }

        // allPkgs and taskMap are rebuilt after sorting and moving, so both follow the order that
        // is displayed.
        allPkgs.clear();
        for (AppEntry config : shownTasks) {
            allPkgs.add(config.packageName);
        }

        taskMap.clear();
        for (AppEntry config : shownTasks) {
            taskMap.put(config.packageName, config);
        }

        // restore states
        ArrayList<String> sel = null, done = null;
        if (null != loadState) {
            sel = loadState.getStringArrayList(KEY_SELECTED_PKGS);
            done = loadState.getStringArrayList(KEY_DONE_PKGS);
        }

        // A saved but empty list restores to nothing selected; only an absent list selects every
        // package.
        selectedPkgs.clear();
        if (null == sel) {
            selectedPkgs.addAll(allPkgs);   // select all by default
        } else {
            selectedPkgs.addAll(sel);
        }
        donePkgs.clear();
        if (null != done) {
            donePkgs.addAll(done);
        }
        // Without a bundle, pendingPkgs and waitingForAppSettings keep their current values.
        if (null != loadState) {
            pendingPkgs = loadState.getStringArrayList(KEY_PENDING_PKGS);
            waitingForAppSettings = loadState.getBoolean(KEY_WAITING_SETTINGS, false);
        }

        adapter = new SelectionAdapter(this, this);
        adapter.submitList(shownTasks);
        recyclerView.setAdapter(adapter);

        updateFabState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Draws dividers between menu groups. The "show all files" item is hidden on this screen.
        MenuCompat.setGroupDividerEnabled(menu, true);

        getMenuInflater().inflate(R.menu.batch_task_list, menu);
        final MenuItem item = menu.findItem(R.id.menu_show_all_files);
        if (null != item) {
            item.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The signature check runs only while the ads flag is on.
        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.checkSignature(this);
        }

        setContentView(R.layout.batch_task_list_wnd);
        ShowTransparentNavigationBar(requireView(R.id.content_holder), requireView(R.id.coordinatorLayout));
        SetSupportActionBar(R.id.toolbar);

        pendingUpdate = false;
        taskController = TaskWaitFragment.obtain(this);
        recyclerView = getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new blLinearLayoutManager(0);
        recyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(this, layoutManager.getOrientation());
        // Draws a divider after the last row as well.
        itemDecoration.drawLast = true;
        recyclerView.addItemDecoration(itemDecoration);

        messageView = requireView(R.id.message);
        messageView.setVisibility(View.GONE);
        autoAccessCheckBox = requireView(R.id.auto_access);
        modeText = requireView(R.id.clear_cache_mode);
        modeText.setText(BatchTaskPrefWnd.getClearCacheSummary(this));

        final View clearCacheModeContainer = requireView(R.id.clear_cache_mode_container);
        final boolean showClearCacheMode = supportsAutoAccess();
        clearCacheModeContainer.setVisibility(showClearCacheMode ? View.VISIBLE : View.GONE);
        // Tapping the mode row uses the same listener class as the fab, with mode 0 instead of 1.
        clearCacheModeContainer.setOnClickListener(new ClearCacheClickListener(this, 0));

        final boolean showAutoAccess = supportsAutoAccess();
        if (DeviceCompatUtils.isOreoOrLater() && showAutoAccess && isForceStopMode()) {
            if (AdsState.INSTANCE.enabled.get()) {
                autoAccessItem = createAutoAccessItem();
            }

            autoAccessCheckBox.setVisibility(View.VISIBLE);
            // This checks the raw stored value, not getClearCacheMode, so only an explicit 1
            // disables the box; the fallback value 2 leaves it enabled.
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("batch_task_clear_cache_mode", 2) == 1) {
                autoAccessCheckBox.setEnabled(false);
            }

            boolean autoAccessMode = AutoAccessSrvc.isSfmEnabled(this);
            autoAccessCheckBox.setChecked(autoAccessMode);
            // On a fresh start (no saved state), an enabled "sfm" setting is switched off when ads
            // are on and nothing has been purchased. After a recreation the setting is left alone.
            if (null == savedInstanceState && autoAccessMode
                    && AdsState.INSTANCE.enabled.get()
                    && !AdsState.INSTANCE.purchased.get()) {
                autoAccessMode = false;
                AutoAccessSrvc.setSfmEnabled(this, autoAccessMode);
                autoAccessCheckBox.setChecked(autoAccessMode);
            }

            // taskController is a TaskWaitFragment. read below is the callback that takes such a
            // step and may show a tooltip on this checkbox.
            if (autoAccessCheckBox.isEnabled() && !autoAccessCheckBox.isChecked()
                    && AdsState.INSTANCE.enabled.get()) {
                taskController.start(false);
            }

            autoAccessCheckBox.setOnCheckedChangeListener(new CheckedChangeHandler2(this, AdsState.INSTANCE, 1));
        } else {
            autoAccessCheckBox.setVisibility(View.GONE);
            autoAccessCheckBox.setChecked(false);
        }

        fab = getView(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new ClearCacheClickListener(this, 1));

        initViews();

        // The handler, the request fragment and the finish receiver exist only for subclasses with
        // auto-access support. onDestroy checks each one for null for that reason.
        if (supportsAutoAccess()) {
            messageHandler = new MessageHandler(this, 2);
            autoAccessState = AccessibilityRequestFrg.showIn(this);
            acsFinishedReceiver = new PackageBroadcastReceiver(this, 0);
            AppCrashHandler.isFeatureEnabled(this, "register acs.ACTION_FINISHED receiver");
            Base64Codec.registerReceiver(this, acsFinishedReceiver,
                    new IntentFilter("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished"));
        }

        // Delivers the onEventMainThread events below; it is unregistered in onDestroy.
        SafeEventBus.instance.register(this);
        progressToast = new ProgressToastHelper(this, this, 2);
        // Listens for this app's package-changed and package-removed broadcasts.
        pkgChangedReceiver = new PackageBroadcastReceiver(this, 1);
        final IntentFilter pkgChangedFilter = new IntentFilter();
        pkgChangedFilter.addAction("com.lorsaza.gphone.app2sd.PkgChanged");
        pkgChangedFilter.addAction("com.lorsaza.gphone.app2sd.PkgRemoved");
        Base64Codec.registerReceiver(this, pkgChangedReceiver, pkgChangedFilter);
    }

    /**
     * Hook called for each resolved entry before it joins shownTasks. The default does nothing.
     */
    public void onTaskAdded(AppEntry config) {
    }

    public String getAppLabel(AppEntry config) {
        return config.label;
    }

    @Override
    public void onDestroy() {
        // messageHandler is null without auto-access support, and adapter is null until loadTasks
        // runs.
        if (null != messageHandler) {
            messageHandler.release();
        }
        if (null != adapter) {
            adapter.releaseResources();
        }

        if (null != acsFinishedReceiver) {
            Base64Codec.unregisterReceiver(this, acsFinishedReceiver);
            acsFinishedReceiver = null;
        }
        SafeEventBus.instance.unregister(this);

        if (null != pkgChangedReceiver) {
            Base64Codec.unregisterReceiver(this, pkgChangedReceiver);
        }

        super.onDestroy();
    }

    /**
     * Clearing the queue without nulling it makes the next processNextPkg call take the finishing
     * path.
     */
    public void onEventMainThread(Placeholder event) {
        if (null != pendingPkgs && !pendingPkgs.isEmpty()) {
            pendingPkgs.clear();
        }
    }

    public void onEventMainThread(DefaultInstance event) {
        restartActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Select all copies allPkgs, so only packages that are listed become selected.
        if (R.id.menu_select_all == id) {
            selectedPkgs.clear();
            selectedPkgs.addAll(allPkgs);
            updateAdapter();
            return true;
        } else if (R.id.menu_deselect_all == id) {
            selectedPkgs.clear();
            updateAdapter();
            return true;
        } else if (R.id.menu_refresh_packages == id) {
            // Rebuilds the entries first so that the adapter receives the updated list.
            reloadTasks();
            updateAdapter();
            return true;
        } else if (R.id.menu_options == id) {
            // Request 8 comes back through onActivityResultFragments, which refreshes the menu.
            startActivityForResult(new Intent(this, BatchTaskPrefWnd.class), 8);
            return true;
        } else if (R.id.menu_stop_when_error == id) {
            // Flips the stored flag. If the flag is absent it reads as true, so the first tap
            // stores false.
            final boolean stopWhenError = !SettingsFragment.getAppPreferences(this).getBoolean("stop_when_error_move", true);
            final SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(this).edit();
            edit.putBoolean("stop_when_error_move", stopWhenError);
            ObjectUtils.applyEditor(edit);
            return true;
        } else if (R.id.menu_about == id) {
            AboutWnd.startForResult(this, 12, -1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.menu_sort_order);
        if (null != item) {
            item.setVisible(false);
        }

        final MenuItem optionsItem = menu.findItem(R.id.menu_options);
        if (null != optionsItem) {
            // Options and stop-when-error are shown only for auto-access runs. The options icon
            // changes with the done-notification setting.
            optionsItem.setVisible(isAccessEnabled());
            final Drawable icon = ThemeAttributes.getDrawable(ThemeAttributes.getActionBarContext(this), PreferenceManager.getDefaultSharedPreferences(this).getBoolean("batch_task_done_noty", false)
                    ? R.attr.drawableNotificationWhite : R.attr.drawableNotification);
            optionsItem.setIcon(icon);
        }

        final MenuItem stopWhenError = menu.findItem(R.id.menu_stop_when_error);
        if (null != stopWhenError) {
            final boolean isAuto = isAccessEnabled();
            stopWhenError.setVisible(isAuto);
            if (isAuto) {
                stopWhenError.setChecked(
                        SettingsFragment.getAppPreferences(BatchTaskListActivity.this).getBoolean("stop_when_error_move", true));
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Only on the first resume, and only when ads may show, is the delayed task posted after
        // 250 ms. The persistent toast is hidden on every resume.
        if (GetResumeFragmentsCalledCount() == 1 && AdBannerHelper.canShowAds(this)) {
            PostDelayed(new DelayedResumeTask(this, 3), 250);
        }

        PersistentToastSrvc.hideToast(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The sets are copied into lists because the bundle stores string array lists.
        final ArrayList<String> sel = new ArrayList<>(selectedPkgs);
        outState.putStringArrayList(KEY_SELECTED_PKGS, sel);

        final ArrayList<String> done = new ArrayList<>(donePkgs);
        outState.putStringArrayList(KEY_DONE_PKGS, done);

        // The queue is written only during a run, so a restore with no run reads null and starts
        // nothing.
        if (null != pendingPkgs) {
            outState.putStringArrayList(KEY_PENDING_PKGS, pendingPkgs);
        }

        outState.putBoolean(KEY_WAITING_SETTINGS, waitingForAppSettings);
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onPause2() {
        // Unlocks the checkbox that onDestroy2 locks while a step is prepared.
        if (autoAccessCheckBox.getVisibility() == View.VISIBLE) {
            autoAccessCheckBox.setEnabled(true);
        }
    }

    @Override
    public final void onStop2() {
        if (autoAccessCheckBox.getVisibility() == View.VISIBLE) {
            autoAccessCheckBox.setEnabled(true);
            // Besides unlocking, starts the controller again so that the step can be shown again.
            taskController.start(false);
        }
    }

    @Override
    public final void onDestroy2() {
        // The auto-access box is locked while the step is being prepared. onPause2 and onStop2
        // unlock it again.
        if (autoAccessCheckBox.getVisibility() == View.VISIBLE) {
            autoAccessCheckBox.setEnabled(false);
        }
    }

    /**
     * Writing 2 makes getClearCacheMode fall back to the "dafe" key. The summary and menu are
     * refreshed before the queue continues.
     */
    @Override
    public final void onPrepare() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        pref.edit().putInt("batch_task_clear_cache_mode", 2).apply();
        modeText.setText(BatchTaskPrefWnd.getClearCacheSummary(this));

        invalidateOptionsMenu();
        refreshState();
    }

    /**
     * Builds fresh entries for allPkgs and copies the cached sizes onto them, because
     * fromPackageName creates new objects. selectedPkgs is not pruned here.
     */
    public void reloadTasks() {
        shownTasks.clear();

        ArraySet<String> failedPkgs = new ArraySet<>(0);
        ArrayList<AppEntry> newPkgaList = new ArrayList<>();

        for (String packageName : allPkgs) {
            final AppEntry config = AppEntry.fromPackageName(this, packageName);
            if (null != config) {
                final AppEntry cache = NetworkUtils.getInstance().sizeCache.getPackageOrLoad(packageName);
                if (null != cache) {
                    config.dataSize = cache.dataSize;
                    config.appSize = cache.appSize;
                    config.cacheSize = cache.cacheSize;
                    config.externalAppSize = cache.externalAppSize;
                    config.externalCacheSize = cache.externalCacheSize;
                    config.externalDataSize = cache.externalDataSize;
                }

                newPkgaList.add(config);
            } else {
                // In archive mode a package that no longer resolves is looked up in AppInfoCache.
                // If that also fails, the package stays in allPkgs but is not shown; only in other
                // modes is it removed.
                if (this instanceof BatchArchiveAppsWnd) {
                    AppEntry appEntry = AppInfoCache.getInfo(this, packageName);
                    if (appEntry != null) {
                        newPkgaList.add(appEntry);
                    }
                } else {
                    failedPkgs.add(packageName);
                }
            }
        }

        if (!failedPkgs.isEmpty()) {
            allPkgs.removeAll(failedPkgs);
        }

        shownTasks.addAll(newPkgaList);
        taskMap.clear();
        for (AppEntry record : shownTasks) {
            taskMap.put(record.packageName, record);
        }
    }

    @Override
    public final void showAd(String height) {
        if (!AdBannerHelper.canShowAds(this)) {
            super.showAd(height);
        }
    }

    /**
     * Resubmits the same list instance and then re-evaluates the fab.
     */
    public final void updateAdapter() {
        adapter.submitList(shownTasks);
        updateFabState();
    }

    public void updateFabState() {
        // The fab is enabled only with a selection and no run in progress. An empty queue counts
        // as not running.
        final boolean isRunning = null != pendingPkgs && !pendingPkgs.isEmpty();
        fab.setEnabled(!selectedPkgs.isEmpty() && !isRunning);
    }

    @Override
    public final void onClearCacheModeChanged(int clearCacheMode) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        pref.edit().putInt("batch_task_clear_cache_mode", clearCacheMode).apply();
        modeText.setText(BatchTaskPrefWnd.getClearCacheSummary(this));
        invalidateOptionsMenu();

        if (supportsAutoAccess()) {
            setAutoAccess(0 == clearCacheMode);
        }

        if (autoAccessCheckBox.getVisibility() == View.VISIBLE) {
            autoAccessCheckBox.setEnabled(1 != clearCacheMode);
            taskController.start(false);
        }

        if (null != autoAccessState) {
            autoAccessState.showRequested = true;
        }
    }

    @Override
    public final void onClearCacheModeSet(int clearCacheMode, boolean remember) {
        if (remember) {
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            pref.edit().putInt("batch_task_clear_cache_mode", clearCacheMode).apply();
            modeText.setText(BatchTaskPrefWnd.getClearCacheSummary(this));
            invalidateOptionsMenu();
        }

        if (supportsAutoAccess()) {
            setAutoAccess(0 == getClearCacheMode());
        }

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        pref.edit().putInt("batch_task_clear_cache_mode_dafe", clearCacheMode).apply();
        invalidateOptionsMenu();

        startPendingTasks();
    }

    public final void setFabIcon(int resId) {
        fab.setImageDrawable(ThemeAttributes.getDrawable(this, resId));
    }

    /**
     * Each gate that starts another screen returns here. Results 4, 5 and 7 with RESULT_OK call
     * this method again, so the gates are checked again in the same order.
     */
    public final void startPendingTasks() {
        if (selectedPkgs.isEmpty()) {
            return;
        }

        needsRefresh = true;
        if (supportsAutoAccess()) {
            if (0 == getClearCacheMode()) {
                if (!RuntimePermissionsWnd.startWithSettingsPermission(this, 4)) {
                    return;
                }

                if (OpenDlgWnd.startForResultIfNeeded(this, 7)) {
                    return;
                }
                // The queue is built before the accessibility request. If that request has to
                // wait, the queue is already in place for when it returns.
                buildPendingList();
                if (null != autoAccessState && autoAccessState.requestAccessibility()) {
                    return;
                }
            } else {
                if (!RuntimePermissionsWnd.startDefaultRequest(this, 5)) {
                    return;
                }
                buildPendingList();
            }
        } else {
            buildPendingList();
        }

        refreshState();
    }

    /**
     * For example, allPkgs [a, b, c] with selection {c, a} gives the queue [a, c]. Done and
     * skipped records are cleared so that each run starts empty.
     */
    public final void buildPendingList() {
        pendingPkgs = new ArrayList<>(allPkgs.size());
        for (String pkgName : allPkgs) {
            if (selectedPkgs.contains(pkgName)) {
                pendingPkgs.add(pkgName);
            }
        }
        donePkgs.clear();
        skippedPkgs.clear();
        pendingUpdate = false;
    }

    public final void refreshState() {
        messageView.setVisibility(View.GONE);

        updateViews();

        // with auto access, the explanation dialog may be shown first
        if (!isAccessEnabled() || DialogPrefs.isHidden("UseAutoAccessAndPipMsgDlgFrg") || !AutoAccessPipDialog.showIfNeeded(this)) {
            processNextPkg();
        }
    }

    public void showError(String activity, String message) {
        DialogUtils.showMessage(this, activity, message);
    }

    public final void setMessage(String message) {
        // Both null and empty hide the view.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
            return;
        }

        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public final void processNextPkg() {
        // The finishing path sets the queue to null, so a second call after a run ends does
        // nothing.
        if (null == pendingPkgs) {
            return;
        }
        if (pendingPkgs.isEmpty()) {
            pendingPkgs = null;

            if (isAccessEnabled()) {
                waitingForAppSettings = false;
                final int total = selectedPkgs.size();
                // Reports total + 1 of total. It then reads the service result before resetting
                // the command to 1 and clearing the package.
                PersistentWaitToastSrvc.updateProgress(this, total + 1, total, null, null);

                final boolean autojobResult = AutoAccessSrvc.isResultSuccess(this);
                AutoAccessSrvc.setCmd(1, this, false);
                AutoAccessSrvc.setPackage2(this, null);

                PersistentWaitToastSrvc.hide(this);

                // On failure, message 101 is posted after 500 ms, replacing any pending one. arg1
                // is 0 with the generic text when no error is stored, and 1 with the stored error
                // otherwise.
                if (!autojobResult && null != messageHandler) {
                    final String lastError = AutoAccessSrvc.getError(this);
                    if (null == lastError) {
                        final String msg = getString(R.string.result_finished);
                        messageHandler.removeMessages(101);
                        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(101, 0, 0, msg), 500);
                    } else {
                        messageHandler.removeMessages(101);
                        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(101, 1, 0, lastError), 500);
                    }
                }
            }

            // Only packages that were processed leave the selection. For example, if selection {a,
            // b, c} stops on an error after a, the selection becomes {b, c}.
            for (String pkg : donePkgs) {
                selectedPkgs.remove(pkg);
            }

            reloadTasks();
            updateAdapter();

            onBatchFinished();

            // notification which all tasks are completed
            if (isAccessEnabled() && 0 == getClearCacheMode()
                    && PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("batch_task_done_noty", false)) {
                MiscHelpers.showBatchDoneNotification(this);
            }
            return;
        }

        final boolean isAutoAccess = isAccessEnabled();
        // The head of the queue is marked done before its step runs, so donePkgs.size() == 1
        // identifies the first package of a run. For example, with 3 selected, popping the first
        // package leaves 2 pending, and the progress shows 1 of 3.
        final String packageName = pendingPkgs.remove(0);
        donePkgs.add(packageName);

        AppEntry config = null;
        for (AppEntry t : shownTasks) {
            if (packageName.equals(t.packageName)) {
                config = t;
                break;
            }
        }
        if (isAutoAccess) {
            waitingForAppSettings = true;
            PersistentWaitToastSrvc.show(this);
            final int total = selectedPkgs.size();
            PersistentWaitToastSrvc.updateProgress(this, total - pendingPkgs.size(), total, progressTitle,
                    null == config ? packageName : config.label);

            AutoAccessSrvc.setPackage2(this, packageName);
            AutoAccessSrvc.setCmd(accessRequestCode, this, false);
        }

        // When an entry exists but isTaskReady rejects it, nothing is started from here.
        if (null == config || isTaskReady(config)) {
            if (isAutoAccess) {
                final long delay;
                // With "sfm" on, the first package waits 1000 ms and later ones wait 10 ms;
                // otherwise every package waits 700 ms. Removing pending 100 messages keeps only
                // one step scheduled.
                if (AutoAccessSrvc.isSfmEnabled(this)) {
                    delay = donePkgs.size() == 1 ? 1000 : 10;
                } else {
                    delay = 700;
                }
                messageHandler.removeMessages(100);
                messageHandler.sendMessageDelayed(messageHandler.obtainMessage(100, taskMode, 0, packageName), delay);
            } else {
                // Without auto access, the package's info screen opens directly, with true passed
                // only for the first package.
                AppListHelper.openAppInfo(this, packageName, donePkgs.size() == 1, taskMode, null);
            }
        }

        updateFabState();
    }

    @Override
    public final void onLoaded(String dlgTag) {
        if ("evw".equals(dlgTag)) {
            // Dropping the queue to null ends the run without going through the finishing path.
            pendingPkgs = null;
        }
    }

    /**
     * The default null leaves autoAccessItem unset, so onMessage never changes the checkbox.
     */
    public AutoAccessItem createAutoAccessItem() {
        return null;
    }

    @Override
    public final void onMessage(int whatCode, String text) {
        // Only a message whose text matches the item's name and whose code is at least 1 turns the
        // checkbox and "sfm" on.
        if (null != autoAccessItem && autoAccessItem.getName().equals(text)
                && whatCode >= 1) {
            autoAccessCheckBox.setChecked(true);
            AutoAccessSrvc.setSfmEnabled(this, true);
        }
    }

    @Override
    public final void onItemAction(ViewHolder holder, View v, int position) {

        final CheckableItemViewHolder checkableHolder = (CheckableItemViewHolder) holder;
        // Out-of-range positions are ignored, because shownTasks can change between binding and
        // the click.
        if (position < 0 || position >= shownTasks.size()) {
            return;
        }

        final AppEntry config = shownTasks.get(position);
        if (null == config) {
            return;
        }

        // Request 6 is ignored in onActivityResultFragments, so a denied request just leaves the
        // tap without effect.
        if (!RuntimePermissionsWnd.startDefaultRequest(this, 6)) {
            return;
        }
        AppListHelper.openAppInfo(this, config.packageName, true, taskMode, v);
    }

    @Override
    public final void onFinish() {
        refreshState();
    }

    @Override
    public final void onLoadFailed(String dlgTag) {
        // When the "evw" dialog fails to load, the run continues with the next package.
        if ("evw".equals(dlgTag)) {
            processNextPkg();
        }
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onResume2() {
    }

    @Override
    public void onCleared() {
    }

    @Override
    public final int read(TaskWaitFragment step, int index, boolean isres) {
        // Step 0 returns 3 when the tooltip was shown on the enabled checkbox, and 2 otherwise.
        // Every other step returns 1.
        if (0 == index) {
            if (autoAccessCheckBox.isEnabled()
                    && DeviceCompatUtils.showTooltip(this, isres, "super_fast_mode", autoAccessCheckBox,
                            getString(2131886970), "", true, 19, step)) {
                return 3;
            }
            return 2;
        } else {
            return 1;
        }
    }

    public final void resumePendingWork() {
        if (null != adapter && AdBannerHelper.canShowAds(this)) {
            // Tries to load ads again only when no earlier load had started.
            if (!adapter.loadStarted) {    // retry if load last ad failed
                adapter.initAds(this);
            }
        }
    }

    @Override
    public void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        if (10000 == requestCode) {
            AppCrashHandler.isFeatureEnabled(this, "return from app info setting - " + waitingForAppSettings);
            // Acts only during a run that is not waiting on an auto-access step.
            if (!waitingForAppSettings && null != pendingPkgs) {
                final boolean isAutoAccess = isAccessEnabled();
                if (isAutoAccess && !AutoAccessSrvc.isResultSuccess(this)) {
                    // A user stop always empties the queue. Any other failure empties it only when
                    // stop-when-error is on, which it is by default. Emptying it instead of
                    // nulling it lets the next step take the finishing path.
                    final boolean userStopped = AutoAccessSrvc.isCustomUi(this);
                    if (userStopped) {
                        pendingPkgs.clear();
                    } else {
                        if (SettingsFragment.getAppPreferences(this).getBoolean("stop_when_error_move", true)) {
                            pendingPkgs.clear();
                        }
                    }
                }

                if (isAutoAccess && null != messageHandler) {
                    messageHandler.removeMessages(102);
                    // The next step in auto mode comes through message 102, after 10 ms with "sfm"
                    // on and 700 ms without.
                    messageHandler.sendEmptyMessageDelayed(102,
                            AutoAccessSrvc.isSfmEnabled(NetworkUtils.getInstance()) ? 10 : 700);
                    return;
                }
                processNextPkg();
            }
            return;
        } else if (4 == requestCode) {
            if (RESULT_OK == resultCode) {
                startPendingTasks();
            }
            return;
        } else if (5 == requestCode) {
            if (RESULT_OK == resultCode) {
                startPendingTasks();
            }
            return;
        } else if (6 == requestCode) {
            return;
        } else if (7 == requestCode) {
            if (RESULT_OK == resultCode) {
                startPendingTasks();
            }
            return;
        } else if (8 == requestCode) {
            invalidateOptionsMenu();
            return;
        }
        super.onActivityResultFragments(requestCode, resultCode, data);
    }

    @Override
    public final void onRun() {
        // Drops the queue directly, so onBatchFinished is not called for this run.
        pendingPkgs = null;
    }
}
