package unnamed;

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
        // Passes the loader's case_ field to the manager before the size report. The Boolean
        // result is not used further.
        wnd.getSupportLoaderManager().case_(loader.case_);
        BatchArchiveAppsWnd.reportSizeIncrease(wnd);
    }

    @Override
    public final PackageSizeLoader 虆() {
        final String packageNamesKey = BatchArchiveAppsWnd.KEY_PACKAGE_NAMES;
        return new PackageSizeLoader(this.window);
    }
}
