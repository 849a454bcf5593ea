/*
 * Loader callbacks for a RootFuncWnd: each load creates a PackageSizeLoader for the window. When a
 * load finishes, that loader is destroyed and the window's list adapter is refreshed with its app
 * list.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorsaza.gphone.app2sd.root.RootFuncWnd;

public final class RootFuncLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final RootFuncWnd activity;

    public RootFuncLoaderCallbacks(RootFuncWnd rootFuncWnd) {
        this.activity = rootFuncWnd;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // The id and args are ignored, so every id gets the same kind of loader.
        return new PackageSizeLoader(this.activity);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Boolean bool = (Boolean) obj;
        RootFuncWnd rootFuncWnd = this.activity;
        // Destroying by id means a later load under the same id starts fresh instead of
        // redelivering this result.
        rootFuncWnd.getSupportLoaderManager().destroyLoader(loader.getId());
        if (rootFuncWnd.mode == 4 && SafeEventBus.instance.getStickyEvent(EmptyValueKeys.class) != null) {
            // Pending updates are flushed only in mode 4, and only while a sticky EmptyValueKeys
            // event is held.
            DeviceCompatUtils.flushPendingUpdates();
        }
        CacheListAdapter cacheListAdapter = rootFuncWnd.adapter;
        // A null adapter skips the refresh.
        if (cacheListAdapter != null) {
            cacheListAdapter.setItems(rootFuncWnd.appList);
        }
    }
}
