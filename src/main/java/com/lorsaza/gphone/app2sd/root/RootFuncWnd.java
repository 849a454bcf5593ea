/*
 * Shows a root batch screen for a package list passed by the caller and runs one of four
 * operations on it, picked by mode: 1 uninstall, 2 move between internal storage and SD card, 3
 * freeze, 4 cache clean. Static launchers first clear sticky result events left by an earlier run,
 * then start the activity for a result with the mode and package list as extras. onCreate checks
 * those extras, builds appList with populateApps and binds it to a RecyclerView. The action button
 * passes parallel package and label lists to a batch job. Result events arrive on the main thread
 * through the shared EventBus; they set done, refresh the list and start size refreshes, while
 * per-package events fill checkedPkgs, which is kept across recreation in the saved-instance
 * bundle.
 */
package com.lorsaza.gphone.app2sd.root;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.collection.ArrayMap;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

import unnamed.BaseMainActivity2;
import unnamed.BaseWindowActivity;
import unnamed.AdBannerHelper;
import unnamed.AdsState;
import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppDispatchers;
import unnamed.AppEntry;
import unnamed.AppEntry2;
import unnamed.AppInfo;
import unnamed.AppInfoItem;
import unnamed.AppMoverTask;
import unnamed.AppSizeCalc;
import unnamed.AppStorageUtils;
import unnamed.BaseApplication2;
import unnamed.BatchFinishedEvent;
import unnamed.CacheListAdapter;
import unnamed.CoroutineLauncher;
import unnamed.CommonUtils;
import unnamed.ConcatHashUtils;
import unnamed.ConfigEntry;
import unnamed.DelayedResumeTask;
import unnamed.DialogUtils;
import unnamed.DispatchersHolder;
import unnamed.EventType;
import unnamed.FragmentImageCache;
import unnamed.ImageLoader;
import unnamed.MoveNotifier;
import unnamed.NameIndex;
import unnamed.NameIndexPair;
import unnamed.NetworkUtils;
import unnamed.PackageSizeCache;
import unnamed.PendingTaskEvent;
import unnamed.ResultHolder2;
import unnamed.RootFuncLoaderCallbacks;
import unnamed.RootFuncScrollListener;
import unnamed.RootUtils;
import unnamed.SafeEventBus;
import unnamed.SettingsEvent;
import unnamed.SortComparator;
import unnamed.StatusEvent;
import unnamed.ThemeAttributes;
import unnamed.ToggleListener;
import unnamed.MiscHelpers;

/**
 * The ToggleListener callbacks are empty here; View.OnClickListener only reacts to the single
 * action button.
 */
public final class RootFuncWnd extends BaseWindowActivity implements View.OnClickListener, ToggleListener {
    /**
     * Image cache built in onCreate with ic_empty as both placeholder and error image; onStop
     * stops it and onStart resumes it.
     */
    public FragmentImageCache adHelper;
    public View actionButton;
    public RecyclerView recyclerView;
    public blLinearLayoutManager layoutManager;
    public CacheListAdapter adapter;
    /**
     * Set only when the screen was opened through startUninstaller; onCreate uses it to decide
     * whether to attach AppActivityHelper.
     */
    public ComponentName callerComponent;
    /**
     * Direction flag for mode 2: it picks the internal-to-SD or SD-to-internal subtitle and is
     * passed as is to AppMoverTask.
     */
    public boolean mtsEnabled;
    /**
     * The package list from the intent, kept so BatchFinishedEvent can rebuild appList from the
     * same input after a batch.
     */
    public ArrayList pkgNames;
    /**
     * Operation selector read from EXTRA_FUNC; onCreate finishes the screen for any value other
     * than 1 to 4.
     */
    public int mode;
    public int lastPosition;
    /**
     * AppEntry rows shown by the adapter; populateApps clears and refills this list, and onClick
     * reads package names and labels from it in display order.
     */
    public ArrayList appList;
    /**
     * Package name to Boolean flag set by the per-package progress events; only true entries are
     * written in onSaveInstanceState, so only those come back as true after recreation.
     */
    public ArrayMap checkedPkgs;
    /**
     * True once a result event has been handled, or when the built list is empty; it hides the
     * button in updateButton, makes a click close the screen and makes finish report RESULT_OK.
     */
    public boolean done;
    public RootFuncLoaderCallbacks loaderCallbacks;
    /**
     * Set when the action button starts a batch.
     */
    public boolean clicked;

