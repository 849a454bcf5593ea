/*
 * An activity that lists apps with their cache sizes, lets the user select some, and clears their
 * caches one package at a time. It can open each app's system info screen in turn, or drive an
 * accessibility automation service with a progress overlay, or hand the whole run to a background
 * tasker. restoreState builds items, the selection and saved sizes. A run then goes requestClear →
 * checkPermissionsAndStart → buildQueue → resumeBatch → processQueue, and each processQueue call
 * takes one package off pendingApps. The next step comes from an activity result (request 10000)
 * or a handler message. When the queue is empty, finished packages leave selectedPkgs and the list
 * and subtitle are rebuilt.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.collection.ArraySet;
import androidx.collection.MutableObjectLongMap;
import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.core.view.MenuCompat;
import androidx.loader.app.LoaderManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;
import com.lorsaza.gphone.app2sd.main.PersistentToastSrvc;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;
import com.lorsaza.gphone.app2sd.wnd.IgnoredClearCacheAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.OpenDlgWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract, with empty hooks (onItemStarted, onCleared) that subclasses may override. The
 * implemented interfaces supply the lifecycle, menu, tooltip and mode-dialog callbacks that appear
 * further down.
 */
public abstract class BatchClearCacheWnd extends BaseWindowActivity implements LifecycleCallbacks4, StringCallback, OptionsMenuHost, IntParser, LifecycleCallbacks3, OnItemActionListener {
    public static final String KEY_SELECTED;
    public static final String KEY_QUEUE;
    public static final String KEY_PROCESSED;
    public static final String KEY_RUNNING;
    public static final String KEY_SIZE_NAMES;
    public static final String KEY_SIZE_VALUES;

    public View actionButton;
    public TextView emptyView;
    public RecyclerView recyclerView;
    /**
     * Package name to cache size in bytes. It stays null until restoreState runs, so menu and size
     * code must not run before that.
     */
    public MutableObjectLongMap<String> appSizes;
    /**
     * Set only when batchEnabled. Its showRequested flag is the last gate in isBatchActive.
     */
    public AccessibilityRequestFrg statusTracker;
    /**
     * Set only when batchEnabled, which is why the result and notification paths check it for
     * null.
     */
    public MessageHandler handler;
    /**
     * True while an automated or background step is in progress. onActivityResultFragments will
     * not advance the queue while it is set, and it is saved under KEY_RUNNING.
     */
    public boolean busy;
    /**
     * Set at the end of restoreState and consumed once in onResumeFragments to start a size
     * refresh after the list exists.
     */
    public boolean refreshPending;
    public TaskWaitFragment toggler;
    public ActionReceiver actionReceiver;
    public TextView modeLabel;
    public CheckBox autoAccessCheck;
    public boolean refreshNeeded;
    public CheckableItemAdapter listAdapter;
    public TurboClearCacheCommand turboConfig;
    public TextView hintView;
    public CacheCleanupLoaderCallbacks loaderCallbacks;
    /**
     * Raised by reloadState when any stored record has a non-empty error, and reset by buildQueue
     * at the start of a run.
     */
    public boolean needsRescan;
    /**
     * Null means no run. An empty list means the run is over and the next processQueue call
     * performs the final cleanup. Otherwise it holds the packages still to do, in display order.
     */
    public ArrayList<String> pendingApps;
    /**
     * On API 28 and later, true makes clearSelectedCaches reload every known package instead of
     * only a dirty subset.
     */
    public boolean preferLoader = true;
    /**
     * Rows shown by the adapter. Positions passed to onItemAction index this list, and buildQueue
     * takes its order from it.
     */
    public final ArrayList<AppEntry> items = new ArrayList<>();
    public final Set<String> selectedPkgs = new MutableScatterSet<String>().asMutableSet();
    /**
     * Packages already taken off the queue in the current run. They are removed from selectedPkgs
     * when the run ends, so a second run only covers the rest.
     */
    public final Set<String> finishedPkgs = new MutableScatterSet<String>().asMutableSet();
    /**
     * Package to error text from tasker records. An empty string means that package succeeded. The
     * map is passed to DeviceCompatUtils.postConfigUpdate when the run ends.
     */
    public final Map<String, String> labelMap = new MutableScatterMap<String, String>().asMutableMap();
    /**
     * Sizes of the selected packages taken when a run starts. They are saved as two parallel
     * arrays in onSaveInstanceState.
     */
    public final MutableObjectLongMap<String> savedSizes = new MutableObjectLongMap<>();
    public final boolean batchEnabled;

    static {
        // Bundle keys are the class name plus a shared segment and a distinct suffix, so they
        // cannot clash with keys the base activity writes into the same Bundle.
        String prefix = BatchClearCacheWnd.class.getName().concat(".mbbccw");
        KEY_SELECTED = prefix.concat(".spn");
        KEY_QUEUE = prefix.concat(".tbh");
        KEY_PROCESSED = prefix.concat(".hpn");
        KEY_RUNNING = prefix.concat(".eaar");
        KEY_SIZE_NAMES = prefix.concat(".pnbc");
        KEY_SIZE_VALUES = prefix.concat(".csbc");
    }

