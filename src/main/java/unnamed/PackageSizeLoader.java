/*
 * Loader that fills in storage sizes for packages not yet sized. loadInBackground collects the
 * candidates into pendingPackages, and waitForSizes repeatedly applies cached PackageStats through
 * loadCachedSizes and blocks on waitLock while a transfer is pending. If packages are still
 * missing, a forced second round logs and drops them. The result is always true, and deliverResult
 * caches it so that onStartLoading can hand it out again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageStats;
import android.os.Looper;

import androidx.collection.MutableScatterSet;
import androidx.lifecycle.MutableLiveData;
import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Random;
import java.util.Set;

public final class PackageSizeLoader extends AsyncTaskLoader {
	public final PackageSizeCache cacheHolder;
	/**
	 * Packages still lacking sizes. It is shared between the loader thread and loadCachedSizes and
	 * also serves as the lock for iterating it.
	 */
	public final Set<String> pendingPackages;
	public final Context appContext;
	public final Object waitLock;
	/**
	 * sizesDone is reset to false at the start of each wait. The final cached read and the forced
	 * clean-up run only while it is still false.
	 */
	public boolean sizesDone, isLoading;
	/**
	 * Last delivered result; onReset clears it so the next start loads again.
	 */
	public Object cachedResult = null;

	public PackageSizeLoader(final Context context) {
		super(context);
		context.getPackageManager();
		appContext = context.getApplicationContext();
		final Random random = BaseApplication2.RANDOM;
		final var helper = NetworkUtils.getInstance().packageSizeCache;
		cacheHolder = helper;
		pendingPackages = Collections.synchronizedSet(new MutableScatterSet<String>().asMutableSet());
		waitLock = new Object();
	}

	@Override
	public final Boolean loadInBackground() {
		// Clearing first keeps leftovers from an earlier run out of this one.
		pendingPackages.clear();
		final var helper = cacheHolder;
		final var dirty = new MutableScatterSet<String>();
		for (AppEntry app : (Collection<AppEntry>) helper.packages.values()) {
			// Only entries with a negative dataSize are taken as needing a size; null entries are
			// skipped.
			if (app != null && app.dataSize < 0) {
				dirty.add(app.packageName);
			}
		}
		final Random random = BaseApplication2.RANDOM;
		AppInfoCache.forEachInfo(NetworkUtils.getInstance(), new DispatchAction(1, dirty));
		// dirty is copied only after forEachInfo runs, so anything the callback adds to it is
		// included.
		pendingPackages.addAll(dirty.asSet());
		var size = pendingPackages.size();
		if (0 == size) {
			AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: no apps");
		} else {
			// The first round does not force. If packages remain, AppSizeCalc is asked to refresh
			// just those, and a forced second round then empties the set.
			waitForSizes(false);
			size = pendingPackages.size();
			if (size != 0) {
				AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: no app size for " + size + " apps, try again");
				AppSizeCalc.updateDirtyPackages(appContext, pendingPackages);
				waitForSizes(true);
			}
		}
		// Returns true however many packages were sized or dropped.
		return true;
	}

	@Override
	public final void deliverResult(Object newData) {
		// A reset loader drops the result instead of caching or delivering it.
		if (!isReset()) {
			this.cachedResult = newData;
			if (isStarted()) {
				// The loader manager's listener sets the value directly on the main thread and
				// posts it from any other thread.
				super.deliverResult(newData);
			}
		}
	}

	/**
	 * Copies the stats into the cache entry for the package, loading the entry if needed, and
	 * stores nothing when none is returned. External values are summed in pairs; for example,
	 * external code 10 plus obb 5 gives 15.
	 */
	public final void applyStats(final PackageStats stats) {
		var pkgName = stats.packageName;
		var pkgSize = stats.codeSize;
		var dataSize = stats.dataSize;
		var cacheSize = stats.cacheSize;
		var extAppSize = stats.externalCodeSize + stats.externalObbSize;
		var extCacheSize = stats.externalDataSize + stats.externalMediaSize;
		var extDataSize = stats.externalCacheSize;

		AppEntry entry = cacheHolder.getPackageOrLoad(pkgName);
		if (entry != null) {
			entry.dataSize = pkgSize;
			entry.cacheSize = dataSize;
			entry.appSize = cacheSize;

			entry.externalAppSize = extAppSize;
			entry.externalCacheSize = extCacheSize;
			entry.externalDataSize = extDataSize;
		}
	}

	@Override
	protected final void onStartLoading() {
		// The last result is handed out again; a new load runs when none is held or the content changed.
		// Read once: a window that destroys the loader on delivery resets it, and a reset loader loads no more.
		Object held = cachedResult;
		if (held != null) {
			deliverResult(held);
		}
		if (takeContentChanged() || held == null) {
			forceLoad();
		}
	}

	@Override
	public final void onReset() {
		if (cachedResult != null) {
			cachedResult = null;
		}
		super.onReset();
	}

	/**
	 * Iterates under the set's own lock, which a synchronized set requires. Found packages are
	 * removed only after the loop, avoiding concurrent modification. For example, 5 pending with 3
	 * cached removes 3, logs "3/5" and leaves 2.
	 */
	public final void loadCachedSizes() {
		synchronized (pendingPackages) {
			AppSizeCalc.setBackReading(true);
			final var times = new ArrayList<String>();
			int total = pendingPackages.size();
			for (var pkg : pendingPackages) {
				final var stats = AppSizeCalc.loadPackageStats(appContext, pkg);
				if (null == stats) {
					continue;
				}
				applyStats(stats);
				times.add(pkg);
			}
			int cached = times.size();
			if (cached > 0) {
				pendingPackages.removeAll(times);
				AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: use cached size: " + cached + "/" + total + " apps");
			}
			AppSizeCalc.setBackReading(false);
		}
	}

	/**
	 * Size calculation finished: hands a TaskRunner3 for this loader to ResultUtils.dispatchEvent.
	 * Calculation start needs no action.
	 */
	public void onEvent(final CalcFinishedEvent ev) {
		ResultUtils.dispatchEvent(new TaskRunner3(1, this));
	}

	public void onEvent(final CalcStartEvent ev) {
	}

	public final void waitForSizes(boolean forceStop) {
		loadCachedSizes();
		int total = pendingPackages.size();
		if (0 == total) {
			AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: end");
			return;
		}

		AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: start wait, " + pendingPackages.size() + " apps");
		sizesDone = false;
		// This is registered for events only while a transfer is pending. The condition is
		// rechecked after every wakeup, and interrupts are ignored, so the thread waits until the
		// transfer ends.
		if (ResultUtils.hasPendingTransfer(appContext, forceStop)) {
			SafeEventBus.instance.register(this);
			synchronized (waitLock) {
				while (ResultUtils.hasPendingTransfer(appContext, forceStop)) {
					try {
						waitLock.wait();
					} catch (InterruptedException ignore) {
					}
				}
			}
			AppSizeCalc.setBackReading(true);
			SafeEventBus.instance.unregister(this);
			AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: stop wait");
		}
		if (!sizesDone) {
			sizesDone = true;
			loadCachedSizes();
			if (forceStop) {
				// With forceStop, each package still unresolved is logged by name and then
				// removed, so a forced round always ends with an empty set.
				synchronized (pendingPackages) {
					total = pendingPackages.size();
					if (total > 0) {
						AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: failed to get app size for " + total + " apps");
						for (var pkg : pendingPackages) {
							AppCrashHandler.isFeatureEnabled(appContext, pkg);
						}
						AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: failed to get app size end");
						pendingPackages.clear();
					}
				}
			}
			AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: ask to stop");
		}
		AppSizeCalc.setBackReading(false);
		AppCrashHandler.isFeatureEnabled(appContext, "load pkg size: end");
	}
}
