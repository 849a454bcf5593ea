/*
 * Loader callbacks for BatchArchiveAppsWnd: every loader created is a PackageSizeLoader built on
 * the window. When a loader finishes, it is destroyed by its id and the window's size-increase
 * report runs. A reset does nothing.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorsaza.gphone.app2sd.wnd.BatchArchiveAppsWnd;

public final class ArchiveAppsLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    public final BatchArchiveAppsWnd window;

    public ArchiveAppsLoaderCallbacks(BatchArchiveAppsWnd batchArchiveAppsWnd) {
        this.window = batchArchiveAppsWnd;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Boolean bool = (Boolean) data;
        BatchArchiveAppsWnd wnd = this.window;
        // The finished loader is dropped before the size report. The Boolean result is not used
        // further.
        wnd.getSupportLoaderManager().destroyLoader(loader.getId());
        BatchArchiveAppsWnd.reportSizeIncrease(wnd);
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // The id and args are ignored, so every id gets the same kind of loader.
        return new PackageSizeLoader(this.window);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