    public BatchClearCacheWnd() {
        super();
        // Read once per instance. A change to the root-cleaner preference only takes effect in a
        // newly created activity.
        batchEnabled = !PrefWnd.isRootCacheCleanerEnabled(AppContext.getInstance());
    }

    /**
     * Runs after the background tasker reports the batch done. It copies per-package errors into
     * labelMap, ends the run, and refreshes the screen.
     */
    public static void reloadState(BatchClearCacheWnd wnd) {
        Map<String, String> map = wnd.labelMap;
        // Without the tasker there are no stored records to read, so nothing changes.
        if (!PersistentWaitToastSrvc.isAvailable(wnd)) {
            return;
        }
        SharedPrefsManager store = AppCrashHandler.getActiveTasker().getPrefs();
        PreferenceEditor editor = new PreferenceEditor(store);
        // Stores 1 under "_a_". restoreState only adopts a tasker run when it reads 2 there, so a
        // finished run is not picked up again.
        editor.putInt(1, "_a_");
        editor.commit();
        map.clear();
        boolean success = true;
        // Only records with a non-zero fetchedAt count as processed. Example: records with errors
        // "" and "timeout" both go into the map, and the second one sets needsRescan.
        for (String pkg : (Collection<String>) AppCrashHandler.getActiveTasker().getAllEntries(false)) {
            CacheEntryRecord record = AppCrashHandler.getActiveTasker().getCachedEntry(pkg);
            if (record != null && record.fetchedAt != 0L) {
                String error = record.error;
                map.put(pkg, error);
                if (error.length() > 0) {
                    success = false;
                }
            }
        }
        if (!success) {
            wnd.needsRescan = true;
        }
        // Clearing the queue and busy together ends the run, so updateActionBar can enable the
        // action button again.
        wnd.pendingApps = null;
        wnd.busy = false;
        // A null error text shows the generic failure string with flag false. Otherwise the
        // service's own message is shown with flag true.
        if (!AutoAccessSrvc.isResultSuccess(wnd) && wnd.handler != null) {
            String error = AutoAccessSrvc.getError(wnd);
            if (error == null) {
                wnd.handler.scheduleNotify(wnd.getString(R.string.acs_cmd_fail), false);
            } else {
                wnd.handler.scheduleNotify(error, true);
            }
        }
        for (String pkg : wnd.finishedPkgs) {
            wnd.selectedPkgs.remove(pkg);
        }
        if (!map.isEmpty()) {
            DeviceCompatUtils.postConfigUpdate(map);
        }
        wnd.updateUsageStats();
        wnd.updateActionBar();
        // rebuild refreshes the rows. The reload notification is skipped when the list is empty.
        wnd.listAdapter.rebuild();
        int count = wnd.listAdapter.items.size();
        if (count > 0) {
            wnd.listAdapter.onItemsReloaded(count);
        }
        if (wnd.isBatchActive()
                && PreferenceManager.getDefaultSharedPreferences(wnd)
                .getBoolean("batch_task_done_noty", false)) {
            MiscHelpers.showBatchDoneNotification(wnd);
        }
        // Brings this same activity back to the front, since the tasker ran while other screens
        // were showing.
        wnd.restartSelf();
    }

