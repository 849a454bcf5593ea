package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;
import androidx.core.content.IntentCompat;
import androidx.datastore.DataStoreFile;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.FileStorage;
import androidx.fragment.app.Fragment;
import androidx.glance.appwidget.AppWidgetSession;
import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.lifecycle.CoroutineLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.BaseRoomConnectionManager;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.PassthroughConnectionPool;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.SizeHistory.ChartView;
import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportWnd;
import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchUninstallAppsWnd;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every case casts delegate to its own type, so the switchId and the object passed in must match.
 * A mismatch throws ClassCastException only when invoke runs.
 */
public final class DispatchingSupplier implements ResultSupplier {
	public final int switchId;
	public final Object delegate;

	/**
	 * Always selects case 16. The reference argument is not kept.
	 */
	public DispatchingSupplier(GapComposer composer, MovableContentStateReference reference) {
		switchId = 16;
		delegate = composer;
	}

	/**
	 * Any index outside 0..28, including negative ones, falls to the default case and expects an
	 * AppListFragment.
	 */
	public DispatchingSupplier(int index, Object target) {
		switchId = index;
		delegate = target;
	}

	/**
	 * Always selects case 9. impl is not kept, only target.
	 */
	public DispatchingSupplier(CompositionErrorContextImpl impl, Object target) {
		switchId = 9;
		delegate = target;
	}