    /**
     * Intent extra and saved-state keys, each built in the static block as the class name plus a
     * short suffix, so they cannot clash with other extras.
     */
    public static final String EXTRA_FUNC;
    public static final String EXTRA_PKGS;
    public static final String EXTRA_MTS;
    public static final String EXTRA_PROCESSED_PKGS;
    public static final String EXTRA_COMPONENT;
    public static final String STATE_DONE;
    public static final String STATE_LOADED;

    static {
        String name = RootFuncWnd.class.getName();
        EXTRA_FUNC = ConcatHashUtils.concat2(name, ".fun");
        EXTRA_PKGS = ConcatHashUtils.concat2(name, ".pkgs");
        EXTRA_MTS = ConcatHashUtils.concat2(name, ".mts");
        EXTRA_PROCESSED_PKGS = ConcatHashUtils.concat2(name, ".processed_pkgs");
        STATE_DONE = ConcatHashUtils.concat2(name, ".done");
        EXTRA_COMPONENT = ConcatHashUtils.concat2(name, ".cr");
        STATE_LOADED = RootFuncWnd.class.getName().concat(".naa");
    }

    /**
     * Starts mode 4 for a result with request code 10003; when a fragment is given, it starts the
     * screen so that the fragment gets the result. Does nothing while
     * RootBatchHandleAppsWorker.runningCount is above zero, so no second batch screen opens during
     * a running batch.
     */
    public static void startCacheCleaner(FragmentActivity wnd, Fragment frag, ArrayList pkgs) {
        if (RootBatchHandleAppsWorker.runningCount.get() > 0) {
            return;
        }
        // Clears the sticky result events of an earlier run before the new screen subscribes to
        // the same types.
        RootFuncWnd.registerEvents();

        Intent rootWnd = new Intent(wnd, RootFuncWnd.class);
        rootWnd.putExtra(RootFuncWnd.EXTRA_FUNC, 4);
        rootWnd.putStringArrayListExtra(RootFuncWnd.EXTRA_PKGS, pkgs);
        if (null != frag)
            frag.startActivityForResult(rootWnd, 10003, null);
        else
            wnd.startActivityForResult(rootWnd, 10003);
    }

    /**
     * Removes the sticky NameIndexPair, BatchFinishedEvent, NameIndex and ResultHolder2 events
     * from the shared bus; these are the same four types whose handlers below set done.
     */
    public static void registerEvents() {
        EventBus bus = SafeEventBus.instance;
        bus.removeStickyEvent(NameIndexPair.class);
        bus.removeStickyEvent(BatchFinishedEvent.class);
        bus.removeStickyEvent(NameIndex.class);
        bus.removeStickyEvent(ResultHolder2.class);
    }

    /**
     * Starts mode 2 with a request code chosen by the caller; mt is stored as EXTRA_MTS, the move
     * direction read into mtsEnabled.
     */
    public static void startAppMover(Activity wnd, Fragment frag, ArrayList pkgs, boolean mt, int reqCode) {
        if (RootBatchHandleAppsWorker.runningCount.get() > 0) {
            return;
        }
        RootFuncWnd.registerEvents();

        Intent rootWnd = new Intent(wnd, RootFuncWnd.class);
        rootWnd.putExtra(RootFuncWnd.EXTRA_FUNC, 2);
        rootWnd.putStringArrayListExtra(RootFuncWnd.EXTRA_PKGS, pkgs);
        rootWnd.putExtra(RootFuncWnd.EXTRA_MTS, (boolean) mt);
        if (null != frag)
            frag.startActivityForResult(rootWnd, reqCode, null);
        else
            wnd.startActivityForResult(rootWnd, reqCode);
    }