    @Override
    public void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            AppCrashHandler.isFeatureEnabled(this, "return from app info setting - " + busy);
            // Only advances when no automated step is in flight and a run is queued.
            if (!busy && pendingApps != null) {
                boolean batchActive = isBatchActive();
                // After a failed automated step, a custom-UI result always stops the run.
                // Otherwise the run stops only when the "stop_when_error_clear_cache" preference
                // is set. Emptying the list rather than nulling it makes the next processQueue
                // call run the final cleanup.
                if (batchActive && !AutoAccessSrvc.isResultSuccess(this)) {
                    if (!AutoAccessSrvc.isCustomUi(this)) {
                        if (SettingsFragment.getAppPreferences(this).getBoolean("stop_when_error_clear_cache", false)) {
                            pendingApps.clear();
                        }
                    } else {
                        pendingApps.clear();
                    }
                }
                if (batchActive && handler != null) {
                    // Removing pending 102 messages first keeps a single delayed step queued. The
                    // delay is 10 ms in fast mode and 700 ms otherwise.
                    handler.removeMessages(102);
                    handler.sendEmptyMessageDelayed(102, AutoAccessSrvc.isSfmEnabled(AppContext.getInstance()) ? 10L : 700L);
                    return;
                }
                // In manual mode the next package's info screen opens right away.
                processQueue();
            }
            return;
        }
        if (requestCode != 4 && requestCode != 5) {
            if (requestCode == 6) {
                return;
            }
            if (requestCode != 8) {
                if (requestCode != 7) {
                    if (requestCode != 9) {
                        super.onActivityResultFragments(requestCode, resultCode, data);
                        return;
                    }
                    invalidateOptionsMenu();
                    return;
                }
                // Returning from the ignored apps list: drop newly ignored packages from the selection.
                Collection<String> ignored = IgnoredAppsManager.copyIgnored();
                if (ignored != null) {
                    selectedPkgs.removeAll(ignored);
                    updateActionBar();
                }
                listAdapter.rebuild();
                int itemCount = listAdapter.items.size();
                if (itemCount > 0) {
                    listAdapter.onItemsReloaded(itemCount);
                }
                return;
            }
            // Request 8 is used by OpenDlgWnd in checkPermissionsAndStart. Success there resumes
            // the start sequence.
            if (resultCode == -1) {
                requestClear();
            }
            return;
        }
        if (resultCode == -1) {
            requestClear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsState adsState = AdsState.INSTANCE;
        AtomicBoolean adsEnabled = adsState.enabled;
        // The signature check runs only while the ads flag is on.
        if (adsEnabled.get()) {
            LicWnd.checkSignature(this);
        }
        setContentView(R.layout.batch_clear_cache_wnd);
        ShowTransparentNavigationBar(requireView(R.id.soar), requireView(R.id.list_footer));
        SetSupportActionBar(2131297864);
        toggler = TaskWaitFragment.obtain(this);
        loaderCallbacks = new CacheCleanupLoaderCallbacks(this);
        needsRescan = false;
        recyclerView = (RecyclerView) requireView(R.id.size_grid);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new blLinearLayoutManager(0);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration2 decoration = new DividerItemDecoration2(this, manager.getOrientation());
        decoration.drawLast = true;
        recyclerView.addItemDecoration(decoration);
        emptyView = (TextView) requireView(R.id.empty_view);
        hintView = (TextView) requireView(R.id.hint);
        hintView.setVisibility(View.GONE);
        autoAccessCheck = (CheckBox) requireView(R.id.auto_access_srvc_cb);
        modeLabel = (TextView) requireView(R.id.mode_desc);
        modeLabel.setText(BatchTaskPrefWnd.getClearCacheSummary(this));
        View modeItem = requireView(R.id.mode_item);
        // The mode chooser row only makes sense when batch automation is possible, so it is hidden
        // otherwise.
        modeItem.setVisibility(batchEnabled ? View.VISIBLE : View.GONE);
        ClickActionListener modeClickListener = new ClickActionListener(this, 0);
        modeItem.setOnClickListener(modeClickListener);
        // The automation checkbox is offered only on Oreo or later with batch enabled. Otherwise
        // it is hidden and left unchecked.
        if (DeviceCompatUtils.isOreoOrLater() && batchEnabled) {
            if (adsEnabled.get()) {
                turboConfig = (TurboClearCacheCommand) AdFragmentBase.getOrAddFragment(
                        this, TurboClearCacheCommand.class, true);
            }
            autoAccessCheck.setVisibility(View.VISIBLE);
            // Mode 1 keeps the checkbox disabled. onClearCacheModeChanged applies the same rule
            // when the mode changes later.
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("batch_task_clear_cache_mode", 2) == 1) {
                autoAccessCheck.setEnabled(false);
            }

            boolean currentEnabled = AutoAccessSrvc.isSfmEnabled(this);
            autoAccessCheck.setChecked(currentEnabled);
            // On a fresh start, fast mode is switched off when the ads flag is on and nothing has
            // been purchased. A recreated activity keeps the current setting.
            if (savedInstanceState == null && currentEnabled && adsEnabled.get() && !adsState.purchased.get()) {
                AutoAccessSrvc.setSfmEnabled(this, false);
                autoAccessCheck.setChecked(false);
            }
            if (autoAccessCheck.isEnabled() && !autoAccessCheck.isChecked() && adsState.enabled.get()) {
                toggler.start(false);
            }
            autoAccessCheck.setOnCheckedChangeListener(new CheckedChangeHandler2(this, adsState, 0));
        } else {
            autoAccessCheck.setVisibility(View.GONE);
            autoAccessCheck.setChecked(false);
        }
        actionButton = requireView(R.id.action_button);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new ClickActionListener(this, 1));
        // The handler, status tracker and broadcast receiver exist only in batch mode. Every path
        // that uses the handler without a null check is reachable only when isBatchActive is true,
        // which requires batchEnabled.
        if (batchEnabled) {
            handler = new MessageHandler(this, 1);
            statusTracker = AccessibilityRequestFrg.showIn(this);
            actionReceiver = new ActionReceiver(7, this);
            AppCrashHandler.isFeatureEnabled(this, "register acs actions receiver");

            IntentFilter actionFilter = new IntentFilter("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished");
            actionFilter.addAction("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished2");

            // The tasker start and finish actions are only listened for when the tasker is
            // present.
            if (PersistentWaitToastSrvc.isAvailable(this)) {
                actionFilter.addAction("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionBatchTaskStart2");
                actionFilter.addAction("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionBatchTaskFinished2");
                actionFilter.addAction("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionAppStart2");
                actionFilter.addAction("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionAppFinished2");
            }

            // Registered here and unregistered in onDestroy, where the field is then nulled.
            Base64Codec.register(this, actionReceiver, actionFilter);
        }
        LoaderManager loaderManager = getSupportLoaderManager();
        // Reattaches callbacks to loader 0 only if it already exists, such as after recreation,
        // without starting a new load.
        if (loaderManager.getLoader(0) != null) {
            loaderManager.initLoader(0, null, loaderCallbacks);
        }
        SafeEventBus.instance.register(this);
        // The review request is considered once per fresh creation, using the stored app use
        // count.
        if (savedInstanceState == null) {
            InAppReviewHelper.requestReviewIfEligible(this,
                    SettingsFragment.getAppPreferences(this).getInt("app_use_count", 0));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuCompat.setGroupDividerEnabled(menu, true);
        getMenuInflater().inflate(R.menu.menu_clear_cache, menu);
        MenuItem getCacheSizeItem = menu.findItem(R.id.get_cache_size_menu);
        // The cache-size item is always hidden on this screen.
        if (getCacheSizeItem != null) {
            getCacheSizeItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Releasing the handler stops queued 100 and 102 messages from reaching a destroyed
            // activity.
            handler.release();
        }
        if (listAdapter != null) {
            listAdapter.releaseResources();
        }

        if (actionReceiver != null) {
            Base64Codec.unregister(this, actionReceiver);
            actionReceiver = null;
        }
        SafeEventBus.instance.unregister(this);
        super.onDestroy();
    }

    /**
     * Empties the queue rather than nulling it, so the step in flight finishes and the next
     * processQueue call runs the final cleanup.
     */
    public void onEventMainThread(Placeholder event) {
        if (pendingApps != null && !pendingApps.isEmpty()) {
            pendingApps.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.select_all_menu) {
            // Select all starts from an empty set, adds keys through the collector, then drops
            // every package with no positive size.
            selectedPkgs.clear();
            appSizes.forEachKey(new StringCollector(this, 1));
            dropEmptySelections();
            updateActionBar();
            listAdapter.rebuild();
            int size = listAdapter.items.size();
            if (size > 0) {
                listAdapter.onItemsReloaded(size);
            }
            return true;
        }

        if (itemId != R.id.clear_selected_menu) {
            // This item refreshes sizes rather than clearing anything.
            if (itemId == 2131297481) {
                clearSelectedCaches();
                return true;
            }
            if (itemId == R.id.ignored_apps_menu) {
                IgnoredClearCacheAppsWnd.launchForResult(this, 7);
                return true;
            }
            if (itemId == R.id.batch_task_prefs_menu) {
                startActivityForResult(new Intent(this, BatchTaskPrefWnd.class), 9);
                return true;
            }
            if (itemId == R.id.batch_task_skip_error_menu) {
                // Flips the stored flag. onPrepareOptionsMenu shows the new checked state the next
                // time the menu is prepared.
                boolean newValue = !SettingsFragment.getAppPreferences(this).getBoolean("stop_when_error_clear_cache", false);
                SharedPreferences.Editor appPrefEditor = SettingsFragment.getAppPreferences(this).edit();
                appPrefEditor.putBoolean("stop_when_error_clear_cache", newValue);
                ObjectUtils.applyEditor(appPrefEditor);
                return true;
            }
            if (itemId == R.id.about_menu) {
                AboutWnd.startForResult(this, 12, -1);
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        // Clear selection: an empty set also disables the action button through updateActionBar.
        selectedPkgs.clear();
        updateActionBar();
        listAdapter.rebuild();
        int size2 = listAdapter.items.size();
        if (size2 > 0) {
            listAdapter.onItemsReloaded(size2);
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem settingsItem = menu.findItem(R.id.batch_task_prefs_menu);
        if (settingsItem != null) {
            // Batch preferences only apply to automated runs. The item's icon shows whether the
            // done notification is on.
            settingsItem.setVisible(isBatchActive());
            int iconRes = PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("batch_task_done_noty", false)
                    ? R.attr.ic_ring_on : R.attr.ic_ring_off;
            settingsItem.setIcon(ThemeAttributes.getDrawable(ThemeAttributes.getActionBarContext(this), iconRes));
        }
        MenuItem skipItem = menu.findItem(R.id.batch_task_skip_error_menu);
        if (skipItem != null) {
            boolean batchActive = isBatchActive();
            skipItem.setVisible(batchActive);
            if (batchActive) {
                skipItem.setChecked(SettingsFragment.getAppPreferences(this).getBoolean("stop_when_error_clear_cache", false));
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // The delayed ad task runs only on the first resume.
        if (GetResumeFragmentsCalledCount() == 1 && AdBannerHelper.canShowAds(this)) {
            PostDelayed(new DelayedResumeTask(this, 2), 250L);
        }
        PersistentToastSrvc.hideToast(this);

        // This one-time refresh is armed by restoreState.
        if (refreshPending) {
            refreshPending = false;
            clearSelectedCaches();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Sets are copied into ArrayLists because Bundle stores lists, not sets.
        ArrayList<String> selectedList = new ArrayList<String>(selectedPkgs);
        outState.putStringArrayList(KEY_SELECTED, selectedList);

        ArrayList<String> processedList = new ArrayList<String>(finishedPkgs);
        outState.putStringArrayList(KEY_PROCESSED, processedList);

        if (pendingApps != null) {
            outState.putStringArrayList(KEY_QUEUE, pendingApps);
        }
        // The size map is saved as two parallel arrays that restoreState pairs up by index.
        // Example: {a=10, b=20} becomes names [a, b] and values [10, 20], in the map's iteration
        // order. An empty map stores nulls, which restoreState skips.
        int count = savedSizes.getSize();
        if (count == 0) {
            outState.putStringArray(KEY_SIZE_NAMES, null);
            outState.putLongArray(KEY_SIZE_VALUES, null);
        } else {
            String[] array = new String[count];
            long[] array2 = new long[count];
            savedSizes.forEach(new SizeArrayFiller(array, array2));
            outState.putStringArray(KEY_SIZE_NAMES, array);
            outState.putLongArray(KEY_SIZE_VALUES, array2);
        }
        outState.putBoolean(KEY_RUNNING, busy);
    }

    public final void resumeBatch() {
        snapshotSizes();
        // In batch mode, when the dialog has not been dismissed for good and showIfNeeded shows
        // it, the queue waits for a later resumeBatch call. In every other case processing starts
        // at once.
        if (isBatchActive() && !DialogPrefs.isHidden("UseAutoAccessAndPipMsgDlgFrg") ? !AutoAccessPipDialog.showIfNeeded(this) : true) {
            processQueue();
        }
    }

    @Override
    public final void showAd(String event) {
        if (!AdBannerHelper.canShowAds(this)) {
            super.showAd(event);
        }
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onPrepare() {
        // Sets the stored mode to 2, so checkPermissionsAndStart and isBatchActive fall back to
        // the "_dafe" value. The run then resumes.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putInt("batch_task_clear_cache_mode", 2).apply();
        modeLabel.setText(BatchTaskPrefWnd.getClearCacheSummary(this));
        invalidateOptionsMenu();
        resumeBatch();
    }

    @Override
    public final void onLoaded(String s) {
        // Only the "evw" tag cancels the queued run here. onLoadFailed continues it for the same
        // tag.
        if ("evw".equals(s)) {
            pendingApps = null;
        }
    }

    public final void restartSelf() {
        Intent intent = new Intent(this, getClass());
        // CLEAR_TOP with SINGLE_TOP reuses the existing instance and removes the activities above
        // it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public final void onStop2() {
        // Coming back from a stop re-enables the checkbox and restarts the toggler.
        if (autoAccessCheck.getVisibility() == View.VISIBLE) {
            autoAccessCheck.setEnabled(true);
            toggler.start(false);
        }
    }

    @Override
    public final void onPause2() {
        if (autoAccessCheck.getVisibility() == View.VISIBLE) {
            autoAccessCheck.setEnabled(true);
        }
    }

    /**
     * A selected package with no known size is recorded as 0. The hint is hidden once a run
     * begins.
     */
    public final void snapshotSizes() {
        MutableObjectLongMap<String> map = savedSizes;
        map.clear();
        for (String pkg : selectedPkgs) {
            map.put(pkg, appSizes.getOrDefault(pkg, 0L));
        }
        hintView.setVisibility(View.GONE);
    }

    public final void buildQueue() {
        // Queue order follows the displayed order in items, not the set's order. Selected packages
        // that have no row are left out.
        pendingApps = new ArrayList<>(items.size());
        for (AppEntry appEntry : items) {
            if (selectedPkgs.contains(appEntry.packageName)) {
                pendingApps.add(appEntry.packageName);
            }
        }
        // Clearing these per-run records makes the end-of-run cleanup cover only this run.
        finishedPkgs.clear();
        labelMap.clear();
        needsRescan = false;
    }

    public final void dropEmptySelections() {
        Iterator<String> it = selectedPkgs.iterator();
        while (it.hasNext()) {
            // Missing sizes default to 0, so unknown packages are dropped too. Removing through
            // the iterator avoids a concurrent modification error.
            if (appSizes.getOrDefault(it.next(), 0L) <= 0L) {
                it.remove();
            }
        }
    }

    @Override
    public final void onResume2() {
    }

    public final void updateActionBar() {
        // The button stays disabled while any package is still queued.
        actionButton.setEnabled(!selectedPkgs.isEmpty() && (pendingApps == null || pendingApps.isEmpty()));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int itemCount = selectedPkgs.size();
            long totalSize = 0L;
            // Sums the selected sizes, with unknown packages counted as 0. Example: three packages
            // of 1, 2 and 0 bytes give a total of 3 and the subtitle "<formatted 3 bytes> (3)".
            for (String pkg : selectedPkgs) {
                totalSize += appSizes.getOrDefault(pkg, 0L);
            }
            String size = MiscAppUtils.formatFileSize(totalSize, 2, false);
            actionBar.setSubtitle(String.format(LocaleManager2.getAppLocale(), "%s (%d)", size, itemCount));
        }
    }

    @Override
    public final void onLoadFailed(String s) {
        if ("evw".equals(s)) {
            processQueue();
        }
    }

    @Override
    public final void onClearCacheModeChanged(int isEnabled) {
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putInt("batch_task_clear_cache_mode", isEnabled).apply();
        modeLabel.setText(BatchTaskPrefWnd.getClearCacheSummary(this));
        invalidateOptionsMenu();

        if (autoAccessCheck.getVisibility() == View.VISIBLE) {
            boolean enabled = isEnabled != 1;
            autoAccessCheck.setEnabled(enabled);
            toggler.start(false);
        }

        if (statusTracker != null && isEnabled != 1) {
            statusTracker.showRequested = true;
        }
    }

    @Override
    public final void onRun() {
        // Cancels the queued run. In-flight work is not stopped here.
        pendingApps = null;
    }

    public final void processQueue() {
        boolean batchActive = isBatchActive();
        boolean taskerAvailable = PersistentWaitToastSrvc.isAvailable(this);
        // With the tasker present, the whole queue goes to a deferred action. A missing queue
        // means there is nothing to hand over.
        if (taskerAvailable && batchActive) {
            if (pendingApps != null) {
                busy = true;
                TaskQueue2.DEFAULT_INSTANCE.post(new DeferredAction2(1, this));
            }
            return;
        }
        // No run is in progress.
        if (pendingApps == null) {
            return;
        }
        boolean active = isBatchActive();
        if (pendingApps.isEmpty()) {
            pendingApps = null;
            if (active) {
                busy = false;
                // Mark the progress as completed (current > total).
                int progress = selectedPkgs.size();
                PersistentWaitToastSrvc.updateProgress(this, progress + 1, progress, null, null);

                boolean resultSuccess = AutoAccessSrvc.isResultSuccess(this);
                // Resets the automation command and target package and hides the overlay before
                // any failure is reported.
                AutoAccessSrvc.setCmd(1, this, false);
                AutoAccessSrvc.setPackage2(this, null);
                PersistentWaitToastSrvc.hide(this);

                if (!resultSuccess && handler != null) {
                    String err = AutoAccessSrvc.getError(this);
                    if (err == null) {
                        handler.scheduleNotify(getString(R.string.acs_cmd_fail), false);
                    } else {
                        handler.scheduleNotify(err, true);
                    }
                }
            }
            // Packages already processed leave the selection, so retrying only covers the rest.
            for (String name : finishedPkgs) {
                selectedPkgs.remove(name);
            }
            // Error labels come only from automated runs.
            if (active && !labelMap.isEmpty()) {
                DeviceCompatUtils.postConfigUpdate(labelMap);
            }
            updateUsageStats();
            updateActionBar();
            listAdapter.rebuild();
            int count = listAdapter.items.size();
            if (count > 0) {
                listAdapter.onItemsReloaded(count);
            }
            if (isBatchActive()
                    && PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("batch_task_done_noty", false)) {
                MiscHelpers.showBatchDoneNotification(this);
            }
            return;
        }
        // The package is marked finished before its step runs, so the end-of-run cleanup removes
        // it from the selection even if the step fails.
        String pendingPkg = pendingApps.remove(0);
        finishedPkgs.add(pendingPkg);
        onItemStarted(pendingPkg);
        if (active) {
            this.busy = true;
            PersistentWaitToastSrvc.show(this);
            AppEntry entry = null;
            for (AppEntry app : items) {
                if (pendingPkg.equals(app.packageName)) {
                    entry = app;
                    break;
                }
            }
            int counter = selectedPkgs.size();
            // Counts packages already dequeued, including this one. Example: 5 selected with 4
            // left after this removal gives 1 of 5.
            int remaining = counter - pendingApps.size();
            PersistentWaitToastSrvc.updateProgress(this, remaining, counter,
                    getString(R.string.pws_mcc),
                    entry == null ? pendingPkg : entry.label);
            // The target package is set before the command, so the service sees both together.
            AutoAccessSrvc.setPackage2(this, pendingPkg);
            AutoAccessSrvc.setCmd(2, this, false);
            boolean isSfmEnabled = AutoAccessSrvc.isSfmEnabled(this);
            long timeout;
            // In fast mode the first package waits 1000 ms and later ones 10 ms. Otherwise every
            // step waits 700 ms.
            if (isSfmEnabled) {
                timeout = finishedPkgs.size() == 1 ? 1000L : 10L;
            } else {
                timeout = 700L;
            }
            this.handler.removeMessages(100);
            // Message 100 carries arg1 8 and the package name as its payload.
            this.handler.sendMessageDelayed(this.handler.obtainMessage(100, 8, 0, pendingPkg), timeout);
        } else {
            // Manual mode: the true flag is passed only for the first package of the run.
            boolean openedInfo = AppListHelper.openAppInfo(this, pendingPkg,
                    finishedPkgs.size() == 1, 8, null);
            AppCrashHandler.isFeatureEnabled(this,
                    "open App Info window for " + pendingPkg + ", success=" + openedInfo);
        }
        // Keeps the action button disabled while the queue still has entries.
        updateActionBar();
    }

    public void updateUsageStats() {
        // The size-history refresh runs only on Android 10 or later with "size_hist_enable" on,
        // which defaults to true.
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            BackgroundScope scope = BackgroundScope.INSTANCE;
            if (DeviceCompatUtils.isAndroid10OrLater()) {
                if (SettingsFragment.getAppPreferences(this).getBoolean("size_hist_enable", true)) {
                    Context applicationContext = getApplicationContext();
                    CoroutineLauncher.launch(scope, null, 0, new AddDataRefreshCoroutine(0L, applicationContext), 3);
                }
            }
        }
        // The usage task runs only after at least 10 recorded uses.
        if (SettingsFragment.getAppPreferences(this).getInt("app_use_count", 0) < 10) {
            return;
        }
        LifecycleLauncher.launch(this, new UsageTask(this, null, 13));
    }

    @Override
    public final void onClearCacheModeSet(int isEnabled, boolean b) {
        // When b is true the value also becomes the explicit mode. The "_dafe" fallback is always
        // updated before the run starts.
        if (b) {
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit().putInt("batch_task_clear_cache_mode", isEnabled).apply();
            modeLabel.setText(BatchTaskPrefWnd.getClearCacheSummary(this));
            invalidateOptionsMenu();
        }
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putInt("batch_task_clear_cache_mode_dafe", isEnabled).apply();
        invalidateOptionsMenu();
        requestClear();
    }

    public void checkPermissionsAndStart() {
        // Without batch support, the queue is built and started without any permission screens.
        if (!batchEnabled) {
            this.buildQueue();
            this.resumeBatch();
            return;
        }
        // Mode 2 defers to the "_dafe" value, which defaults to 0. Example: mode 2 with "_dafe" 1
        // resolves to 1 and takes the default-permission branch.
        int clearCacheMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("batch_task_clear_cache_mode", 2);
        if (clearCacheMode == 2) {
            clearCacheMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("batch_task_clear_cache_mode_dafe", 0);
        }
        if (clearCacheMode == 0) {
            // When either screen is still needed, the method returns and waits. Results 4 and 8
            // with RESULT_OK call requestClear again.
            if (!RuntimePermissionsWnd.startWithSettingsPermission(this, 4) || OpenDlgWnd.startForResultIfNeeded(this, 8)) {
                return;
            }
            this.buildQueue();
            // The queue is already built, so if accessibility is being requested, processing waits
            // for a later resumeBatch.
            if (statusTracker != null && statusTracker.requestAccessibility()) {
                return;
            }
        } else {
            // Result 5 with RESULT_OK calls requestClear again.
            if (!RuntimePermissionsWnd.startDefaultRequest(this, 5)) {
                return;
            }
            this.buildQueue();
        }
        this.resumeBatch();
    }

    public final void requestClear() {
        // An empty selection starts nothing.
        if (selectedPkgs.isEmpty()) {
            return;
        }
        refreshNeeded = true;
        checkPermissionsAndStart();
    }

    @Override
    public final void onDestroy2() {
        if (autoAccessCheck.getVisibility() == View.VISIBLE) {
            autoAccessCheck.setEnabled(false);
        }
    }

    @Override
    public final void onItemAction(ViewHolder i, View j, int position) {
        // Positions from the adapter are checked against items before use.
        if (position >= 0 && position < items.size()) {
            AppEntry item = items.get(position);
            // The permission request uses code 6, whose result is ignored. The info screen opens
            // only when the permission is already in place.
            if (item != null && RuntimePermissionsWnd.startDefaultRequest(this, 6)) {
                AppListHelper.openAppInfo(this, item.packageName, true, 8, j);
            }
        }
    }

    public final boolean isBatchActive() {
        // True only with batchEnabled, a resolved mode of 0 (mode 2 falls back to "_dafe", default
        // 0), and a status tracker whose showRequested flag is set.
        if (batchEnabled) {
            int mode = PreferenceManager.getDefaultSharedPreferences(this).getInt("batch_task_clear_cache_mode", 2);
            if ((mode == 2 ? PreferenceManager.getDefaultSharedPreferences(this).getInt("batch_task_clear_cache_mode_dafe", 0) : mode) == 0) {
                if (statusTracker != null) {
                    return statusTracker.showRequested;
                }
            }
        }
        return false;
    }

    public void onItemStarted(String packageName) {}

    @Override
    public final int read(TaskWaitFragment adSource, int position, boolean showDisable) {
        // For position 0 with an enabled checkbox, returns 3 if the tooltip was shown and 2 if
        // not. Position 0 with a disabled checkbox also gives 2, and every other position gives 1.
        if (position == 0) {
            if (autoAccessCheck.isEnabled()) {
                if (DeviceCompatUtils.showTooltip(this, showDisable,
                        "super_fast_mode", autoAccessCheck,
                        getString(R.string.auto_access_srvc), "", true, 19, adSource)) {
                    return 3;
                }
            }
            return 2;
        }
        return 1;
    }

    public final void clearSelectedCaches() {
        // Refreshes sizes rather than clearing caches. On API 28 and later with preferLoader set,
        // every known package is reloaded through loader callbacks.
        boolean isPieOrLater = Build.VERSION.SDK_INT >= 28;
        PackageSizeCache repo = AppContext.getInstance().sizeCache;
        Set<String> dirtySet;
        if (isPieOrLater) {
            if (preferLoader) {
                AppSizeCalc.startCalcSize(this);
                repo.refreshKnownPackages(this, getSupportLoaderManager(), true, loaderCallbacks);
                return;
            }
            dirtySet = new MutableScatterSet<String>().asMutableSet();
            // Otherwise only the packages collected into dirtySet are marked and reloaded.
            appSizes.forEachKey(new DispatchAction(4, dirtySet));
            AppSizeCalc.updateDirtyPackages(this, dirtySet);
            repo.refreshSizes(this, getSupportLoaderManager(), true, dirtySet, loaderCallbacks);
            return;
        }
        dirtySet = new MutableScatterSet<String>().asMutableSet();
        appSizes.forEachKey(new DispatchLambda(this, dirtySet, 2));
        // Before API 28 an empty dirty set means there is nothing to reload.
        if (dirtySet.isEmpty()) {
            return;
        }
        AppSizeCalc.updateDirtyPackages(this, dirtySet);
        repo.refreshSizes(this, getSupportLoaderManager(), true, dirtySet, loaderCallbacks);
    }

    @Override
    public final void onMessage(int percent, String featureName) {
        // Turning on the turbo feature at level 1 or more also turns on fast mode and checks the
        // box. Nothing happens without the turbo fragment.
        if (turboConfig != null && "turbo_clear_cache".equals(featureName) && percent >= 1) {
            autoAccessCheck.setChecked(true);
            AutoAccessSrvc.setSfmEnabled(this, true);
        }
    }

    @Override
    public final void onFinish() {
        resumeBatch();
    }

    public final void refreshAdapterIfNeeded() {
        if (listAdapter != null && AdBannerHelper.canShowAds(this)) {
            CheckableItemAdapter holder = listAdapter;
            // loadStarted keeps ads from being initialised twice on the same adapter.
            if (!holder.loadStarted) {
                holder.initAds(this);
            }
        }
    }

    @Override
    public final void onRefresh() {
    }

    public void onCleared() {
    }

    /**
     * Needs the views set in onCreate. args may be null on a fresh start.
     */
    public final void restoreState(MutableObjectLongMap<String> sizeByPkg, Bundle args) {
        ArrayList<String> done = null;
        appSizes = new MutableObjectLongMap<>();
        appSizes.putAll(sizeByPkg);
        PackageSizeCache repo = AppContext.getInstance().sizeCache;
        PackageManager pm = getPackageManager();
        boolean selectAll = PrefWnd.isRootAppMoverEnabled(this);
        ArraySet<String> hiddenOrMissing = new ArraySet<>(0);
        // The collector fills items. Packages it puts into hiddenOrMissing are then removed from
        // appSizes, so sizes and rows stay matched.
        appSizes.forEachKey(new AppEntryCollector(this, repo, pm, selectAll, hiddenOrMissing));
        if (!hiddenOrMissing.isEmpty()) {
            appSizes.minusAssign(hiddenOrMissing);
            hiddenOrMissing.clear();
        }

        Collections.sort(items, new AppEntryComparator(this, 1));

        // The value 2 under "_a_" means a tasker run is still recorded, so it is adopted instead
        // of the saved bundle.
        if (PersistentWaitToastSrvc.isAvailable(this)
                && AppCrashHandler.getActiveTasker().getPrefs().getInt(0, "_a_") == 2) {
            ArrayList<String> queue = pendingApps = new ArrayList<>();
            // Every stored entry is selected. Records with a non-zero fetchedAt count as finished,
            // the others are queued. Entries without a record are selected but neither queued nor
            // finished.
            for (String category : (Collection<String>) AppCrashHandler.getActiveTasker().getAllEntries(false)) {
                selectedPkgs.add(category);
                CacheEntryRecord record = AppCrashHandler.getActiveTasker().getCachedEntry(category);
                if (record != null) {
                    savedSizes.put(category, record.count);
                    if (record.fetchedAt != 0L) {
                        finishedPkgs.add(category);
                        continue;
                    }
                    queue.add(category);
                }
            }
            PostDelayed(new DelayedResumeTask(this, 1), 1000L);
        } else {
            ArrayList<String> wanted;
            // A missing key falls back to the default selection below. A saved empty list stays
            // empty.
            if (args != null) {
                wanted = args.getStringArrayList(KEY_SELECTED);
            } else {
                wanted = null;
            }
            selectedPkgs.clear();
            if (wanted == null) {
                // The default selection is what the collector adds, minus ignored apps.
                appSizes.forEachKey(new StringCollector(this, 0));
                Collection<String> ignored = IgnoredAppsManager.copyIgnored();
                if (ignored != null) {
                    selectedPkgs.removeAll(ignored);
                }
            } else {
                selectedPkgs.addAll(wanted);
            }

            if (args != null) {
                done = args.getStringArrayList(KEY_PROCESSED);
            }
            finishedPkgs.clear();
            if (done != null) {
                finishedPkgs.addAll(done);
            }
            if (args != null) {
                pendingApps = args.getStringArrayList(KEY_QUEUE);
                busy = args.getBoolean(KEY_RUNNING, false);
            }
            MutableObjectLongMap<String> sizes = savedSizes;
            sizes.clear();
            if (args != null) {
                String[] names = args.getStringArray(KEY_SIZE_NAMES);
                long[] values = args.getLongArray(KEY_SIZE_VALUES);
                if (names != null && values != null) {
                    // Names and values are paired by index, as onSaveInstanceState wrote them.
                    for (int i = 0; i < names.length; i++) {
                        sizes.put(names[i], values[i]);
                    }
                }
            }
        }
        listAdapter = new CheckableItemAdapter(this, this);
        listAdapter.submitList(items);
        recyclerView.setAdapter(listAdapter);
        boolean empty = items.isEmpty();
        // An empty list shows the empty view and hides the recycler while keeping its layout
        // space.
        recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        updateActionBar();
        // Arms the one-time size refresh that runs in onResumeFragments.
        refreshPending = true;
    }

    public void onEventMainThread(DefaultInstance event) {
        // Brings this instance back to the front.
        restartSelf();
    }
}
