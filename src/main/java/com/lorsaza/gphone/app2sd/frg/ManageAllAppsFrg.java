/*
 * Shows installed apps in a grid or list and runs batch operations over a queue of package names.
 * onCreateView takes a snapshot of several preferences, builds the helpers and adapters, registers
 * a receiver for the app's own broadcasts and restores any saved batch. onResume checks the
 * preferences against that snapshot and sends a sort-changed broadcast when any of them differ. A
 * batch works on pendingPkgs: each step removes the head, updates a progress notification and
 * starts an activity with a request code, and onActivityResult takes the next step until the queue
 * is empty. Selection uses an action mode backed by the adapter's selectedPkgs set, while
 * selectedPackages holds a restored selection until refreshAdapterState merges it in.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.util.Pools;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.main.MemInfoView;
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import unnamed.AppGroupHost;
import unnamed.RootUtils;
import unnamed.BaseApplication;
import unnamed.AdGridAdapter;
import unnamed.MiscAppUtils;
import unnamed.PackageInfoUtils;
import unnamed.MiscHelpers;
import unnamed.AppListMessageHandler;
import unnamed.LongClickDispatcher;
import unnamed.PackageUtils;
import unnamed.SafeEventBus;
import unnamed.AppLogger;
import unnamed.ObjectUtils;
import unnamed.PairKey;
import unnamed.ActivityProvider;
import unnamed.AppListHelper;
import unnamed.PackageSizeCache;
import unnamed.PackageUninstaller;
import unnamed.AdBannerHelper;
import unnamed.MemInfoReader;
import unnamed.GridFilterFrg;
import unnamed.Base64Codec;
import unnamed.ContextMenuCreator;
import unnamed.MultiTaskHolder;
import unnamed.ManageAppsActionCallback;
import unnamed.AppSizeCalc;
import unnamed.AppListScrollListener;
import unnamed.PermissionUtils;
import unnamed.ItemActionListener;
import unnamed.ConcatHashUtils;
import unnamed.PrefShortcutItem;
import unnamed.StoragePaths;
import unnamed.SettingsFragment;
import unnamed.ManageAllAppsListener;
import unnamed.AdInsertingAdapter;
import unnamed.AppListLoaderCallbacks;
import unnamed.FabProvider;
import unnamed.NetworkUtils;
import unnamed.ViewUtils;
import unnamed.AdsState;
import unnamed.ItemClickDispatcher;
import unnamed.BaseListAdapter;
import unnamed.FragmentImageCache;
import unnamed.ManageAppsAdapter;
import unnamed.AdItemAdapter;
import unnamed.EventSink;
import unnamed.AppActionReceiver;
import unnamed.AndroidUtils;
import unnamed.TaskRunner3;
import unnamed.AppEntry;
import unnamed.ProtoUtil;
import unnamed.BaseApplication2;
import unnamed.ResultUtils;

/**
 * Receives item callbacks from the adapter and pull-to-refresh from the swipe layout. listMode
 * selects the variant: the values 2 to 7 pick the tip counter, the empty text and the options
 * origin, and 4 and 5 show memory instead of storage.
 */
