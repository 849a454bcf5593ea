/*
 * Runs a PackageSizeLoader for an app list fragment and reports to the fragment's UI handler:
 * message 110 when the loader is created and 112 once it finishes.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;

public final class AppLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    public final AppListFragment fragment;

    public AppLoaderCallbacks(AppListFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        AppListFragment frg = this.fragment;
        // The loader is destroyed as soon as it delivers, and the result object itself is not used
        // here.
        LoaderManager.getInstance(frg).destroyLoader(loader.getId());
        frg.uiHandler.sendEmptyMessage(112);
    }

    @Override
    public PackageSizeLoader onCreateLoader(int id, Bundle args) {
        AppListFragment frg = this.fragment;
        frg.uiHandler.sendEmptyMessage(110);
        return new PackageSizeLoader(frg.getActivity());
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
