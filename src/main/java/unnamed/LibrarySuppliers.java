/*
 * Library lambdas that R8 merged into DispatchingSupplier and that no app code creates: a kotlinx
 * state flow's value read, Glance's session state read and widget-manager data store,
 * ComponentDialog's back-press dispatcher, the Compose composer's movable-content and error-context
 * suppliers, Room's in-memory driver, pool and invalidation check, CoroutineLiveData's job reset and
 * DataStore's file-storage release. They read private members of the served glance-appwidget,
 * activity, compose-runtime, room-runtime, lifecycle-livedata, datastore-core and
 * kotlinx-coroutines, so the build leaves this file out; the served libraries do this work
 * themselves.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;
import androidx.datastore.DataStoreFile;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.FileStorage;
import androidx.glance.appwidget.AppWidgetSession;
import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.lifecycle.CoroutineLiveData;
import androidx.room.BaseRoomConnectionManager;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.PassthroughConnectionPool;

import java.io.File;

public final class LibrarySuppliers implements ResultSupplier {
	public final int switchId;
	public final Object delegate;

	/**
	 * Always selects case 16. The reference argument is not kept.
	 */
	public LibrarySuppliers(GapComposer composer, MovableContentStateReference reference) {
		switchId = 16;
		delegate = composer;
	}

	public LibrarySuppliers(int index, Object target) {
		switchId = index;
		delegate = target;
	}

	/**
	 * Always selects case 9. impl is not kept, only target.
	 */
	public LibrarySuppliers(CompositionErrorContextImpl impl, Object target) {
		switchId = 9;
		delegate = target;
	}

	@Override
	public final Object invoke() {
		switch (this.switchId) {
			case 4: {
				((SnapshotMutableStateImpl) ((AppWidgetSession) this.delegate).髕).getValue();
				return UnitValue.INSTANCE;
			}

			case 5: {
				return ((ValueHolder) this.delegate).value.get();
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

			case 12: {
				((CoroutineLiveData) this.delegate).襩 = null;
				return UnitValue.INSTANCE;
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

			case 19: {
				RoomDatabase database = ((InvalidationTracker) this.delegate).case_;
				// Returns false only when 髕() is true and 襩() is false. Every other combination
				// gives true.
				if (database.髕() && !database.襩())
					return false;
				return true;
			}

			case 28: {
				PassthroughConnectionPool passthroughConnectionPool = (PassthroughConnectionPool) this.delegate;
				return passthroughConnectionPool.襩.case_(passthroughConnectionPool.轝);
			}

			default:
				throw new IllegalArgumentException("index " + switchId);
		}
	}
}