public class ManageAllAppsFrg extends GridFilterFrg implements ItemActionListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Each key is the class name plus a fixed suffix, so
     * "com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg.am" is the key for actionModeKey. Keys are
     * unique to this class inside a shared Bundle.
     */
    public static final String pkgListKey;
    public static final String totalCountKey;
    public static final String actionModeKey;
    public static final String selectedKey;
    public static final String pendingKey;
    public static final String swipeRefreshKey;

    /**
     * Read from PrefWnd.isGridView. When true, columns are a fixed 95dp and createAdapter uses the
     * ad grid wrapper.
     */
    public boolean wideMode;
	/**
	 * Defaults to 1. Values 1, 2 and 4 are named in restorePendingFlag, but every branch there
	 * gives the same result.
	 */
	public int listMode = 1;
    public TextView tipText;

	/**
	 * Only its length is read in this class, as the total passed to the host activity in
	 * scheduleRefresh; null counts as 0.
	 */
	public String[] appPackages;

	/**
	 * Comes from PrefWnd.isExternalCacheAvailable and is passed as the calcSize argument to every
	 * AppEntry size getter.
	 */
	public boolean sizeFlag;

	public FragmentImageCache imageCache;
	/**
	 * Size of the batch when it started, kept across recreation. Progress is totalCount minus the
	 * remaining items: with 5 in total, removing the first leaves 4, so the notification shows
	 * step 1 of 5.
	 */
	public int totalCount;

	public boolean showSysApps;

	/**
	 * 显示不可运行应用程序
	 */
	public boolean showNonOpenable;

	/**
	 * Preference "ignore_tiny_cache2", default true. It is passed to getAdjustedSize when the
	 * selection subtitle is summed.
	 */
	public boolean ignoreTinyCache;

	public final MultiTaskHolder eventPool = new MultiTaskHolder(10, this);

	public TextView statusText;
	public View memContainer;
	public AppActionReceiver pkgChangeReceiver;
	public ActionMode actionMode;
	/**
	 * Selection read back from saved state. refreshAdapterState merges it into the adapter.
	 * toggleSelection and startActionMode set it to null, so it is applied only until the user
	 * changes the selection.
	 */
	public ArrayList selectedPackages;
	public AppListHelper listHelper;
	/**
	 * Shared PackageSizeCache taken from the NetworkUtils singleton. Its loading flag makes
	 * refreshAppList skip, and reloadFilterPrefs sets its changed flag.
	 */
	public PackageSizeCache appCache;
	/**
	 * Message 611 is queued in onResume with a random delay and removed in onStop, so it can only
	 * fire while the fragment is started.
	 */
	public AppListMessageHandler handler;
	public AppListLoaderCallbacks loaderCallbacks;
	public SwipeRefreshLayout swipeLayout;
    public MemInfoView memInfoView;
    public MemInfoReader memInfo;

	/**
	 * When true, showPendingFreeCache may open the free-cache window once. restorePendingFlag sets
	 * it false in every branch, so only a true value saved in the Bundle brings it back.
	 */
	public boolean pendingCacheWnd;
    /**
     * Queue of package names for the current batch; null means no batch is running. It is saved
     * under pkgListKey only when non-null, so after restore an absent key leaves it null.
     */
    public ArrayList pendingPkgs;

    static {
        // The keys are built once per class load from the runtime class name of this class, so
        // subclasses share the same keys.
        String name = ManageAllAppsFrg.class.getName();
        pkgListKey = ConcatHashUtils.concat2(name, ".tbma");
        totalCountKey = ConcatHashUtils.concat2(name, ".otbmac");
        actionModeKey = ConcatHashUtils.concat2(name, ".am");
        selectedKey = ConcatHashUtils.concat2(name, ".amsp");
        pendingKey = ConcatHashUtils.concat2(name, ".asccn");
        swipeRefreshKey = ConcatHashUtils.concat2(name, ".sr");
    }

    /**
     * Opens FreeAllCacheWnd only when the event sink is closed, the activity exists, usage-stats
     * permission is granted on Oreo or later, the pending flag is set and AppSizeCalc reports a
     * large cache. The flag is cleared before the cache check, so the window is tried at most once
     * per set flag even when the cache turns out to be small.
     */
    public static void showPendingFreeCache(ManageAllAppsFrg frg) {
        EventSink sink = frg.eventSink;
        if (sink.closed) {
            FragmentActivity activity = frg.getActivity();
            if (activity != null
                    && (!AndroidUtils.isOreoOrLater() || AndroidUtils.hasUsageStatsPermission(activity))
                    && frg.pendingCacheWnd) {
                frg.pendingCacheWnd = false;
                if (AppSizeCalc.hasLargeCache(activity) && sink.closed) {
                    Context context = frg.getActivity();
                    if (context != null) {
                        String extraKey = FreeAllCacheWnd.KEY_AWAITING_ACCESSIBILITY;
                        context.startActivity(new Intent(context, FreeAllCacheWnd.class));
                    }
                }
            }
        }
    }

	@Override
	public final void onStart() {
		super.onStart();
		// The swipe preference is read on every start, so a change made in settings takes effect
		// when the user comes back to this screen.
		if (swipeLayout != null) {
			FragmentActivity activity = getActivity();
			String extraKey = PrefWnd.componentExtra;
			swipeLayout.setEnabled(SettingsFragment.getAppPreferences(activity).getBoolean(
					"swipe_refresh", false));
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Matches the delayed 611 message sent in onResume, so no such message runs after the
		// fragment stops.
		handler.removeMessages(611);

		FreeAllCacheWnd.ni.dismissIfShown(getActivity());

		// Paired with the register call in onResume, so onEventMainThread gets events only between
		// onResume and onStop.
		SafeEventBus.instance.unregister(this);
	}

	@Override
	public final void onPause() {
		// Image loading stops before super.onPause and starts again in onResume.
		imageCache.stop();
		super.onPause();
	}

	@Override
	public final void onDestroyView() {
        // Each onCreateView registers a new receiver, so it must be unregistered here or the next
        // view would add a second one that keeps the old fragment state.
        Base64Codec.unregister(requireActivity(), pkgChangeReceiver);
		if (gridView != null) {
            ListAdapter adapter = gridView.getAdapter();
			// Only the list wrapper (AdInsertingAdapter) is released here; the grid wrapper is not
			// handled by this check.
			if (adapter instanceof AdInsertingAdapter) {
                ((AdInsertingAdapter) adapter).releaseAll();
			}
		}
		super.onDestroyView();
	}

	/**
	 * Both branches set false, so the result is false unless the Bundle holds a saved value.
	 * refreshAppList passes null here, which always clears the flag.
	 */
	public final void restorePendingFlag(Bundle savedInstanceState) {
		if (listMode != 1 && listMode != 4 && listMode != 2) {
			pendingCacheWnd = false;
		} else {
			String extraKey = PrefWnd.componentExtra;
			pendingCacheWnd = false;
		}
		if (savedInstanceState != null) {
			pendingCacheWnd = savedInstanceState.getBoolean(pendingKey, pendingCacheWnd);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The steps run in this order: pending flag, preference snapshot, helpers, views,
		// receiver, handler, grid and adapter, listeners, tip, empty text, saved batch, then
		// loader.
		View rootView = inflater.inflate(R.layout.frg_manage_app, container, false);
        FragmentActivity activity = requireActivity();

		restorePendingFlag(savedInstanceState);

		// These fields are the snapshot that onResume compares against. A change found there sends
		// a sort-changed broadcast.
		wideMode = PrefWnd.isGridView(activity);
		sortMode = PrefWnd.getSortIndex(activity);
        reverseSort = SettingsFragment.getAppPreferences(activity).getBoolean("reverse_sort", false);
		sizeFlag = PrefWnd.isExternalCacheAvailable(activity);
		ignoreTinyCache = SettingsFragment.getAppPreferences(activity).getBoolean(
				"ignore_tiny_cache2", true);
        showSysApps = SettingsFragment.getAppPreferences(activity).getBoolean(
                "show_sys_apps", true);
        showNonOpenable = SettingsFragment.getAppPreferences(activity).getBoolean(
                "show_non_openable_apps", false);
        Random random = BaseApplication2.random;
		appCache = NetworkUtils.getInstance().helper;
		listHelper = new AppListHelper(this, false, false, false, R.menu.filest);
		listHelper.menuListener = this;

		tipText = (TextView) rootView.findViewById(R.id.tip_text);
		statusText = (TextView) rootView.findViewById(R.id.status_text);
		memContainer = rootView.findViewById(R.id.memory_panel);
        memInfoView = (MemInfoView) rootView.findViewById(R.id.memory_text);

		swipeLayout = (SwipeRefreshLayout) ViewUtils.requireViewById(rootView, R.id.swipe);
		// The user must pull 100dp, converted to pixels, before onRefresh fires.
		swipeLayout.setDistanceToTriggerSync(PermissionUtils.dpToPxRounded(100));
		swipeLayout.setOnRefreshListener(this);

		imageCache = new FragmentImageCache(this);

		// The receiver listens for seven in-app actions, including the AppWndRefresh and
		// SortChanged broadcasts that this class sends itself.
		pkgChangeReceiver = new AppActionReceiver(this);
		IntentFilter pkgFilter = new IntentFilter();
		pkgFilter.addAction("com.lorsaza.gphone.app2sd.PkgChanged");
		pkgFilter.addAction("com.lorsaza.gphone.app2sd.PkgRemoved");
		pkgFilter.addAction("com.lorsaza.gphone.app2sd.AppLocationChanged");
		pkgFilter.addAction("com.lorsaza.gphone.app2sd.AppWndRefresh");
		pkgFilter.addAction("com.lorsaza.gphone.app2sd.SortChanged");
		pkgFilter.addAction("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished");
		pkgFilter.addAction("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated");
        Base64Codec.register(requireActivity(), pkgChangeReceiver, pkgFilter);

		// Bound to the main looper, so the handler's messages run on the UI thread.
		handler = new AppListMessageHandler(this, Looper.getMainLooper());

        gridView = (GridView) rootView.findViewById(R.id.grid_view);
		if (gridView != null) {
			if (listHelper != null) {
				listHelper.compactLayout = wideMode;
			}
			// In wide mode the width is a fixed 95dp; otherwise it is the first element of the
			// array from computeGridColumns, also in dp.
			int columns = wideMode ? 95 : GridFilterFrg.computeGridColumns(getActivity())[0];
			gridView.setColumnWidth(PermissionUtils.dpToPxRounded(columns));
            // An adapter left over from an earlier view is dropped, and refreshAdapterState builds
            // a new one for the new grid.
            if (adapter != null) {
				adapter = null;
				refreshAdapterState();
			}
		}
		// Sets the grid's wrapping adapter. The returned ManageAppsAdapter is not assigned to the
		// adapter field at this point.
		createAdapter();
		gridView.setOnCreateContextMenuListener(new ContextMenuCreator(this, 1));
		gridView.setOnItemClickListener(new ItemClickDispatcher(2, this));
		gridView.setOnItemLongClickListener(new LongClickDispatcher(this, 1));
		gridView.setOnScrollListener(new AppListScrollListener(this));

        // The tip hides once the counter for this mode reaches 5: the archive counter for modes 6
        // and 7, freeze for 4 and 5, hide for 2 and 3. Any other mode never shows the tip. For
        // example, mode 3 with hide_app_open_count at 5 hides it.
        if (listMode == 6 || listMode == 7) {
            if (SettingsFragment.getAppPreferences(gridView.getContext()).getInt(
                    "archive_app_open_count", 0) >= 5) {
                tipText.setVisibility(View.GONE);
            }
        } else if (listMode == 4 || listMode == 5) {
            if (SettingsFragment.getAppPreferences(gridView.getContext()).getInt(
                    "freeze_app_open_count", 0) >= 5) {
                tipText.setVisibility(View.GONE);
            }
        } else if (listMode == 2 || listMode == 3) {
            if (SettingsFragment.getAppPreferences(gridView.getContext()).getInt(
                    "hide_app_open_count", 0) >= 5) {
                tipText.setVisibility(View.GONE);
            }
        } else {
            tipText.setVisibility(View.GONE);
        }

		// 开始没有数据时的显示提示
        TextView emptyView = (TextView) rootView.findViewById(R.id.empty_text);
		// GridView shows this view whenever its adapter is empty. The text resource is chosen per
		// listMode, with a default for modes 1 and above 7.
		gridView.setEmptyView(emptyView);
        int emptyTextId;
        switch (listMode) {
            case 2:
                emptyTextId = 2131886768;
                break;
            case 3:
                emptyTextId = 2131886767;
                break;
            case 4:
                emptyTextId = 2131886765;
                break;
            case 5:
                emptyTextId = 2131886766;
                break;
            case 6:
                emptyTextId = 2131886760;
                break;
            case 7:
                emptyTextId = 2131886761;
                break;
            default:
                emptyTextId = 2131886769;
                break;
        }
        emptyView.setText(emptyTextId);

		// Reset first so a fresh start counts from 0, then overwritten by the saved value when one
		// exists.
		totalCount = 0;
		if (savedInstanceState != null) {
			totalCount = savedInstanceState.getInt(totalCountKey, 0);
			if (savedInstanceState.containsKey(pkgListKey)) {
                pendingPkgs = savedInstanceState.getStringArrayList(pkgListKey);
			}
		}
        // With no batch to resume, any progress notification left from before is cancelled.
        if (pendingPkgs == null) {
            MiscHelpers.cancelBatchProgressNotification(activity);
        }

		loaderCallbacks = new AppListLoaderCallbacks(this);
		LoaderManager loaderManager = LoaderManager.getInstance(this);
		// Only when the loader exists are the new loaderCallbacks handed to it.
		if (null != loaderManager.getLoader(0)) {
			loaderManager.initLoader(0, null, loaderCallbacks);
		}

        return rootView;
	}

	@Override
	public final void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean(actionModeKey, false)) {
				startActionMode();
				selectedPackages = savedInstanceState.getStringArrayList(selectedKey);
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// The selection is saved only when at least one app is selected, so an empty selection
		// restores as null.
		if (swipeLayout != null) {
			outState.putBoolean(swipeRefreshKey, swipeLayout.isRefreshing());
		}
		outState.putBoolean(pendingKey, pendingCacheWnd);
		outState.putInt(totalCountKey, totalCount);
		if (pendingPkgs != null) {
			outState.putStringArrayList(pkgListKey, pendingPkgs);
		}
		if (actionMode != null) {
			outState.putBoolean(actionModeKey, true);
			if (adapter != null) {
				ArrayList selected = ((ManageAppsAdapter) adapter).getSelectedPkgs();
				if (selected.size() > 0) {
					outState.putStringArrayList(selectedKey, selected);
				}
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Counterpart of imageCache.stop in onPause.
		imageCache.resume();
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		SafeEventBus.instance.register(this);

		// Switching between grid and list takes effect here without rebuilding the view, using the
		// same steps as onCreateView.
		boolean prevWideMode = wideMode;
		boolean newWideMode = PrefWnd.isGridView(activity);
		if (newWideMode != prevWideMode) {
			wideMode = newWideMode;
			if (gridView != null) {
				if (listHelper != null) {
					listHelper.compactLayout = newWideMode;
				}
				int columns = newWideMode ? 95 : GridFilterFrg.computeGridColumns(getActivity())[0];
				gridView.setColumnWidth(PermissionUtils.dpToPxRounded(columns));
                if (adapter != null) {
					adapter = null;
					refreshAdapterState();
				}
			}
		}

		scheduleRefresh();
		// Math.random() * 15 + 20 is cast to int, giving whole seconds from 20 to 34, then
		// multiplied by 1000. For example, 0.5 gives 27.5, which becomes 27, so the delay is 27000
		// ms.
		handler.sendEmptyMessageDelayed(611,
                (int) (Math.random() * (35 - 20) + 20) * 1000);

		// 检查排序是否修改
		updateMemInfo();
		// Six preferences are compared with their cached fields. Each one that differs is updated,
		// so the next resume compares against the new value.
		boolean sortChanged = false;
		int sort = PrefWnd.getSortIndex(activity);
		if (sort != sortMode) {
			sortMode = sort;
			sortChanged = true;
		}
        boolean reverse = SettingsFragment.getAppPreferences(activity).getBoolean("reverse_sort", false);
        if (reverse != reverseSort) {
            reverseSort = reverse;
            sortChanged = true;
        }
		boolean calcSize = PrefWnd.isExternalCacheAvailable(activity);
		if (calcSize != sizeFlag) {
			sizeFlag = calcSize;
			sortChanged = true;
		}

        boolean ignoreTinyCache = SettingsFragment.getAppPreferences(activity).getBoolean(
				"ignore_tiny_cache2", true);
		if (ignoreTinyCache != this.ignoreTinyCache) {
			this.ignoreTinyCache = ignoreTinyCache;
			sortChanged = true;
		}

        boolean showSysApps = SettingsFragment.getAppPreferences(activity).getBoolean(
                "show_sys_apps", true);
        if (showSysApps != this.showSysApps) {
            this.showSysApps = showSysApps;
            sortChanged = true;
        }

        boolean showNonOpenable = SettingsFragment.getAppPreferences(activity).getBoolean(
                "show_non_openable_apps", false);
        if (showNonOpenable != this.showNonOpenable) {
            this.showNonOpenable = showNonOpenable;
            sortChanged = true;
        }

        // A sort-changed broadcast makes the list reload. With no change, only the visible rows
        // are redrawn so that sizes or states updated meanwhile show.
        if (sortChanged) {
            sendSortChanged();
		} else {
			gridView.invalidateViews();
		}
	}

    /**
     * 把当前应用移到待处理列表的末尾
     */
	public static void moveCurrentPkgToEnd(ManageAllAppsFrg frg) {
        ArrayList list = frg.pendingPkgs;
        if (list != null && list.size() != 0) {
			String currPkg = frg.requireActivity().getPackageName();
			if (frg.pendingPkgs.remove(currPkg)) {
                frg.pendingPkgs.add(currPkg);
			}
		}
	}

    /**
     * A null or empty queue ends the batch and cancels the notification; an empty queue is also
     * set to null so later results stop the chain. With tip_popup on, a false result from
     * startRequestIfNeeded returns before the head is removed, and request 11 later takes over.
     */
    public final boolean showNextPendingApp() {
        if (pendingPkgs == null) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            return false;
        }
        if (pendingPkgs.size() == 0) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            pendingPkgs = null;
            return false;
        }

        FragmentActivity activity = getActivity();
        String extraKey = PrefWnd.componentExtra;
        if (SettingsFragment.getAppPreferences(activity).getBoolean("tip_popup", true)
                && !RuntimePermissionsWnd.startRequestIfNeeded(null, this, 11, null,
                RuntimePermissionsWnd.getRequiredPermissions())) {
            return false;
        }
        // For example, with totalCount 3, removing the head leaves 2, so the notification shows
        // step 1 of 3 with the app's label. An app that cannot be found gets no notification
        // update but is still opened.
        String pkg = (String) pendingPkgs.remove(0);
        AppEntry info = findAppInfo(pkg);
        if (info != null) {
            MiscHelpers.showBatchProgressNotification(getActivity(), info.label,
                    totalCount - pendingPkgs.size(), totalCount);
        }
        int mode = listMode;
        // Request 10000 comes back to onActivityResult, which calls this method again until the
        // queue is empty.
        AppListHelper.openAppInfoWithTip(getActivity(), this, pkg, 10000, true, true, true,
                mode, null);
        return true;
    }

    /**
     * Same queue pattern as showNextPendingApp but without the permission check. Request 10001
     * drives the next step.
     */
    public final boolean processNextUninstall() {
        if (pendingPkgs == null) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            return false;
        }
        if (pendingPkgs.size() == 0) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            pendingPkgs = null;
            return false;
        }

        String pkg = (String) pendingPkgs.remove(0);
        AppEntry info = findAppInfo(pkg);
        if (info != null) {
            MiscHelpers.showBatchProgressNotification(getActivity(), info.label,
                    totalCount - pendingPkgs.size(), totalCount);
        }
        PackageUninstaller.uninstall(10001, this, pkg);
        return true;
    }

    /**
     * Same queue pattern as the other steps. Request code 9 drives the next step.
     */
    public final boolean processNextMove() {
        if (pendingPkgs == null) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            return false;
        }
        if (pendingPkgs.size() == 0) {
            MiscHelpers.cancelBatchProgressNotification(getActivity());
            pendingPkgs = null;
            return false;
        }

        String pkg = (String) pendingPkgs.remove(0);
        AppEntry info = findAppInfo(pkg);
        if (info != null) {
            MiscHelpers.showBatchProgressNotification(getActivity(), info.label,
                    totalCount - pendingPkgs.size(), totalCount);
        }
        AppListHelper.openInMarket(9, this, pkg);
        return true;
    }

    public final AppEntry findAppInfo(String pkg) {
        // The shared cache is tried first; fromPackageName is the fallback. The result is null
        // when neither finds the package.
        AppEntry info = appCache.getPackageOrLoad(pkg);
        if (info == null) {
            AppEntry loaded = AppEntry.fromPackageName(requireActivity(), pkg);
            return loaded == null ? null : loaded;
        }
        return info;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent result) {
        // Requests 10000, 10001 and 9 continue a batch only while the queue is non-null. Requests
        // 10002 and 10003 reload the list on RESULT_OK without resetting the pending flag. Request
        // 11 on RESULT_OK posts a TaskRunner3 after 100 ms. Any other code is ignored, and super
        // is not called.
        if (requestCode == 10000) {
            if (pendingPkgs != null) {
                showNextPendingApp();
                return;
            }
        } else if (requestCode == 10001) {
            if (pendingPkgs != null) {
                processNextUninstall();
                return;
            }
        } else if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                refreshAppList(false);
                return;
            }
        } else if (requestCode == 10003) {
            if (resultCode == Activity.RESULT_OK) {
                refreshAppList(false);
                return;
            }
        } else if (requestCode == 9) {
            if (pendingPkgs != null) {
                processNextMove();
                return;
            }
        } else if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                ResultUtils.postWithDelay(new TaskRunner3(3, this), 100L);
            }
        }
    }

    @Override
    public final boolean onItemLongClick(AppEntry info, View view) {
        // In action mode a long press toggles selection instead of opening options. It returns
        // false only when info is null outside action mode.
        if (actionMode != null) {
            toggleSelection(info);
            return true;
        }
        if (info != null) {
            int from;
            // Maps listMode to the origin value passed to startOptionsFromFragment: 2→7, 3→8, 4→5, 5→6, 6→9,
            // 7→10, anything else→1.
            switch (listMode) {
                case 2:
                    from = 7;
                    break;
                case 3:
                    from = 8;
                    break;
                case 4:
                    from = 5;
                    break;
                case 5:
                    from = 6;
                    break;
                case 6:
                    from = 9;
                    break;
                case 7:
                    from = 10;
                    break;
                default:
                    from = 1;
                    break;
            }
            // The icon view is looked up by a fixed id and is null when no row view was given.
            View iconView = view == null ? null : ViewUtils.findView(view, 2131297310);
            String pkg = info.packageName;
            String extraKey = AppOptsWnd.EXTRA_PKG_NAME;
            MiscAppUtils.startOptionsFromFragment(this, pkg, from, iconView);
            return true;
        }
        return false;
    }

    @Override
	public final void onItemDismissed(AppEntry info) {
		// Starts action mode on the first selection. startActionMode clears the set first, so the
		// toggle always adds this app.
		if (actionMode == null) {
			startActionMode();
		}
		toggleSelection(info);
	}

    @Override
	public final void onItemSelected(AppEntry info) {
		// Same steps as onItemDismissed: start action mode if needed, then toggle.
		if (actionMode == null) {
			startActionMode();
		}
		toggleSelection(info);
	}

    public final void updateMemInfo() {
        // Nothing is read unless the panel is visible. Modes 4 and 5 show RAM from MemInfoReader,
        // with the first value multiplied by 1024, and a failed read shows zeros. Other modes show
        // total storage and free space.
        if (listMode != 4 && listMode != 5) {
            if (memContainer.getVisibility() == View.VISIBLE) {
                long virtualSize = MiscAppUtils.getTotalStorageSize();
                Random random = BaseApplication2.random;
                long realSize = StoragePaths.getTotalFreeSpace(NetworkUtils.getInstance());
                memInfoView.setMemInfo(virtualSize, "", realSize);
            }
        } else {
            if (memContainer.getVisibility() == View.VISIBLE) {
                if (memInfo == null) {
                    memInfo = new MemInfoReader();
                }
                boolean success = memInfo.readMemInfo(getActivity());
                if (success) {
                    memInfoView.setMemInfo(memInfo.memValues[0] * 1024L,
                            "", memInfo.availMem);
                } else {
                    memInfoView.setMemInfo(0L, "", 0L);
                }
            }
        }
    }

    public final void hideMemContainer() {
		memContainer.setVisibility(View.GONE);
	}

	public final void scheduleRefresh() {
		// Runs only while the event sink is closed and an activity is attached. With an adapter
		// whose selected flag is false, it reports the package count to the host, which must
		// implement ManageAllAppsListener or the cast throws. Otherwise it starts loading all
		// sizes with an AppGroupHost callback.
		if (!eventSink.closed) {
			return;
		}
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

        if (adapter != null && !adapter.selected) {
			ManageAllAppsListener listener = (ManageAllAppsListener) activity;
            int total = appPackages != null ? appPackages.length : 0;
			listener.onManageAllAppsAction(this, total);
            return;
        }
		appCache.loadAllSizes(activity, new AppGroupHost(12, this));
	}

	@Override
	public final void onRefresh() {
		// Pull-to-refresh passes true, so the pending free-cache flag is reset before the refresh
		// broadcast.
		refreshAppList(true);
	}

	@Override
	public final void refresh() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
            // The cast requires the host activity to implement ManageAllAppsListener; nothing is
            // called on it.
            ManageAllAppsListener listener = (ManageAllAppsListener) activity;
		}
	}

	public final void refreshAdapterState() {
		// Creates the adapter when none exists, else refreshes it, then merges the restored
		// selection, checks the signature and schedules a refresh.
		BaseListAdapter listAdapter = adapter;
		if (listAdapter == null) {
			adapter = createAdapter();
		} else {
			listAdapter.refresh();
		}

		if (selectedPackages != null) {
			ManageAppsAdapter maAdapter = (ManageAppsAdapter) adapter;
            // selectedPackages stays set after merging, so later refreshes add the same names
            // again; the set keeps each name only once.
            maAdapter.selectedPkgs.addAll(selectedPackages);
            maAdapter.frg.gridView.invalidateViews();
			updateActionModeTitle();
		}

		// 签名异常，可能被破解
        AdsState adsState = AdsState.INSTANCE;
        Context context = requireActivity();
        Signature signature = PackageInfoUtils.getSignature(PackageUtils.getPackageManager(context),
                context.getPackageName());
        // A missing signature, or one whose hashCode differs from the fixed constant, sets ads on
        // and clears the purchased and ad-free flags. A matching signature leaves the state
        // unchanged.
        if (signature == null || signature.hashCode() != -1105923880) {
            adsState.enabled.set(true);
            adsState.purchased.set(false);
            adsState.adFree.set(false);
        }

		scheduleRefresh();
	}

    public boolean isSubFragment() {
        // True for an instance of any subclass, false only for this exact class.
        return getClass() != ManageAllAppsFrg.class;
    }

    /**
     * True when this list is a subclass hosted as a page of another window.
     */
    public boolean isForFragment() {
        return isSubFragment();
    }

    /**
     * Wraps a new ManageAppsAdapter in an ad adapter and sets it on the grid. Grid mode picks 1 or
     * 2 columns at random and turns ads off when canShowAds is false or on a 1-in-20 draw; list
     * mode follows shouldShowAds. notifyDataSetChanged runs only when the flag actually changes.
     * Any exception is logged and null is returned.
     */
    public final ManageAppsAdapter createAdapter() {
		try {
			ManageAppsAdapter mainAdapter = new ManageAppsAdapter(this, this);
			FragmentActivity activity = getActivity();
			boolean showAds = true;
			if (wideMode) {
                Random random = BaseApplication2.random;
                int wideColumns = random.nextInt(2) + 1;
                AdGridAdapter gridAdapter = new AdGridAdapter(activity, wideColumns,
                        mainAdapter);
                if (!AdBannerHelper.canShowAds(activity) || random.nextInt(20) == 0) {
                    showAds = false;
                }
                if (gridAdapter.filterEnabled != showAds) {
                    gridAdapter.filterEnabled = showAds;
                    gridAdapter.notifyDataSetChanged();
                }
				gridView.setAdapter(gridAdapter);
                return mainAdapter;
			}
            AdItemAdapter itemAdapter = new AdItemAdapter(activity, 1,
                    20, new PrefShortcutItem(1), mainAdapter);
            itemAdapter.context = activity;
            boolean listShowAds = GridFilterFrg.shouldShowAds(activity);
            if (itemAdapter.filterEnabled != listShowAds) {
                itemAdapter.filterEnabled = listShowAds;
                itemAdapter.notifyDataSetChanged();
            }
			gridView.setAdapter(itemAdapter);
            return mainAdapter;
		} catch (Exception e) {
			BaseApplication app = BaseApplication.instance;
			ActivityProvider.logError("set adapter to grid view", e);
			return null;
		}
	}

    public void onEventMainThread(PairKey result) {
        // The key is copied before release. A second release of the same object throws
        // IllegalStateException, which is caught so the status text is still set.
        String action = result.key;
        // The key is read before the object goes back to the pool, because a pooled object can be
        // reused by another sender. The key stays set: the window's other pages get this same
        // event after this one.
        MultiTaskHolder holder = PairKey.pool;
        if (holder != null) {
            Pools.SynchronizedPool pool = (Pools.SynchronizedPool) holder.target;
            if (pool != null) {
                try {
                    pool.release(result);
                } catch (IllegalStateException e) {
                    // 已经放回池中
                }
            }
        }
        statusText.setText(action);
    }

	/**
	 * Re-reads the two filter preferences, marks the cache as changed so it rebuilds, then sends a
	 * sort-changed broadcast.
	 */
	public final void reloadFilterPrefs() {
		Context context = requireContext();
		String extraKey = PrefWnd.componentExtra;
        showSysApps = SettingsFragment.getAppPreferences(context).getBoolean(
                "show_sys_apps", true);
        showNonOpenable = SettingsFragment.getAppPreferences(context).getBoolean(
                "show_non_openable_apps", false);
		appCache.changed = true;
		sendSortChanged();
	}

	/**
	 * Returns true for every id it recognises, including the ones refused with a toast, and false
	 * otherwise so that other handlers can act.
	 */
	public final boolean handleMenuItem(final MenuItem item) {
		FragmentActivity activity = requireActivity();
        int itemId = item.getItemId();
        if (itemId == R.id.action_sort) {
			// Every entry except menu_more_apps is refused with a toast while refreshes are
			// blocked.
			if (isBusy()) {
				RootUtils.showToast(activity, 0, MiscAppUtils.getFirstArrayString(activity));
				return true;
			}
            AppListFragment.ChoiceDialog.showFor(this);
            return true;
        } else if (itemId == R.id.action_reverse_sort) {
            if (isBusy()) {
                RootUtils.showToast(activity, 0, MiscAppUtils.getFirstArrayString(activity));
                return true;
            }
            String extraKey = PrefWnd.componentExtra;
            // The new value is the stored preference flipped, not the field, so the saved setting
            // and reverseSort stay in step.
            boolean reverse = !SettingsFragment.getAppPreferences(activity).getBoolean("reverse_sort", false);
            reverseSort = reverse;
            SharedPreferences.Editor editor = SettingsFragment.getAppPreferences(activity).edit();
            editor.putBoolean("reverse_sort", reverse);
            ObjectUtils.commitEditor(editor);
            sendSortChanged();
            // The options menu is rebuilt so it reflects the new reverse-sort state.
            activity.invalidateOptionsMenu();
            return true;
        } else if (itemId == R.id.action_manual_refresh) {
            if (isBusy()) {
                RootUtils.showToast(activity, 0, MiscAppUtils.getFirstArrayString(activity));
                return true;
            }
            // The spinner is turned on only when swipe is enabled and not already spinning, so a
            // manual refresh looks like a pull.
            if (swipeLayout != null && swipeLayout.isEnabled() && !swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(true);
            }
            refreshAppList(true);
            return true;
        } else if (itemId == R.id.action_free_all_cache) {
            if (isBusy()) {
                RootUtils.showToast(activity, 0, MiscAppUtils.getFirstArrayString(activity));
                return true;
            }
            // The window opens only while the event sink is closed; otherwise the item is consumed
            // with no effect.
            if (eventSink.closed) {
                Context context = getActivity();
                if (context != null) {
                    String extraKey = FreeAllCacheWnd.KEY_AWAITING_ACCESSIBILITY;
                    context.startActivity(new Intent(context, FreeAllCacheWnd.class));
                    return true;
                }
            }
            return true;
        } else if (itemId == R.id.menu_show_all_offers || itemId == R.id.menu_go_pro) {
            if (isBusy()) {
                RootUtils.showToast(activity, 0, MiscAppUtils.getFirstArrayString(activity));
                return true;
            }
            // With ads enabled the licence window starts; otherwise a notice dialog is shown.
            if (AdsState.INSTANCE.enabled.get()) {
                LicWnd.startIfEnabled(activity);
            } else {
                AppListFragment.showNoticeDialog(activity);
            }
            return true;
        } else if (itemId == R.id.menu_more_apps) {
            PrefWnd.openMoreApps(activity);
            return true;
        } else if (itemId == R.id.action_start_selection) {
            if (isBusy()) {
                RootUtils.showToast(activity, 0, MiscAppUtils.getFirstArrayString(activity));
                return true;
            }
            startActionMode();
            return true;
        }
        return false;
	}

	/**
	 * Steps run in order: stop if a build is in progress, start size calculation, stop if getLoader(0) is
	 * non-null, optionally reset the pending flag, then broadcast the refresh. Size calculation
	 * can start even if the refresh itself is then skipped.
	 */
	public final void refreshAppList(final boolean resetPendingFlag) {
		Context context = getActivity();
		if (context == null) {
			return;
		}

		// 如果正在建立应用程序，则忽略
		boolean isBuilding = appCache.loading;
		if (isBuilding) {
			AppLogger.log(context, "Refresh: is building app, ignored!");
			return;
		}

		if (!AppSizeCalc.isRunning()) {
			AppSizeCalc.startCalcSize(context);
		}

		LoaderManager loaderManager = LoaderManager.getInstance(this);
		if (null != loaderManager.getLoader(0)) {
			AppLogger.log(context, "Refresh: loader is running, ignored!");
			return;
		}

		if (resetPendingFlag) {
			restorePendingFlag(null);
		}

		Intent intent = new Intent("com.lorsaza.gphone.app2sd.AppWndRefresh");
		// setPackage limits delivery to this app, where the receiver registered in onCreateView
		// picks up the refresh action.
		intent.setPackage(context.getPackageName());
        Base64Codec.send(context, intent);
	}

	@Override
	public final void sendSortChanged() {
		// Does nothing when the fragment is detached, since the intent needs the activity's
		// package name.
		if (getActivity() == null) {
			return;
		}
		Intent intent = new Intent("com.lorsaza.gphone.app2sd.SortChanged");
		intent.setPackage(getActivity().getPackageName());
        Base64Codec.send(getActivity(), intent);
	}

	public final void toggleSelection(AppEntry info) {
		// A null entry or a missing adapter is ignored. Otherwise the restored selection is
		// dropped, membership is flipped, the rows and title are redrawn, and action mode ends
		// once the set is empty.
		if (info == null) {
			return;
		}
		if (adapter != null) {
			ManageAppsAdapter maAdapter = (ManageAppsAdapter) adapter;
			ManageAllAppsFrg frg = maAdapter.frg;
			String pkg = info.packageName;
			frg.selectedPackages = null;
			HashSet selected = maAdapter.selectedPkgs;
			if (selected.contains(pkg)) {
				selected.remove(pkg);
			} else {
				selected.add(pkg);
			}
			frg.gridView.invalidateViews();
			updateActionModeTitle();
            // Counted again after the toggle, so deselecting the last app finishes action mode
            // through the ManageAppsActionCallback.
            int selection = adapter != null ? ((ManageAppsAdapter) adapter).selectedPkgs.size() : 0;
            if (selection == 0 && actionMode != null) {
				// 没有选中任何应用程序
				actionMode.finish();
			}
		}
	}

	public final void updateActionModeTitle() {
		// Sets the title to the number of selected apps and the subtitle to their formatted summed
		// size. The FAB is enabled only when it is visible and the count is above zero.
		if (actionMode == null) {
			return;
		}

		// The subtitle sums one size per selected app, the one the rows show for sortMode: 2 is cache,
		// 1 is data, 3 is app size, anything else is total. Packages not in the cache are skipped.
		ManageAppsAdapter maAdapter = (ManageAppsAdapter) adapter;
        int selectedCount = maAdapter == null ? 0 : maAdapter.selectedPkgs.size();
        long totalSize = 0;
		if (maAdapter != null) {
			ManageAllAppsFrg frg = maAdapter.frg;
			int sort = frg.sortMode;
			boolean calcSize = frg.sizeFlag;
			boolean ignoreTiny = frg.ignoreTinyCache;
			for (String pkg : (HashSet<String>) maAdapter.selectedPkgs) {
				AppEntry info = maAdapter.pkgInfoCache.getPackageOrLoad(pkg);
				if (info == null) {
					continue;
				}
				// The size getter is chosen by sortMode: 2 calls getAdjustedSize, 1 getCacheSize,
				// 3 getDataSize and any other value getTotalSize. For example, with sortMode 1 and
				// two selected apps whose cache sizes are 10 MB and 5 MB, the subtitle shows 15
				// MB.
				totalSize += sort == 2 ? info.getAdjustedSize(calcSize, ignoreTiny)
						: sort == 1 ? info.getCacheSize(calcSize)
						: sort == 3 ? info.getDataSize(calcSize)
						: info.getTotalSize(calcSize);
			}
		}
		ActionMode am = actionMode;
        am.setTitle(Integer.toString(selectedCount));
		am.setSubtitle(MiscAppUtils.formatFileSize(totalSize, 2, false));

		FragmentActivity activity = getActivity();
		if (activity instanceof FabProvider) {
			View fab = ((FabProvider) activity).getFab();
			if (fab.getVisibility() == View.VISIBLE) {
				fab.setEnabled(selectedCount > 0);
			}
		}
	}

    public final void startActionMode() {
        // Does nothing if action mode is already active, so an existing selection is kept. The
        // host must be an AppCompatActivity. The selection and selectedPackages are cleared, so a
        // caller that restores a selection must set it afterwards, as onViewStateRestored does.
        if (actionMode != null) {
			return;
		}
        actionMode = ((AppCompatActivity) requireActivity())
                .startSupportActionMode(new ManageAppsActionCallback(this));
        if (adapter != null) {
			ManageAppsAdapter maAdapter = (ManageAppsAdapter) adapter;
			ManageAllAppsFrg frg = maAdapter.frg;
			frg.selectedPackages = null;
			maAdapter.selectedPkgs.clear();
			frg.gridView.invalidateViews();
		}
		updateActionModeTitle();
	}
}