    /**
     * Starts mode 3 with request code 10002, always through the fragment; the fragment's activity
     * serves as the Intent's context.
     */
    public static void startFreezeApp(Fragment frag, ArrayList pkgs) {
        FragmentActivity wnd = frag.getActivity();
        if (RootBatchHandleAppsWorker.runningCount.get() > 0) {
            return;
        }
        RootFuncWnd.registerEvents();

        Intent rootWnd = new Intent(wnd, RootFuncWnd.class);
        rootWnd.putExtra(RootFuncWnd.EXTRA_FUNC, 3);
        rootWnd.putStringArrayListExtra(RootFuncWnd.EXTRA_PKGS, pkgs);
        frag.startActivityForResult(rootWnd, 10002, null);
    }

    /**
     * Starts mode 1 with request code 10001 and also puts the calling activity's ComponentName in
     * the intent, so onCreate can test the caller's class with
     * AppActivityHelper.isClassAssignable.
     */
    public static void startUninstaller(Fragment frag, ArrayList pkgs) {
        FragmentActivity wnd = frag.getActivity();
        if (RootBatchHandleAppsWorker.runningCount.get() > 0) {
            return;
        }
        RootFuncWnd.registerEvents();

        Intent rootWnd = new Intent(wnd, RootFuncWnd.class);
        ComponentName cr = new ComponentName(wnd, wnd.getClass());
        rootWnd.putExtra(RootFuncWnd.EXTRA_COMPONENT, cr);
        rootWnd.putExtra(RootFuncWnd.EXTRA_FUNC, 1);
        rootWnd.putStringArrayListExtra(RootFuncWnd.EXTRA_PKGS, pkgs);
        frag.startActivityForResult(rootWnd, 10001, null);
    }

