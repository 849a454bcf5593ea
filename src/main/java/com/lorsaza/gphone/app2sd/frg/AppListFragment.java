/*
 * Shows the installed apps in a grid or list for moving to or from external storage, and drives
 * batch chains over several packages. onCreateView reads the preferences, builds the adapters,
 * registers the broadcast receiver and restores saved state. onResume compares fresh preference
 * values with the cached fields and either reloads, re-sorts through a broadcast, or only redraws.
 * A queue in pendingPackages is consumed one package per activity result, using request codes
 * 10000, 10001 and 9, while a progress notification counts against totalCount. Selection mode
 * keeps the checked package names in the adapter, and this fragment mirrors their count and summed
 * size in the action mode title.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.util.Pools;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.main.MemInfoView;
import com.lorsaza.gphone.app2sd.wnd.BatchMoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.NotiWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import unnamed.AdBannerHelper;
import unnamed.AdGridAdapter;
import unnamed.AdInsertingAdapter;
import unnamed.AdItemAdapter;
import unnamed.PrefShortcutItem;
import unnamed.AdsState;
import unnamed.AndroidUtils;
import unnamed.ActivityProvider;
import unnamed.AppActionModeCallback;
import unnamed.AppCacheChangeReceiver;
import unnamed.AppCrashHandler;
import unnamed.AppEntry;
import unnamed.AppGroupHost;
import unnamed.AppListAdapter4;
import unnamed.AppListHelper;
import unnamed.AppLoaderCallbacks;
import unnamed.AppLogger;
import unnamed.AppSizeCalc;
import unnamed.AppStorageUtils;
import unnamed.BaseAppFragment;
import unnamed.BaseApplication2;
import unnamed.Base64Codec;
import unnamed.ContextMenuCreator;
import unnamed.DialogBuilders;
import unnamed.FabProvider;
import unnamed.FragmentImageCache;
import unnamed.GridFilterFrg;
import unnamed.ItemActionListener;
import unnamed.ItemClickDispatcher;
import unnamed.ListScrollListener;
import unnamed.LongClickDispatcher;
import unnamed.ManageHandler;
import unnamed.MiscAppUtils;
import unnamed.MiscHelpers;
import unnamed.MiscUtils;
import unnamed.NetworkUtils;
import unnamed.PackageInfoUtils;
import unnamed.PackageSizeCache;
import unnamed.PackageUninstaller;
import unnamed.PackageUtils;
import unnamed.PermissionUtils;
import unnamed.MultiTaskHolder;
import unnamed.PairKey;
import unnamed.SafeEventBus;
import unnamed.ScrollStateListener2;
import unnamed.SettingsFragment;
import unnamed.SharedMarker;
import unnamed.SimpleWindowFragment;
import unnamed.TaggedHandler;
import unnamed.ViewUtils;

// Shared app list base fragment.
public abstract class AppListFragment extends GridFilterFrg implements ItemActionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * trialMode and useExternalStorage are not set in this class; they choose the move helper's
     * two flags in onCreateView and the empty-view text.
     */
    public boolean trialMode=false, useExternalStorage=false;
    /**
     * These cached preference values are compared in onResume; any difference triggers a re-sort
     * instead of a full reload.
     */
    public boolean ignoreTinyCache=false, hideIgnored=false, hideNoMoveApps, compactLayout, isFirstLoad;

    /**
     * Static, so it is shared by every instance; onCreateView reads it only while it is null, and
     * onResume unboxes it, so onCreateView must run first.
     */
    public static Boolean ignoreLockApps=null;

    public TextView headerText;
    public TextView statusText;
    public boolean wideLayout;
    /**
     * 0 and 1 select different option colors and restore behavior, and 2 selects the batch-move
     * menu; onLoadResult treats 1 as a restore.
     */
    public int moveMode=0;
    /**
     * Tag 11 matches the TaggedHandler that startMoveApps passes to the size loader.
     */
    public final AppGroupHost callbackHelper = new AppGroupHost(11, this);
    public PackageSizeCache appStore;

    public MemInfoView memInfoView;
    public AppCacheChangeReceiver packageChangeReceiver;
    public boolean freeAllPending=false;
    public FragmentImageCache loaderHelper;
    /**
     * Queue of package names for the running batch chain; each step removes index 0, and null
     * means no chain is active.
     */
    public ArrayList<String> pendingPackages;
    /**
     * Package count of the current batch; progress is totalCount minus the packages still queued,
     * saved under positionKey.
     */
    public int totalCount=0;
    public boolean showSizeInfo;
    public AppLoaderCallbacks loaderCallbacks;
    /**
     * The Bundle keys carry the class name as a prefix so they cannot clash with keys written by
     * other classes into the same state.
     */
    public static final String pendingListKey = AppListFragment.class.getName() + ".tbma";
    public static final String positionKey = AppListFragment.class.getName() + ".otbmac";
    public static final String actionModeKey = AppListFragment.class.getName() + ".am";
    public static final String selectedPackagesKey = AppListFragment.class.getName() + ".amsp";
    public static final String pendingFlagKey = AppListFragment.class.getName() + ".asccn";
    public static final String swipeRefreshKey = AppListFragment.class.getName() + ".sr";
    public static final String initFlagKey = AppListFragment.class.getName() + ".sai";
    public SwipeRefreshLayout swipeRefresh;
    public AppEntry pendingAppInfo;
    public ManageHandler uiHandler;
    public ActionMode actionMode;
    public AppListHelper moveHelper;
    /**
     * Selection read back from saved state; refreshAdapter copies it into the new adapter, and
     * startActionMode or toggleSelection clear it.
     */
    public ArrayList<String> restoredSelection;
    public String[] pendingPackageNames;

    /**
     * Does nothing when the app is ad-free, ads are disabled, or the window is no longer usable.
     */
    public static void showNoticeDialog(Activity myActivity) {
        AdsState adsState = AdsState.INSTANCE;
        if (adsState.adFree.get() || !adsState.enabled.get())
            return;

        if (blBaseGgFrgWnd.IsWndInvalid(myActivity))
            return;

        // With a FragmentActivity the dialog is hosted as a fragment, so it is managed by the
        // fragment manager; otherwise a plain AlertDialog is shown directly.
        if (myActivity instanceof FragmentActivity) {
            final ConfirmDialog target = new ConfirmDialog();
            target.setCancelable(true);
            FragmentActivity fragAct = (FragmentActivity)myActivity;
            MiscUtils.showDialogSafely(myActivity, target, fragAct.getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
        } else {
            AlertDialog dlg = ConfirmDialog.buildDialog(myActivity);
            dlg.show();
        }
    }

    public static final class ConfirmDialog extends BaseAppFragment {

        /**
         * The dialog cannot be cancelled; "no" only closes it, and "yes" hands the activity to
         * UpgradeClickListener.
         */
        public static AlertDialog buildDialog(final Activity myActivity) {
            return DialogBuilders.createDialogBuilder(myActivity)
                .setTitle(R.string.lpf_nt_ctl)
                .setMessage(R.string.foss_text)
                .setCancelable(false)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new UpgradeClickListener(myActivity))
                .create();
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            return buildDialog(getActivity());
        }
    }

    public abstract void reloadData();

    /**
     * Looks in the shared size cache first; on a miss it builds the entry from the package name.
     * requireActivity throws when the fragment is detached.
     */
    public final AppEntry findAppInfo(String packageName) {
        AppEntry tmp = appStore.getPackageOrLoad(packageName);
        if (tmp != null)
            return tmp;
        Activity context = requireActivity();
        return AppEntry.fromPackageName(context, packageName);
    }

    /**
     * If the app's own package is queued, it is moved to the end of the batch so it is processed
     * after every other package; remove returns false when it is absent, so nothing is added.
     */
    public static void moveCurrentPackageToEnd(AppListFragment fragment) {
        if (fragment.pendingPackages == null || fragment.pendingPackages.size() == 0)
            return;
        final Activity context = fragment.requireActivity();
        final String currentPackage = context.getPackageName();
        if (fragment.pendingPackages.remove(currentPackage))
            fragment.pendingPackages.add(currentPackage);
    }

    /**
     * Opens the free-all-cache window only when every gate passes: eventSink closed, activity
     * present, usage-stats access on Oreo and later, and the pending flag set. The flag is cleared
     * before the large-cache check, so it fires at most once.
     */
    public static void launchFreeAllCache(AppListFragment fragment) {
        if (!fragment.eventSink.closed)
            return;
        Activity context = fragment.getActivity();
        if (context == null)
            return;
        if (AndroidUtils.isOreoOrLater() && !AndroidUtils.hasUsageStatsPermission(context))
            return;
        if (!fragment.freeAllPending)
            return;
        fragment.freeAllPending = false;
        if (!AppSizeCalc.hasLargeCache(context))
            return;
        if (!fragment.eventSink.closed)
            return;
        // The activity is fetched again right before it is used to start the window.
        context = fragment.getActivity();
        if (context == null)
            return;
        context.startActivity(new Intent(context, FreeAllCacheWnd.class));
    }

    @Override
    public final void onResume() {
        super.onResume();

        final Activity context = getActivity();
        if (context == null)
            return;
        SafeEventBus.instance.register(this);
        boolean fontChanged = false;

        // A change between grid and list resets the column width and drops the adapter, so
        // refreshAdapter builds the matching wrapper type.
        boolean newIsGrid = PrefWnd.isGridView(context);
        if (newIsGrid != wideLayout) {
            wideLayout = newIsGrid;
            if (gridView != null) {
                if (moveHelper != null)
                    moveHelper.compactLayout = wideLayout;

                // Grid cells are a fixed 95 dp; the list width comes from the first value returned
                // by computeGridColumns.
                if (wideLayout)
                    gridView.setColumnWidth(PermissionUtils.dpToPxRounded(95));
                else
                    gridView.setColumnWidth(PermissionUtils.dpToPxRounded(computeGridColumns(getActivity())[0]));
                if (adapter != null) {
                    adapter = null; // force re-create adapter
                    refreshAdapter();
                }
            }
        }

        startMoveApps();
        // Math.random is in [0,1), so the delay is 20 to 34 whole seconds; for example, 0.5 gives
        // 20 + 7.5, which truncates to 27. onPause removes message 611 again.
        int rndSec = (int)(20 + Math.random() * 15);
        uiHandler.sendEmptyMessageDelayed(611, rndSec * 1000);

        updateMemInfo();

        // Here sortMode holds the sort index and reverseSort holds the reverse-sort flag. A change to
        // either, or to a filter flag below, only re-sorts through sendSortChanged and does not
        // reload.
        final int oldSort = sortMode;
        int newSort = PrefWnd.getSortIndex(context);
        if (newSort != oldSort) {
            fontChanged = true;
            sortMode = newSort;
        }
        final boolean oldReverse = reverseSort;
        boolean newReverse = SettingsFragment.getAppPreferences(context).getBoolean("reverse_sort", false);
        if (newReverse != oldReverse) {
            fontChanged = true;
            reverseSort = newReverse;
        }

        boolean hasExt = PrefWnd.isExternalCacheAvailable(context);
        if (hasExt != showSizeInfo) {
            fontChanged = true;
            showSizeInfo = hasExt;
        }

        boolean ignoreTiny = SettingsFragment.getAppPreferences(context).getBoolean("ignore_tiny_cache2", true);
        if (ignoreTiny != ignoreTinyCache) {
            fontChanged = true;
            ignoreTinyCache = ignoreTiny;
        }

        // The lock-apps setting is the only change here that causes a full refreshAppList rather
        // than a re-sort.
        boolean noLockApps = SettingsFragment.getAppPreferences(context).getBoolean("ignore_lock_apps", false);
        boolean needRefresh = false;
        if (noLockApps != ignoreLockApps) {
            needRefresh = true;
            ignoreLockApps = noLockApps;
        }

        boolean hideIgnoreList = SettingsFragment.getAppPreferences(context).getBoolean("hide_ignore_list", false);
        if (hideIgnoreList != hideIgnored) {
            fontChanged = true;
            hideIgnored = hideIgnoreList;
        }

        boolean hideNoMove2SdApps = SettingsFragment.getAppPreferences(context).getBoolean("hide_no_move2sd_apps", false);
        if (hideNoMove2SdApps != hideNoMoveApps) {
            fontChanged = true;
            hideNoMoveApps = hideNoMove2SdApps;
        }
        boolean newCompactLayout = PrefWnd.isRootAppMoverEnabled(context);
        if (newCompactLayout != compactLayout) {
            compactLayout = newCompactLayout;
            fontChanged = true;
        }
        // Priority is reload, then re-sort, then redraw, so only one of the three runs per resume.
        if (needRefresh) {
            refreshAppList(false);
        } else if (fontChanged) {
            sendSortChanged();
        } else {
            gridView.invalidateViews();
        }
    }

    public void onEventMainThread(PairKey event) {
        // Keep the text before the event goes back to the pool. A released event can be handed out
        // and overwritten at once. The key stays set: the move window's other pages get this
        // same event after this one.
        String message = event.key;
        MultiTaskHolder holder = PairKey.pool;
        if (holder != null) {
            Pools.SynchronizedPool pool = (Pools.SynchronizedPool) holder.target;
            if (pool != null) {
                try {
                    pool.release(event);
                } catch (IllegalStateException ex) {
                    // already in the pool
                }
            }
        }
        // message was read before release, so it is still valid even if the pool has already
        // handed the event out again.
        statusText.setText(message);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoredSelection is assigned after startActionMode because startActionMode clears it
        // when an adapter exists; the reverse order would lose the restored selection.
        if (savedInstanceState != null && savedInstanceState.getBoolean(actionModeKey, false)) {
            startActionMode();
            restoredSelection = savedInstanceState.getStringArrayList(selectedPackagesKey);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with onResume: the delayed 611 message and the event-bus registration are removed
        // whenever the fragment is paused.
        uiHandler.removeMessages(611);

        FragmentActivity activity = getActivity();
        FreeAllCacheWnd.ni.dismissIfShown(activity);
        SafeEventBus.instance.unregister(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (swipeRefresh != null)
            outState.putBoolean(swipeRefreshKey, swipeRefresh.isRefreshing());
        outState.putBoolean(pendingFlagKey, freeAllPending);
        outState.putInt(positionKey, totalCount);
        if (pendingPackages != null)
            outState.putStringArrayList(pendingListKey, pendingPackages);
        outState.putBoolean(initFlagKey, isFirstLoad);

        // The checked names are saved only when at least one is checked; onActivityCreated then
        // reopens action mode with that list.
        if (actionMode != null) {
            outState.putBoolean(actionModeKey, true);
            AppListAdapter4 listAdapter = (AppListAdapter4) adapter;
            if (listAdapter != null) {
                ArrayList<String> selectedPackages = listAdapter.getCheckedItems();
                if (selectedPackages.size() > 0)
                    outState.putStringArrayList(selectedPackagesKey, selectedPackages);
            }
        }
    }

    public final void updateMemInfo() {
        String mesgPref = "";
        long total = 0;
        long avail = 0;

        // External branch: mesgPref labels the volume as read-only or phone storage; on failure a
        // message with the storage state replaces the numbers.
        if (useExternalStorage) {
            String state = AppStorageUtils.getExternalStorageStatus();
            boolean mountFail = true;
            boolean emmcApp2Sd = false;
            String totalPath = null;

            if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
                mesgPref = getString(R.string.ro);
            // Without removable storage the primary external directory is used and the state is
            // forced to mounted, so only a null path can fail the check below.
            if (PrefWnd.hasRemovableStorage() == false) {
                if (AppStorageUtils.isEmulatedStorage()) {
                    mesgPref = getString(R.string.phone);
                    emmcApp2Sd = true;
                }
                File extDir = null;
                try {
                    extDir = Environment.getExternalStorageDirectory();
                } catch (Throwable ex) {
                }
                if (extDir != null)
                    totalPath = extDir.getPath();
                state = Environment.MEDIA_MOUNTED;
            }
            else {
                totalPath = AppStorageUtils.getExternalStoragePath(false);
            }

            if (totalPath != null &&
                (state.equals(Environment.MEDIA_MOUNTED) ||
                state.equals(Environment.MEDIA_MOUNTED_READ_ONLY))) {
                // The state is set to removed before StatFs runs, so if StatFs throws
                // IllegalArgumentException, the failure message reports it as removed.
                state = Environment.MEDIA_REMOVED;
                try {
                    StatFs stat = new StatFs(totalPath);
                    // block of sdcard storage
                    long b = stat.getBlockSizeLong();
                    long ab = stat.getAvailableBlocksLong();

                    // Emulated storage uses the same total calculation as internal storage;
                    // removable cards use the legacy one.
                    if (emmcApp2Sd)
                        total = AppLogger.totalBytes(stat);
                    else
                        total = AppLogger.totalBytesLegacy(stat);
                    // Free space is available blocks times block size; for example, 1000 blocks of
                    // 4096 bytes give 4,096,000 bytes.
                    avail = (ab * b);
                    mountFail = false;
                } catch (IllegalArgumentException ex) {
                }
            }

            if (mountFail) {
                String info = getString(R.string.fmt_unkn_phone_storage, state);
                memInfoView.setMemInfo(0, info, 0);
                return;
            }
        }
        else {
            // internal storage (on board)
            File memPath = Environment.getDataDirectory();
            StatFs stat = new StatFs(memPath.getPath());
            final long blockSize = stat.getBlockSizeLong();
            final long availBlocks = stat.getAvailableBlocksLong();
            total = AppLogger.totalBytes(stat);
            avail = (availBlocks * blockSize);
        }

        memInfoView.setMemInfo(total, mesgPref, avail);
    }

    @Override
    public final void refresh() {
        final Activity activity = getActivity();
        if (activity != null) {
            SharedMarker marker = (SharedMarker) activity;
        }
    }

    @Override
    public final void onLoadResult(AppEntry app) {
        // Kept so a later result with code 10000 and no batch queue can post message 120 with this
        // entry.
        pendingAppInfo = app;
        boolean restoreApp = (moveMode == 1);

        FragmentActivity context = getActivity();
        String myPackageName = app.packageName;
        ArrayList<String> pkgNames = new ArrayList<>();
        pkgNames.add(myPackageName);
        // A single-package batch; restoreApp is true only when moveMode is 1.
        BatchMoveAppsWnd.launchBatchMove(context, pkgNames, restoreApp, -1, true);
    }

    public boolean isSimpleWindow() {
        return this instanceof SimpleWindowFragment;
    }

    public final void startMoveApps() {
        // Works only while eventSink is closed and the activity exists. With no adapter, or a
        // selected adapter, all sizes are loaded through handler tag 11.
        if (!eventSink.closed)
            return;
        Activity context = getActivity();
        if (context == null)
            return;

        if (adapter == null || adapter.selected)
            appStore.loadAllSizes(context, new TaggedHandler(11, this));
        else {
            // Otherwise the activity must be a MoveAppsWnd, because the cast throws for any other
            // activity; it is told how many names are pending, and null counts as 0.
            String[] packages = pendingPackageNames;
            int amount = 0;
            if (packages != null)
                amount = packages.length;
            ((MoveAppsWnd) context).onAppCountChanged(this, amount);
        }
    }

    /**
     * Wraps a new list adapter in an ad-inserting adapter, sets the wrapper on the grid, and
     * returns the inner adapter. On any exception it logs the error and returns null.
     */
    public final AppListAdapter4 createAdapter() {
        try {
            AppListAdapter4 localAdapter = new AppListAdapter4(this, this);
            FragmentActivity context = getActivity();

            if (wideLayout) {
                Random rnd = BaseApplication2.random;
                // The ad slot is at position 1 or 2. Ads show only when the banner helper allows
                // them and nextInt(20) is not 0, so in about 19 of 20 adapters.
                int myPosition = 1 + rnd.nextInt(2);
                AdGridAdapter myWrapper = new AdGridAdapter(context, myPosition, localAdapter);
                boolean canShowAd = AdBannerHelper.canShowAds(context) && 0 != rnd.nextInt(20);
                // notifyDataSetChanged runs only when the flag actually changes, which avoids an
                // extra redraw.
                if (myWrapper.filterEnabled != canShowAd) {
                    myWrapper.filterEnabled = canShowAd;
                    myWrapper.notifyDataSetChanged();
                }
                gridView.setAdapter(myWrapper);
            } else {
                AdItemAdapter itemAdapter = new AdItemAdapter(context, 1, 20, new PrefShortcutItem(1), localAdapter);
                itemAdapter.context = context;
                boolean showAds = GridFilterFrg.shouldShowAds(context);
                if (itemAdapter.filterEnabled != showAds) {
                    itemAdapter.filterEnabled = showAds;
                    itemAdapter.notifyDataSetChanged();
                }
                gridView.setAdapter(itemAdapter);
            }
            return localAdapter;
        } catch (Exception ex) {
            ActivityProvider.logError("set adapter to grid view", ex);
            return null;
        }
    }

    @Override
    public final void sendSortChanged() {
        if (getActivity() == null)
            return;

        // setPackage limits delivery to this app; the filter registered in onCreateView listens
        // for this action.
        Intent evtAppIntent = new Intent("com.lorsaza.gphone.app2sd.SortChanged");
        evtAppIntent.setPackage(getActivity().getPackageName());
        Base64Codec.sendAppBroadcast(getActivity(), evtAppIntent);
    }

    @Override
    public final void onDestroy() {
        // Stopped before super.onDestroy; onStart resumes the same helper.
        loaderHelper.stop();
        super.onDestroy();
    }

    /**
     * Reuses the adapter when it exists; otherwise the adapter is rebuilt. A restored selection is
     * applied to it, the title is updated, and applyFilter(null) runs on each call.
     */
    public final void refreshAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        } else {
            adapter.refresh();
        }
        if (restoredSelection != null) {
            if (adapter != null) {
                AppListAdapter4 localAdapter = (AppListAdapter4) adapter;
                localAdapter.checkedNames.addAll(restoredSelection);
                localAdapter.ownerFragment.gridView.invalidateViews();
            }
            updateActionModeTitle();
        }
        applyFilter(null);
    }

    @Override
    public final void onDestroyView() {
        // Unregisters the receiver that onCreateView registered, before the view is torn down.
        Base64Codec.unregisterReceiver(requireActivity(), packageChangeReceiver);

        if (gridView != null) {
            ListAdapter adapter = gridView.getAdapter();
            // Only ad-inserting wrappers hold resources to release; other adapters are left as
            // they are.
            if (adapter instanceof AdInsertingAdapter) {
                final AdInsertingAdapter insAdapter = (AdInsertingAdapter)adapter;
                insAdapter.releaseAll();
            }
        }

        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (swipeRefresh != null) {
            Activity context = getActivity();
            // Pull-to-refresh is off unless the swipe_refresh preference is set.
            boolean enableSR = SettingsFragment.getAppPreferences(context).getBoolean("swipe_refresh", false);
            swipeRefresh.setEnabled(enableSR);
        }
        loaderHelper.resume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 10000 continues the app-info chain. Each result removes the next package and shows
        // progress; for example, with totalCount 5 and 4 left after removal, the notification
        // shows 1 of 5.
        if (requestCode == 10000) {
            if (pendingPackages != null) {
                if (pendingPackages.size() == 0) {
                    MiscHelpers.cancelBatchProgressNotification(getActivity());
                    pendingPackages = null;
                } else {
                    String nextRequest = pendingPackages.remove(0);
                    AppEntry nextMove = findAppInfo(nextRequest);
                    if (nextMove != null) {
                        String lbl = nextMove.label;
                        MiscHelpers.showBatchProgressNotification(getActivity(), lbl, totalCount - pendingPackages.size(), totalCount);
                    }
                    // On the first load the tip variant opens with moveMode; otherwise the notice
                    // window may come first.
                    if (isFirstLoad) {
                        AppListHelper.openAppInfoWithTip(getActivity(), this, nextRequest, 10000, true, false, true, moveMode, null);
                    } else {
                        AppEntry app = findAppInfo(nextRequest);
                        if (app != null) {
                            Activity context = getActivity();
                            String pkgName = app.packageName;
                            // explain the app's move restriction first, when enabled
                            if (SettingsFragment.getAppPreferences(context).getBoolean("show_exp_for_x_app", true) && moveMode == 0) {
                                int noticeId = app.componentFlags;
                                if (noticeId != 0) {
                                    // Returns here; the notice window's result arrives again with
                                    // code 10000, and the chain continues from that result.
                                    startActivityForResult(NotiWnd.createIntent(getActivity(), pkgName, app.label, noticeId, false, true), 10000, null);
                                    return;
                                }
                            }
                            AppListHelper.openAppInfoWithTip(getActivity(), this, pkgName, 10000, true, true, false, 0, null);
                        } else {
                            // The entry could not be found, so the method recurses to take the
                            // next package. Each call removes one name, so it ends once the queue
                            // is empty.
                            onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                }
            }
            else if (pendingAppInfo != null) {
                // Outside a batch, the single pending entry is handed to the UI handler one second
                // later as message 120.
                Message msg = Message.obtain(uiHandler, 120, pendingAppInfo);
                uiHandler.sendMessageDelayed(msg, 1000L);
            }
        }
        else if (requestCode == 10001) {
            if (pendingPackages != null) {
                processNextMoveRequest();
            }
        }
        else if (requestCode == 10003) {
            if (resultCode == Activity.RESULT_OK) {
                refreshAppList(false);
            }
        }
        else if (requestCode == 9) {
            if (pendingPackages != null) {
                isHeaderVisible();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * One step of the uninstall chain. It returns false and clears the notification when the queue
     * is null or empty; otherwise it removes the first name, updates progress, and starts its
     * uninstall with code 10001.
     */
    public final boolean processNextMoveRequest() {
        if (pendingPackages == null) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            return false;
        }

        final int count = pendingPackages.size();
        if (count == 0) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            pendingPackages = null;
            return false;
        }

        String nextRequest = pendingPackages.remove(0);
        AppEntry nextMove = findAppInfo(nextRequest);
        if (nextMove != null) {
            String lbl = nextMove.label;
            MiscHelpers.showBatchProgressNotification(getActivity(), lbl, totalCount - pendingPackages.size(), totalCount);
        }
        int requestId = 10001;
        PackageUninstaller.uninstall(requestId, this, nextRequest);
        return true;
    }

    /**
     * Ignored while the size cache is loading or loader 0 exists. Otherwise it starts the size
     * calculation if it is idle, then broadcasts AppWndRefresh inside the app.
     */
    public final void refreshAppList(boolean allowFree) {
        Context context = getActivity();
        if (context == null)
            return;
        if (appStore.loading) {
            AppCrashHandler.isFeatureEnabled(context, "Refresh: is building app, ignored!");
            return;
        }
        if (!AppSizeCalc.isRunning())
            AppSizeCalc.startCalcSize(context);

        if (LoaderManager.getInstance(this).getLoader(0) != null) {
            AppCrashHandler.isFeatureEnabled(context, "Refresh: loader is running, ignored!");
            return;
        }

        if (allowFree) {
            if (moveMode == 0)
                freeAllPending = false;
            else
                freeAllPending = false;
        }
        Intent evtAppIntent = new Intent("com.lorsaza.gphone.app2sd.AppWndRefresh");
        evtAppIntent.setPackage(context.getPackageName());
        Base64Codec.sendAppBroadcast(context, evtAppIntent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View frgv = inflater.inflate(R.layout.frg_app_list, container, false);
        FragmentActivity context = requireActivity();
        // These fields are filled here so the first onResume has values to compare against and
        // does not treat every setting as changed.
        wideLayout = PrefWnd.isGridView(context);
        sortMode = PrefWnd.getSortIndex(context);
        reverseSort = SettingsFragment.getAppPreferences(context).getBoolean("reverse_sort", false);
        showSizeInfo = PrefWnd.isExternalCacheAvailable(context);
        ignoreTinyCache = SettingsFragment.getAppPreferences(context).getBoolean("ignore_tiny_cache2", true);
        hideIgnored = SettingsFragment.getAppPreferences(context).getBoolean("hide_ignore_list", false);
        hideNoMoveApps = SettingsFragment.getAppPreferences(context).getBoolean("hide_no_move2sd_apps", false);
        compactLayout = PrefWnd.isRootAppMoverEnabled(context);
        if (null == ignoreLockApps)
            ignoreLockApps = SettingsFragment.getAppPreferences(context).getBoolean("ignore_lock_apps", false);

        appStore = NetworkUtils.getInstance().sizeCache;

        // The two trial flags are mutually exclusive, split on useExternalStorage; moveMode 2
        // chooses the batch-move menu.
        moveHelper = new AppListHelper(this,
            trialMode && !useExternalStorage,
            trialMode && useExternalStorage,
            true,
            moveMode == 2 ? R.menu.batch_move_mi : R.menu.imaf);
        moveHelper.menuListener = this;

        headerText = frgv.findViewById(R.id.value);
        statusText = frgv.findViewById(R.id.status_text);
        memInfoView = frgv.findViewById(R.id.mem_info_view);
        swipeRefresh = (SwipeRefreshLayout) ViewUtils.requireViewById(frgv, R.id.swipe_refresh);
        swipeRefresh.setDistanceToTriggerSync(PermissionUtils.dpToPxRounded(100));
        swipeRefresh.setOnRefreshListener(this);
        loaderHelper = new FragmentImageCache(this);

        packageChangeReceiver = new AppCacheChangeReceiver(this);

        AdsState adsState = AdsState.INSTANCE;
        Signature signature = PackageInfoUtils.getSignature(PackageUtils.getPackageManager(context), context.getPackageName());
        // not signed with the expected certificate: force the ad flags on
        if (signature == null || signature.hashCode() != -1105923880) {
            adsState.enabled.set(true);
            adsState.purchased.set(false);
            adsState.adFree.set(false);
        }

        // These seven actions all go to the one receiver, which onDestroyView unregisters.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorsaza.gphone.app2sd.PkgChanged");
        filter.addAction("com.lorsaza.gphone.app2sd.PkgRemoved");
        filter.addAction("com.lorsaza.gphone.app2sd.AppLocationChanged");
        filter.addAction("com.lorsaza.gphone.app2sd.AppWndRefresh");
        filter.addAction("com.lorsaza.gphone.app2sd.SortChanged");
        filter.addAction("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished");
        filter.addAction("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated");
        Base64Codec.registerReceiver(requireActivity(), packageChangeReceiver, filter);

        // Bound to the main looper, so messages 611 and 120 are handled on the UI thread.
        uiHandler = new ManageHandler(this, Looper.getMainLooper());

        gridView = (GridView) ViewUtils.findView(frgv, R.id.grid_view);
        if (gridView != null) {
            if (moveHelper != null)
                moveHelper.compactLayout = wideLayout;

            if (wideLayout)
                gridView.setColumnWidth(PermissionUtils.dpToPxRounded(95));
            else
                gridView.setColumnWidth(PermissionUtils.dpToPxRounded(computeGridColumns(getActivity())[0]));
            if (adapter != null) {
                adapter = null; // force re-create
                refreshAdapter();
            }
        }
        createAdapter();

        gridView.setOnCreateContextMenuListener(new ContextMenuCreator(this, 0));
        gridView.setOnItemClickListener(new ItemClickDispatcher(1, this));
        gridView.setOnItemLongClickListener(new LongClickDispatcher(this, 0));
        int appUseCount = PrefWnd.getAppUseCount(gridView.getContext());
        // From five uses on, the header text is hidden and a different scroll listener is
        // attached.
        if (appUseCount >= 5) {
            headerText.setVisibility(View.GONE);
            gridView.setOnScrollListener(new ScrollStateListener2(this));
        }
        else
            gridView.setOnScrollListener(new ListScrollListener(this));
        TextView emptyView = frgv.findViewById(R.id.empty_view);
        gridView.setEmptyView(emptyView);
        // Without trial mode the empty view shows the bonus text; in external trial mode it shows
        // the no-SD-card text only when no removable storage exists.
        if (trialMode == false)
            emptyView.setText(R.string.bonus_avail_text);
        else if (useExternalStorage) {
            final boolean noRemovableStorage = (PrefWnd.hasRemovableStorage() == false);
            if (noRemovableStorage == false)
                ;
            else
                emptyView.setText(R.string.main_ui_no_sd_card_text);
        }
        reloadData();

        if (moveMode == 0)
            freeAllPending = false;
        else
            freeAllPending = false;
        // The saved flag overrides the default only after a recreation.
        if (savedInstanceState != null)
            freeAllPending = savedInstanceState.getBoolean(pendingFlagKey, freeAllPending);

        isFirstLoad = true;
        totalCount = 0;
        if (savedInstanceState != null) {
            isFirstLoad = savedInstanceState.getBoolean(initFlagKey, true);
            totalCount = savedInstanceState.getInt(positionKey, totalCount);
            if (savedInstanceState.containsKey(pendingListKey))
                pendingPackages = savedInstanceState.getStringArrayList(pendingListKey);
        }
        // No saved queue means no batch is running, so any leftover progress notification is
        // cancelled.
        if (pendingPackages == null)
            MiscHelpers.cancelBatchProgressNotification(context);

        loaderCallbacks = new AppLoaderCallbacks(this);
        LoaderManager loaderMgr = LoaderManager.getInstance(this);
        // initLoader is called only when loader 0 already exists, which reconnects an earlier
        // loader to the new callbacks.
        if (loaderMgr.getLoader(0) != null)
            loaderMgr.initLoader(0, null, loaderCallbacks);
        return frgv;
    }

    /**
     * One step of the market chain, using request code 9. It consumes the queue and updates
     * progress exactly like processNextMoveRequest.
     */
    public final boolean isHeaderVisible() {
        if (pendingPackages == null) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            return false;
        }

        final int count = pendingPackages.size();
        if (count == 0) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            pendingPackages = null;
            return false;
        }

        String nextRequest = pendingPackages.remove(0);
        AppEntry nextMove = findAppInfo(nextRequest);
        if (nextMove != null) {
            String lbl = nextMove.label;
            MiscHelpers.showBatchProgressNotification(getActivity(), lbl, totalCount - pendingPackages.size(), totalCount);
        }
        AppListHelper.openInMarket(9, this, nextRequest);
        return true;
    }

    @Override
    public final boolean onItemLongClick(AppEntry item, View parent) {
        // In selection mode a long press only toggles the item and is always reported as handled,
        // even when the item is null.
        if (actionMode != null) {
            if (item != null)
                toggleSelection(item.packageName);
            return true;
        }
        if (item != null) {
            // The options color value is 2 for moveMode 0, 3 for 1, and 4 for any other mode.
            int colorState = 4;
            if (moveMode == 0)
                colorState = 2;
            else if (moveMode == 1)
                colorState = 3;
            View anchor = parent == null ? null : ViewUtils.findView(parent, R.id.icon);
            MiscAppUtils.startOptionsFromFragment(this, item.packageName, colorState, anchor);
            // handled
            return true;
        }
        return false;
    }

    /**
     * Sets the title to the count of checked names and the subtitle to their summed size. The size
     * is taken from the column that matches the sort index: 2 adjusted, 1 cache, 3 data, else
     * total.
     */
    public final void updateActionModeTitle() {
        if (actionMode == null)
            return;
        AppListAdapter4 listAdapter = (AppListAdapter4) adapter;
        int selectedCount = 0;
        long selectedBytes = 0;

        if (listAdapter != null) {
            selectedCount = listAdapter.checkedNames.size();

            long sizeData;
            AppListFragment owner = listAdapter.ownerFragment;

            int col = owner.sortMode;
            boolean showSz = owner.showSizeInfo;
            boolean ignTin = owner.ignoreTinyCache;

            for (String next : listAdapter.checkedNames) {
                // Names not found in the cache still count in the title but add nothing to the
                // size; for example, two loaded apps of 10 MB and 5 MB sorted by total give title
                // 2 and 15 MB.
                AppEntry info = listAdapter.iconCache.getPackageOrLoad(next);
                if (info == null)
                    continue;
                if (col == 2) {
                    sizeData = info.getAdjustedSize(showSz, ignTin);
                } else if (col == 1) {
                    sizeData = info.getCacheSize(showSz);
                } else if (col == 3) {
                    sizeData = info.getDataSize(showSz);
                } else {
                    sizeData = info.getTotalSize(showSz);
                }
                selectedBytes += sizeData;
            }
        }

        actionMode.setTitle(Integer.toString(selectedCount));
        actionMode.setSubtitle(MiscAppUtils.formatFileSize(selectedBytes, 2, false));

        Activity context = getActivity();
        // Enable the FAB only when at least one app is selected
        if (context instanceof FabProvider) {
            FabProvider fapProvider = (FabProvider) context;
            View fabButton = fapProvider.getFab();
            final int fabVis = fabButton.getVisibility();
            // A hidden button is left alone; a visible one is enabled only while one or more apps
            // are checked.
            if (fabVis == View.VISIBLE)
                fabButton.setEnabled(selectedCount > 0);
        }
    }

    /**
     * Has no effect if action mode is already active. Otherwise any earlier selection, restored or
     * not, is cleared so the mode starts empty.
     */
    public final void startActionMode() {
        if (actionMode != null)
            return;
        actionMode = ((AppCompatActivity) requireActivity())
            .startSupportActionMode(new AppActionModeCallback(this));
        if (adapter != null) {
            AppListAdapter4 listAdapter = (AppListAdapter4) adapter;
            listAdapter.ownerFragment.restoredSelection = null;
            listAdapter.checkedNames.clear();
            listAdapter.ownerFragment.gridView.invalidateViews();
        }
        updateActionModeTitle();
    }

    @Override
    public final void onRefresh() {
        refreshAppList(true);
    }

    /**
     * Filters the list by the search window's text; null shows every app again.
     */
    public final void moveHelper(String query) {
        AppListAdapter4 listAdapter = (AppListAdapter4) adapter;
        if (listAdapter != null)
            listAdapter.getFilter().filter(query);
    }

    /**
     * Adds or removes the name, redraws, and updates the title. When the last name is unchecked,
     * action mode finishes.
     */
    public final void toggleSelection(String pkgName) {
        if (pkgName == null || adapter == null)
            return;
        AppListAdapter4 listAdapter = (AppListAdapter4) adapter;
        listAdapter.ownerFragment.restoredSelection = null;
        HashSet<String> checkedNames = listAdapter.checkedNames;
        if (checkedNames.contains(pkgName))
            checkedNames.remove(pkgName);
        else
            checkedNames.add(pkgName);
        listAdapter.ownerFragment.gridView.invalidateViews();
        updateActionModeTitle();
        int selectedCount = 0;
        if (adapter != null)
            selectedCount = ((AppListAdapter4) adapter).checkedNames.size();
        if (selectedCount == 0 && actionMode != null)
            actionMode.finish();
    }

    @Override
    public final void onItemSelected(AppEntry item) {
        // Opens selection mode first if needed, so the first selected item is checked inside a
        // fresh, empty mode.
        if (actionMode == null) {
            startActionMode();
        }
        if (item != null)
            toggleSelection(item.packageName);
    }

    @Override
    public final void onItemDismissed(AppEntry item) {
        if (actionMode == null) {
            startActionMode();
        }
        if (item != null)
            toggleSelection(item.packageName);
    }

    public static final class ChoiceDialog extends BaseAppFragment {

        /**
         * The calling fragment becomes the target; onCreateDialog finds it through
         * getTargetOrParent, and SortClickListener works on it.
         */
        public static void showFor(Fragment target) {
            FragmentActivity context = target.getActivity();
            if (blBaseGgFrgWnd.IsWndInvalid(context))
                return;
            ChoiceDialog targetFrg = new AppListFragment.ChoiceDialog();
            targetFrg.setTargetFragment(target, 0);
            MiscUtils.showDialogSafely(context, targetFrg, target.getFragmentManager(), ChoiceDialog.class.getSimpleName());
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            GridFilterFrg ownerFrg = (GridFilterFrg) getTargetOrParent(true);
            // Without an owner there is no sort index, so no dialog is built.
            if (ownerFrg == null)
                return null;

            Context context = getContext();
            final CharSequence[] items = PrefWnd.getTopWndEntries(context);
            // The current sort index is pre-checked among the entries from PrefWnd.
            final int oldIndex = ownerFrg.sortMode;
            return DialogBuilders.createDialogBuilder(context)
                .setTitle(R.string.pref_app_sort_title)
                .setSingleChoiceItems(items, oldIndex, new SortClickListener(ownerFrg))
                .create();
        }
    }
}
