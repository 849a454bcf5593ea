/*
 * Creates a PackageSizeLoader for the fragment. It sends message 110 to the fragment's handler on
 * creation and message 112 when loading ends. The loader is destroyed before 112 is sent.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Notifies the fragment's handler when the loader starts and finishes.
 */
public final class AppListLoaderCallbacks
implements LoaderManager.LoaderCallbacks {
	public final ManageAllAppsFrg activity;

	public AppListLoaderCallbacks(ManageAllAppsFrg activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final PackageSizeLoader onCreateLoader(int id, Bundle args) {
		ManageAllAppsFrg host = activity;
		host.handler.sendEmptyMessage(110);
		return new PackageSizeLoader(host.getContext());
	}

	@Override
	public final void onLoadFinished(Loader loader, Object ok) {
		Boolean success = (Boolean) ok;
		ManageAllAppsFrg owner = activity;
		// Destroying by id means a later initLoader with the same id builds a fresh loader rather
		// than redelivering this result.
		LoaderManager.getInstance(owner).destroyLoader(loader.getId());
		owner.handler.sendEmptyMessage(112);
	}

	@Override
	public final void onLoaderReset(Loader loader) {
	}
}
