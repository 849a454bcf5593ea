/*
 * Runs one of many small lookups against a single captured object. The index fixed at construction
 * chooses both the lookup and the type the object is cast to. Most branches read an adapter from a
 * window's RecyclerView or a fragment's spinner, check whether a ChartView has a usable size, or
 * read a flag. The captured object must have the type its branch expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.SizeHistory.ChartView;
import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportWnd;
import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchUninstallAppsWnd;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchingSupplier implements ResultSupplier {
	public final int switchId;
	public final Object delegate;

	/**
	 * Indexes 4, 5, 8 to 10, 12, 14, 16, 17, 19 and 28 are the library's (LibrarySuppliers). Any index
	 * outside 0..28, including negative ones, falls to the default case and expects an
	 * AppListFragment3.
	 */
	public DispatchingSupplier(int index, Object target) {
		switchId = index;
		delegate = target;
	}

	// switchId selects which captured lambda body runs; delegate is the captured value
	@Override
	public final Object invoke() {
		switch (this.switchId) {
			case 0: {
				AppGroupsImportWnd wnd = (AppGroupsImportWnd) this.delegate;
				int type = AppGroupsImportWnd.initialIndex;
				// The cast throws if the list holds an adapter of any other type; a list with no
				// adapter yields null.
				return (AppGroupsImportAdapter) ((RecyclerView) wnd.recyclerView.getValue()).getAdapter();
			}

			case 1: {
				return ((AtomicBoolean) this.delegate).get();
			}

			case 2: {
				return ((MyAppsDb) this.delegate).isVersion3();
			}

			case 3: {
				SizeHistoryFragment fragment = (SizeHistoryFragment) this.delegate;
				ApiLevelHelper helper = SizeHistoryFragment.Companion;
				ChartView chart = fragment.getChartView();
				// The chart counts as ready only when both dimensions are nonzero and no layout is
				// pending. For example, a chart 0 wide and 300 high reports false.
				return chart.viewWidth != 0 && chart.viewHeight != 0 && !chart.needsLayout;
			}

			case 6: {
				Activity activity = (BatchUninstallAppsWnd) this.delegate;
				String tag = BatchUninstallAppsWnd.TAG;
				// Reads the ComponentName extra from the window's launching intent; the result is
				// null when the extra is absent.
				return IntentCompat.getParcelableExtra(activity.getIntent(),
						BatchUninstallAppsWnd.EXTRA_CACHE_RESULT, ComponentName.class);
			}

			case 7: {
				ClearCacheIgnoredImportWnd wnd = (ClearCacheIgnoredImportWnd) this.delegate;
				int type = ClearCacheIgnoredImportWnd.DEFAULT_FLAG;
				return (ClearCacheIgnoredAdapter) ((RecyclerView) wnd.recyclerView.getValue()).getAdapter();
			}

			case 11: {
				return ((BaseApplication2) this.delegate).initialized;
			}

			case 13: {
				StorageInfoFragment fragment = (StorageInfoFragment) this.delegate;
				TypedHandler handler = StorageInfoFragment.chartBucketCount;
				ChartView chart = fragment.getChartView();
				// Same readiness test as index 3, applied to the storage fragment's chart.
				return chart.viewWidth != 0 && chart.viewHeight != 0 && !chart.needsLayout;
			}

			case 15: {
				GroupAppsFragment groupAppsFragment1 = (GroupAppsFragment) this.delegate;
				ApiLevelHelper helper = GroupAppsFragment.pageLimit;
				return (ArrayAdapter) groupAppsFragment1.getGroupSpinner().getAdapter();
			}

			case 18: {
				ChapterOwner fragment = (ChapterOwner) this.delegate;
				TypedHandler handler = ChapterOwner.SHARED_HANDLER;
				return (ArrayAdapter) fragment.getSpinner().getAdapter();
			}

			case 20: {
				ClearCacheFragment fragment = (ClearCacheFragment) this.delegate;
				String helper2 = ClearCacheFragment.TAG;
				return (ArrayAdapter) fragment.getM_spGroup().getAdapter();
			}

			case 21: {
				ManageAppGroupsWnd wnd = (ManageAppGroupsWnd) this.delegate;
				int n = ManageAppGroupsWnd.REQUEST_CODE;
				return (AppGroupAdapter) ((RecyclerView) wnd.groupListView.getValue()).getAdapter();
			}

			case 22: {
				Fragment fragment = (MemoryFragment) this.delegate;
				ApiLevelHelper sizeHelper = MemoryFragment.SIZE_DP;
				Context context = fragment.requireContext();
				// The third argument is 1 when the context is in dark mode and 0 otherwise; the
				// second is always 0.
				return CircleWidgetConfig.loadConfig(context, 0, NetworkUtils.isDarkMode(context) ? 1 : 0);
			}

			case 23: {
				MoveAppsDashboardFragment dashboardFragment = (MoveAppsDashboardFragment) this.delegate;
				Helper helper = MoveAppsDashboardFragment.Companion;
				return (ArrayAdapter) dashboardFragment.getGroupSpinner().getAdapter();
			}

			case 24: {
				MoveAppsIgnoredImportWnd moveAppsIgnoredImportWnd = (MoveAppsIgnoredImportWnd) this.delegate;
				int type = MoveAppsIgnoredImportWnd.ZERO_VALUE;
				return (IgnoredAppsAdapter) ((RecyclerView) moveAppsIgnoredImportWnd.recyclerView.getValue()).getAdapter();
			}

			case 25: {
				((DoneCallback) this.delegate).onDone();
				return UnitValue.INSTANCE;
			}

			case 26: {
				// True only when sessionCount is positive; a count of zero or below gives false.
				if (((BaseApplication) this.delegate).sessionCount > 0)
					return true;
				return false;
			}

			case 27: {
				LifecycleScopeObserver observer = (LifecycleScopeObserver) this.delegate;
				Object empty = HostActivityRef.EMPTY;
				AppHostActivity host = observer.host;
				// Makes a new reference on every call, and no null check is made on host here.
				return new HostActivityRef(host);
			}

			default: {
				// Builds a new PermissionListAdapter bound to the fragment and its context;
				// requireContext throws if the fragment is not attached.
				AppListFragment3 fragment = (AppListFragment3) this.delegate;
				WidgetUpdater updater = AppListFragment3.DEFAULT_EXECUTOR;
				Context context = fragment.requireContext();
				return new PermissionListAdapter(fragment, context);
			}
		}
	}
}