    /**
     * RESULT_OK is set only when done is true; if the user leaves before any result, the default
     * result stays.
     */
    @Override
    public void finish() {
        if (done)
            setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Request code 100 belongs to BatchTaskPrefWnd, opened from the menu; invalidating the menu
     * makes onPrepareOptionsMenu read the preference again and redraw the bell icon.
     */
    @Override
    public void onActivityResultFragments(int requestCode, int resultCode, Intent intent) {
        if (100 == requestCode) {
            invalidateOptionsMenu();
        } else {
            super.onActivityResultFragments(requestCode, resultCode, intent);
        }
    }

    /**
     * After completion the button only closes the screen. Before that, it refuses to start while
     * any of four sticky status events is on the bus, then disables itself so a second tap cannot
     * start a second batch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != actionButton.getId())
            return;
        if (done) {
            finish();
            return;
        }
        EventBus bus = SafeEventBus.instance;
        if (bus.getStickyEvent(StatusEvent.class) != null)
            return;
        if (bus.getStickyEvent(SettingsEvent.class) != null)
            return;
        if (bus.getStickyEvent(EventType.class) != null)
            return;
        if (bus.getStickyEvent(PendingTaskEvent.class) != null)
            return;

        clicked = true;
        actionButton.setEnabled(false);
        // Builds package and label lists of equal length in appList order, so index i in both
        // lists describes the same app.
        int len = appList.size();
        ArrayList<String> pkgs = new ArrayList<>(len);
        ArrayList<String> labels = new ArrayList<>(len);
        for (Object appList1 : appList) {
            AppEntry appEntry = (AppEntry) appList1;
            pkgs.add(appEntry.packageName);
            labels.add(appEntry.label);
        }

        // Modes 1, 3 and 4 go to AppStorageUtils.launchRootBatch, each with its own pair of
        // integer arguments (2 and 10, 3 and 30, 4 and 20).
        if (mode == 1) {
            RootBatchHandleAppsWorker.runningCount.get();
            AppStorageUtils.launchRootBatch(this, 2, 10, pkgs, labels);
            return;
        }

        if (mode == 3) {
            RootBatchHandleAppsWorker.runningCount.get();
            AppStorageUtils.launchRootBatch(this, 3, 30, pkgs, labels);
            return;
        }

        if (mode == 4) {
            RootBatchHandleAppsWorker.runningCount.get();
            AppStorageUtils.launchRootBatch(this, 4, 20, pkgs, labels);
            return;
        }

        // Mode 2 does not use launchRootBatch; it runs an AppMoverTask on the default dispatcher
        // and passes mtsEnabled as the move direction.
        if (mode == 2) {
            boolean moveToSd = mtsEnabled;
            RootBatchHandleAppsWorker.runningCount.get();
            AppMoverTask worker = new AppMoverTask(0L, this, pkgs, labels, moveToSd, true, null);
            CoroutineLauncher.launch(DispatchersHolder.INSTANCE,
                    AppDispatchers.defaultContext,
                    0,
                    worker,
                    2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.root_func_wnd);
        ShowTransparentNavigationBar(requireView(R.id.root), requireView(R.id.scrollView1));
        SetSupportActionBar(R.id.toolbar);

        Intent intent = getIntent();
        callerComponent = (ComponentName) IntentCompat.getParcelableExtra(intent, EXTRA_COMPONENT, ComponentName.class);
        Bundle bun = getIntent().getExtras();
        // Missing extras, an empty package list or an unknown mode each finish the screen before
        // any list state is built, so later code can rely on a non-empty pkgs and a mode from 1 to
        // 4.
        if (bun == null) {
            finish();
            return;
        }
        ArrayList<String> pkgs = bun.getStringArrayList(RootFuncWnd.EXTRA_PKGS);
        if (pkgs == null || pkgs.size() == 0) {
            finish();
            return;
        }
        mode = bun.getInt(RootFuncWnd.EXTRA_FUNC, 0);
        if (mode != 2 && mode != 1 && mode != 3 && mode != 4) {
            finish();
            return;
        }
        mtsEnabled = bun.getBoolean(RootFuncWnd.EXTRA_MTS, false);
        done = false;
        // On recreation done is restored from the bundle. On a fresh mode 2 start, the move
        // notifications for each listed package and the summary notification are cleared first.
        if (savedInstanceState != null) {
            done = savedInstanceState.getBoolean(RootFuncWnd.STATE_DONE, false);
        } else if (mode == 2) {
            for (Object pkg : pkgs) {
                MoveNotifier.clearNotification(this, (String) pkg);
            }
            MoveNotifier.cancelSummaryNotification(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (mode == 1)
            actionBar.setTitle(R.string.uninstaller);
        else if (mode == 3)
            actionBar.setTitle(R.string.freeze_apps);
        else if (mode == 2) {
            actionBar.setTitle(R.string.app_mover);
            actionBar.setSubtitle(mtsEnabled ? R.string.internal_to_sd : R.string.sd_to_internal);
        } else if (mode == 4)
            actionBar.setTitle(R.string.cache_cleaner);

        // Created before populateApps and the size refresh, because refreshKnownPackages and the
        // loader lookup below both take these callbacks.
        loaderCallbacks = new RootFuncLoaderCallbacks(this);

        pkgNames = pkgs;
        checkedPkgs = new ArrayMap(0);
        appList = new ArrayList(pkgs.size());
        // populateApps returns how many listed entries were missing from the first cache lookup.
        // For example, five packages with two not yet cached give 2 and start
        // refreshKnownPackages; an empty list instead sets done, so the button is hidden.
        int loadSizeCount = populateApps(pkgs);
        if (appList.size() == 0) {
            done = true;
        } else if (loadSizeCount > 0) {
            Random rand = BaseApplication2.random;
            PackageSizeCache packageSizeCache = NetworkUtils.getInstance().packageSizeCache;
            if (packageSizeCache == null)
                packageSizeCache = null;
            packageSizeCache.refreshKnownPackages(this, getSupportLoaderManager(), false, loaderCallbacks);
        }

        // Mode 2 gets no count subtitle, so the direction subtitle set above stays in place.
        ActionBar sab = getSupportActionBar();
        if (sab != null && mode != 2)
            sab.setSubtitle(CommonUtils.formatCountLabel(this, appList.size()));

        FragmentImageCache cacheParams = new FragmentImageCache(this, FragmentImageCache.bitmapCache);
        cacheParams.placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_empty);
        cacheParams.errorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_empty);
        // If the placeholder decodes to null, it is replaced with the error bitmap, which comes
        // from the same drawable.
        if (null == cacheParams.placeholderBitmap) {
            cacheParams.placeholderBitmap = cacheParams.errorBitmap;
        }
        adHelper = cacheParams;
        actionButton = getView(R.id.button);
        actionButton.setOnClickListener(this);

        lastPosition = 0;
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new blLinearLayoutManager(0);
        recyclerView.setLayoutManager(layoutManager);
        TextView emptyView = getView(R.id.empty_view);
        // In mode 2 the empty text tells apart a missing SD card from an SD card that is present
        // with no movable apps.
        if (mode == 2)
            emptyView.setText(PrefWnd.hasRemovableStorage() ? R.string.no_moveable_apps :
                    R.string.need_to_plug_sd_card_first);
        else if (mode == 1)
            emptyView.setText(R.string.no_uninstallable_apps);
        else if (mode == 3)
            emptyView.setText(R.string.uninstalled_freeze_app_finish);
        else if (mode == 4)
            emptyView.setText(R.string.cache_none);
        // The adapter receives appList and the empty view, so it can switch to the empty text when
        // the list has no rows.
        adapter = new CacheListAdapter(this);
        adapter.setItems(appList);

        RecyclerView.Adapter adCacheAdapter = adapter;
        recyclerView.setAdapter(adCacheAdapter);
        adapter.setEmptyView(emptyView);
        recyclerView.addOnScrollListener(new RootFuncScrollListener(this));

        // Reconnects an existing loader with id 0 to this instance's callbacks; no new loader is
        // created here.
        LoaderManager lm = getSupportLoaderManager();
        if (lm.getLoader(0) != null) {
            lm.initLoader(0, null, loaderCallbacks);
        }
        // Registration lets the onEventMainThread methods below receive batch progress and result
        // events on the main thread.
        SafeEventBus.instance.register(this);

        if (AdsState.INSTANCE.enabled.get())
            LicWnd.checkSignature(this);
        // The helper is attached only when the caller's class is assignable to BaseMainActivity2;
        // onDestroy detaches it.
        if (AppActivityHelper.isClassAssignable(callerComponent, BaseMainActivity2.class))
            AppActivityHelper.getInstance().attach(this);

        // After recreation, adapter ads start again only if they had started before
        // (STATE_LOADED), ads may be shown and the adapter has not begun loading them yet.
        if (savedInstanceState != null &&
                savedInstanceState.getBoolean(RootFuncWnd.STATE_LOADED, false) &&
                adapter != null &&
                AdBannerHelper.canShowAds(this) &&
                !adapter.loadStarted)
        {
            adapter.initAds(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.root_func_wnd, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Unregistering runs on every destroy, configuration changes included; the notification
        // with id 102 is cancelled only when the activity is really finishing, and any failure
        // there is ignored.
        AppActivityHelper.getInstance().detach(this);
        if (adapter != null)
            adapter.releaseResources();

        SafeEventBus.instance.unregister(this);

        if (isFinishing()) {
            RootBatchHandleAppsWorker.runningCount.get();
            try {
                getSystemService(NotificationManager.class)
                        .cancel(102);
            } catch (Exception ignored) {
            }
        }

        super.onDestroy();
    }

    /**
     * Rebuilds appList from pkgNames after a batch, so packages that no longer pass the mode
     * filter drop out. It then resets each remaining entry's sizes, marks those packages dirty and
     * starts a size refresh; any message on the event is shown in a warning dialog.
     */
    public void onEventMainThread(BatchFinishedEvent event) {
        done = true;
        refreshAfterTask();
        populateApps(pkgNames);
        HashSet<String> remainPkgs = new HashSet<>(appList.size());
        for (Object appList1 : appList) {
            AppEntry tm = (AppEntry) appList1;
            remainPkgs.add(tm.packageName);
            tm.resetSizes();
        }
        AppSizeCalc.updateDirtyPackages(this, remainPkgs);
        Random rand = BaseApplication2.random;
        PackageSizeCache packageSizeCache = NetworkUtils.getInstance().packageSizeCache;
        if (packageSizeCache == null)
            packageSizeCache = null;
        packageSizeCache.refreshKnownPackages(this, getSupportLoaderManager(), false, loaderCallbacks);
        if (event.message != null) {
            DialogUtils.showMessage(this, getString(R.string.warning), event.message);
        }
    }

    /**
     * Per-package progress event. With enabled set, it only scrolls to the package. Otherwise a
     * null value stores true in checkedPkgs, resets that entry's cached sizes and highlights its
     * row; a non-null value stores false and leaves the row as it is.
     */
    public void onEventMainThread(AppInfo event) {
        String pkgName = event.key;
        if (TextUtils.isEmpty(pkgName))
            return;
        if (event.enabled) {
            adapter.scrollToPackage(pkgName);
            return;
        }
        // For example, value null gives checked = true and highlights the row, while any non-null
        // value gives false and returns right after it is recorded.
        boolean checked = event.value == null;
        checkedPkgs.put(pkgName, checked);
        if (!checked)
            return;
        ArrayList<AppEntry> apps = appList;
        AppEntry tm = null;
        if (apps != null) {
            for (AppEntry app : apps) {
                if (!app.packageName.equals(pkgName))
                    continue;
                tm = app;
                break;
            }
        }
        if (tm != null) {
            tm.resetSizes();
        }
        adapter.highlightPackage(pkgName);
    }

    /**
     * Same pattern as the AppInfo handler, but keyed on appLabel being null, with no size reset.
     */
    public void onEventMainThread(AppInfoItem event) {
        String pkg = event.packageName;
        if (TextUtils.isEmpty(pkg))
            return;
        if (event.selected) {
            adapter.scrollToPackage(pkg);
            return;
        }
        boolean checked = event.appLabel == null;
        checkedPkgs.put(pkg, checked);
        if (checked) {
            adapter.highlightPackage(pkg);
        }
    }

    /**
     * Same pattern as the AppInfo handler, using key and value, but without resetting the entry's
     * sizes.
     */
    public void onEventMainThread(ConfigEntry event) {
        String pkg = event.key;
        if (TextUtils.isEmpty(pkg))
            return;
        if (event.enabled) {
            adapter.scrollToPackage(pkg);
            return;
        }
        boolean checked = event.value == null;
        checkedPkgs.put(pkg, checked);
        if (checked) {
            adapter.highlightPackage(pkg);
        }
    }

    /**
     * Result event that does not rebuild the list: it sets done, updates the button and ads, and
     * shows name as a warning when present.
     */
    public void onEventMainThread(NameIndexPair event) {
        done = true;
        refreshAfterTask();
        String errorName = event.name;
        if (errorName != null)
            DialogUtils.showMessage(this, getString(R.string.warning), errorName);
    }

    /**
     * Same handling as NameIndexPair: it sets done, refreshes, and shows the name as a warning if
     * one is present.
     */
    public void onEventMainThread(NameIndex event) {
        done = true;
        refreshAfterTask();
        String errorName = event.name;
        if (errorName != null)
            DialogUtils.showMessage(this, getString(R.string.warning), errorName);
    }

    /**
     * Like the BatchFinishedEvent handler but without populateApps, so every current row stays
     * listed while its sizes are reset and refreshed.
     */
    public void onEventMainThread(ResultHolder2 event) {
        done = true;
        refreshAfterTask();
        HashSet<String> remainPkgs = new HashSet<>(appList.size());
        for (Object appList1 : appList) {
            AppEntry tm = (AppEntry) appList1;
            remainPkgs.add(tm.packageName);
            tm.resetSizes();
        }
        AppSizeCalc.updateDirtyPackages(this, remainPkgs);
        Random rand = BaseApplication2.random;
        PackageSizeCache packageSizeCache = NetworkUtils.getInstance().packageSizeCache;
        if (packageSizeCache == null)
            packageSizeCache = null;
        packageSizeCache.refreshKnownPackages(this, getSupportLoaderManager(), false, loaderCallbacks);
        if (event.message != null) {
            DialogUtils.showMessage(this, getString(R.string.warning), event.message);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the batch settings screen with request code 100, which onActivityResultFragments
        // handles on return.
        if (item.getItemId() == R.id.action_batch_task_config) {
            Intent intent = new Intent(this, BatchTaskPrefWnd.class);
            startActivityForResult(intent, 100);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The bell icon shows the batch_task_done_noty preference, the same key refreshAfterTask
        // reads to decide on a completion notification.
        MenuItem menuItem = menu.findItem(R.id.action_batch_task_config);
        if (menuItem != null) {
            Context context = ThemeAttributes.getActionBarContext(this);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            boolean notify = pref.getBoolean("batch_task_done_noty", false);
            menuItem.setIcon(ThemeAttributes.getDrawable(context, notify ? R.attr.ic_bell_on : R.attr.ic_bell_off));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Runs after onCreate, so checkedPkgs already exists; packages saved as true are put back, and
     * false entries were never saved.
     */
    @Override
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        ArrayList<String> pkgs = inState.getStringArrayList(EXTRA_PROCESSED_PKGS);
        if (pkgs != null) {
            for (String pkg : pkgs) {
                checkedPkgs.put(pkg, true);
            }
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Runs only on the first resume. The ad key is chosen by mode, and mode 2 takes the final
        // branch; the delayed task is posted after 250 ms only when banner ads may be shown.
        if (GetResumeFragmentsCalledCount() == 1) {
            String adCode;
            if (mode == 1) {
                adCode = "/Ad/Root/RootUninstaller";
            } else if (mode == 3) {
                adCode = "/Ad/Root/RootFreezeApp";
            } else if (mode == 4) {
                adCode = "/Ad/Root/RootCacheCleaner";
            } else {
                adCode = "/Ad/Root/RootAppMover";
            }
            showAd(adCode);
            AppActivityHelper.showDelayed(this);
            if (AdBannerHelper.canShowAds(this)) {
                PostDelayed(new DelayedResumeTask(this, 4), 250L);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // done and the true entries of checkedPkgs are saved so that a recreated screen keeps its
        // finished state and the processed marks.
        out.putBoolean(STATE_DONE, done);
        ArrayList<String> checkedList = new ArrayList<>();
        for (Object o : checkedPkgs.entrySet()) {
            ArrayMap.Entry entry = (ArrayMap.Entry) o;
            if (((Boolean) entry.getValue()).booleanValue()) {
                checkedList.add((String) entry.getKey());
            }
        }
        out.putStringArrayList(EXTRA_PROCESSED_PKGS, checkedList);
        // Read back in onCreate to decide whether adapter ads should start again.
        out.putBoolean(STATE_LOADED, adapter.loadStarted);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().logActivity(this);
        ImageLoader imageLoader = adHelper;
        if (imageLoader != null)
            imageLoader.resume();

        // Runs again on every start, because the sticky status events may have changed while the
        // screen was stopped.
        updateButton();
    }

    @Override
    public void onStop() {
        super.onStop();

        AnalyticsManager.getInstance().logActivityStop();

        ImageLoader imageLoader = adHelper;
        if (imageLoader != null)
            imageLoader.stop();
    }

    @Override
    public void onToggled(boolean enable) {
    }

    @Override
    public void onCleared() {
    }

    /**
     * Uses the base ad display only when AdBannerHelper.canShowAds is false; when it is true, this
     * screen calls adapter.initAds in onCreate and refreshAfterTask.
     */
    @Override
    public void showAd(String key) {
        if (!AdBannerHelper.canShowAds(this)) {
            super.showAd(key);
        }
    }

    /**
     * Hides the button once done; otherwise disables it while any of the four sticky status events
     * is present. No shown code enables it again.
     */
    public void updateButton() {
        if (done) {
            actionButton.setVisibility(View.GONE);
            return;
        }
        EventBus bus = SafeEventBus.instance;
        if (bus.getStickyEvent(StatusEvent.class) != null ||
                bus.getStickyEvent(SettingsEvent.class) != null ||
                bus.getStickyEvent(EventType.class) != null ||
                bus.getStickyEvent(PendingTaskEvent.class) != null) {
            actionButton.setEnabled(false);
        }
    }

    /**
     * Each result handler calls this after setting done. It starts adapter ads if allowed and not
     * yet loading, scrolls to the top and posts a completion notification when
     * batch_task_done_noty is on.
     */
    public void refreshAfterTask() {
        updateButton();
        if (!done)
            return;
        if (adapter != null && AdBannerHelper.canShowAds(this) && !adapter.loadStarted)
            adapter.initAds(this);
        recyclerView.scrollToPosition(0);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean notifyOnDone = pref.getBoolean("batch_task_done_noty", false);
        if (notifyOnDone)
            MiscHelpers.showBatchDoneNotification(this);
    }

    /**
     * Refills appList from pkgs and returns the count of kept entries that were missing from the
     * first cache lookup. Mode 2 without removable storage instead shows the first line of ndm_rm
     * as a long toast, finishes and returns 0.
     */
    public int populateApps(ArrayList pkgs) {
        appList.clear();
        if (mode == 2 && !PrefWnd.hasRemovableStorage()) {
            String msg = getString(R.string.ndm_rm);
            String[] parts = msg.split("\n");
            if (parts.length >= 1)
                RootUtils.showToast(this, Toast.LENGTH_LONG, parts[0]);
            finish();
            return 0;
        } else {
            Random rand = BaseApplication2.random;
            PackageSizeCache packageSizeCache = NetworkUtils.getInstance().packageSizeCache;
            if (packageSizeCache == null)
                packageSizeCache = null;
            PrefWnd.isRootAppMoverEnabled(this);
            PackageManager pm = null;
            int loadSizeCount = 0;
            Iterator localIterator = pkgs.iterator();
            while (localIterator.hasNext()) {
                String pkg = (String) localIterator.next();
                // Each package is looked up in the cache first, then through the PackageManager,
                // and finally built as a new AppEntry; the PackageManager is fetched only once,
                // when first needed.
                AppEntry tm = packageSizeCache.getPackageOrLoad(pkg);
                boolean changed = false;
                boolean localAppEntry;
                if (tm == null) {
                    changed = true;
                    if (pm == null) {
                        pm = getPackageManager();
                    }
                    tm = packageSizeCache.getPackage(pm, pkg, false);
                    if (tm == null) {
                        PackageManager packageManager = getPackageManager();
                        PrefWnd.isRootAppMoverEnabled(this);
                        tm = new AppEntry(packageManager, pkg, null);
                        localAppEntry = true;
                    } else {
                        localAppEntry = false;
                    }
                } else {
                    localAppEntry = false;
                }
                boolean addToList;
                // Entries built here are always listed. Other entries are filtered by mode: mode 2
                // keeps apps that can move to SD, mode 3 drops the package named android, mode 1
                // keeps non-system apps and mode 4 keeps all.
                if (localAppEntry) {
                    addToList = true;
                } else if (mode == 2) {
                    addToList = tm.canMoveToSd();
                } else if (mode == 3) {
                    addToList = !pkg.equals("android");
                } else if (mode == 4) {
                    addToList = true;
                } else if (mode == 1) {
                    addToList = tm.notSystem;
                } else {
                    addToList = true;
                }
                if (addToList) {
                    // Only kept entries are counted. For example, three packages where one needed
                    // the PackageManager fallback and passed the filter give 1.
                    if (changed) {
                        ++loadSizeCount;
                    }
                    appList.add(tm);
                }
            }
            // Sorting happens before the app's own entry is moved, so the sort cannot pull it back
            // from the end.
            Collections.sort(appList, new SortComparator(14));
            // this app's own entry goes to the end of the list
            String selfPkgName = getPackageName();
            AppEntry tm = null;
            Iterator e1 = appList.iterator();
            while (e1.hasNext()) {
                AppEntry t = (AppEntry) e1.next();
                if (!t.packageName.equals(selfPkgName))
                    continue;
                e1.remove();
                tm = t;
                break;
            }
            if (tm != null) {
                appList.add(tm);
            }
            return loadSizeCount;
        }
    }

    /**
     * Same pattern as the AppInfo handler, keyed on label being null, without resetting sizes.
     */
    public void onEventMainThread(AppEntry2 event) {
        String pkgName = event.packageName;
        if (TextUtils.isEmpty(pkgName))
            return;
        if (event.enabled) {
            adapter.scrollToPackage(pkgName);
            return;
        }
        boolean checked = event.label == null;
        checkedPkgs.put(pkgName, checked);
        if (!checked)
            return;
        adapter.highlightPackage(pkgName);
    }
}