	// switchId selects which captured lambda body runs; delegate is the captured value
	@Override
	public final Object invoke() {
		switch (this.switchId) {
			case 0: {
				AppGroupsImportWnd wnd = (AppGroupsImportWnd) this.delegate;
				int type = AppGroupsImportWnd.initialIndex;
				return (AppGroupsImportAdapter) ((RecyclerView) wnd.recyclerView.getValue()).getAdapter();
			}

			case 1: {
				return ((AtomicBoolean) this.delegate).get();
			}

			case 2: {
				return ((MyAppsDb) this.delegate).dao();
			}

			case 3: {
				SizeHistoryFragment fragment = (SizeHistoryFragment) this.delegate;
				ApiLevelHelper helper = SizeHistoryFragment.Companion;
				ChartView chart = fragment.getChartView();
				// The chart counts as ready only when both dimensions are nonzero and no layout is
				// pending. A zero width or height gives false.
				return chart.viewWidth != 0 && chart.viewHeight != 0 && !chart.needsLayout;
			}

			case 4: {
				((SnapshotMutableStateImpl) ((AppWidgetSession) this.delegate).髕).getValue();
				return UnitValue.INSTANCE;
			}

			case 5: {
				return ((ValueHolder) this.delegate).value.get();
			}

			case 6: {
				Activity activity = (BatchUninstallAppsWnd) this.delegate;
				String tag = BatchUninstallAppsWnd.TAG;
				return IntentCompat.getParcelableExtra(activity.getIntent(),
						BatchUninstallAppsWnd.EXTRA_CACHE_RESULT, ComponentName.class);
			}

			case 7: {
				ClearCacheIgnoredImportWnd wnd = (ClearCacheIgnoredImportWnd) this.delegate;
				int type = ClearCacheIgnoredImportWnd.DEFAULT_FLAG;
				return (ClearCacheIgnoredAdapter) ((RecyclerView) wnd.recyclerView.getValue()).getAdapter();
			}

			case 8: {
				ComponentDialog dialog = (ComponentDialog) this.delegate;
				int group = ComponentDialog.欙;
				ExecutorTask executorTask1 = new ExecutorTask(1, dialog);
				return new OnBackPressedDispatcher(executorTask1);
			}

			case 9:
				throw null;

			case 10: {
				// SQLite treats ":memory:" as an in-memory database, not a file path.
				return ((BaseRoomConnectionManager.DriverWrapper) this.delegate).case_(":memory:");
			}

			case 11: {
				return ((BaseApplication2) this.delegate).initialized;
			}

			case 12: {
				((CoroutineLiveData) this.delegate).襩 = null;
				return UnitValue.INSTANCE;
			}

			case 13: {
				StorageInfoFragment fragment = (StorageInfoFragment) this.delegate;
				TypedHandler handler = StorageInfoFragment.chartBucketCount;
				ChartView chart = fragment.getChartView();
				return chart.viewWidth != 0 && chart.viewHeight != 0 && !chart.needsLayout;
			}

			case 14: {
				File storeFile = (File) this.delegate;
				// The path is removed while holding FileStorage.驂. Other code touching 籩 must take
				// the same lock.
				synchronized (FileStorage.驂) {
					FileStorage.籩.remove(storeFile.getAbsolutePath());
				}
				return UnitValue.INSTANCE;
			}

			case 15: {
				GroupAppsFragment groupAppsFragment1 = (GroupAppsFragment) this.delegate;
				ApiLevelHelper helper = GroupAppsFragment.helper;
				return (ArrayAdapter) groupAppsFragment1.getGroupSpinner().getAdapter();
			}

			case 16:
				throw null;

			case 17: {
				GlanceAppWidgetManager manager = (GlanceAppWidgetManager) this.delegate;
				DataStore store;
				// The store is built at most once. Later calls return the cached 鐹 even from
				// another manager, so the first caller's context is the one used.
				synchronized (GlanceAppWidgetManager.籩) {
					store = GlanceAppWidgetManager.鐹;
					if (store == null) {
						// drop the legacy preferences file before creating the data store
						File file = null;
						// file becomes non-null only if the preferences file exists. The result of
						// delete is ignored.
						File legacyFile = DataStoreFile.dataStoreFile(manager.case_,
								"GlanceAppWidgetManager".concat(".preferences_pb"));
						if (legacyFile.exists()) {
							file = legacyFile;
						}
						if (file != null) {
							file.delete();
						}
						Context context = manager.case_;
						store = (DataStore) GlanceAppWidgetManager.驂.case_(context,
								GlanceAppWidgetManager.Companion.case_[0]);
						GlanceAppWidgetManager.鐹 = store;
					}
				}
				return store;
			}

			case 18: {
				AppGroupsFragment fragment = (AppGroupsFragment) this.delegate;
				TypedHandler handler = AppGroupsFragment.ownerTag;
				return (ArrayAdapter) fragment.getSpinner().getAdapter();
			}

			case 19: {
				RoomDatabase database = ((InvalidationTracker) this.delegate).case_;
				// Returns false only when 髕() is true and 襩() is false. Every other combination
				// gives true.
				if (database.髕() && !database.襩())
					return false;
				return true;
			}

			case 20: {
				ClearCacheFragment fragment = (ClearCacheFragment) this.delegate;
				String helper2 = ClearCacheFragment.TAG;
				return (ArrayAdapter) fragment.getM_spGroup2().getAdapter();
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
				// The third argument is 1 in dark mode and 0 otherwise.
				return ThemeResolver.resolve(context, 0, NetworkUtils.isDarkMode(context) ? 1 : 0);
			}

			case 23: {
				MoveAppsDashboardFragment dashboardFragment = (MoveAppsDashboardFragment) this.delegate;
				Helper helper = MoveAppsDashboardFragment.helperRef;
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
				// True only for a positive sessionCount. Zero or a negative count gives false.
				if (((BaseApplication) this.delegate).sessionCount > 0)
					return true;
				return false;
			}

			case 27: {
				LifecycleScopeObserver observer = (LifecycleScopeObserver) this.delegate;
				Object empty = ScopedAction.EMPTY;
				AppHostActivity host = observer.host;
				return new ScopedAction(host);
			}

			case 28: {
				PassthroughConnectionPool passthroughConnectionPool = (PassthroughConnectionPool) this.delegate;
				return passthroughConnectionPool.襩.case_(passthroughConnectionPool.轝);
			}

			default: {
				AppListFragment fragment = (AppListFragment) this.delegate;
				WidgetUpdater updater = AppListFragment.DEFAULT_EXECUTOR;
				Context context = fragment.requireContext();
				return new PermissionListAdapter(fragment, context);
			}
		}
	}
}
