/*
 * Extends the cache scan so that cache held by apps IgnoredAppsManager marks as ignored is summed
 * while sizes are recorded and then subtracted when the final notification fires. startScan resets
 * the sum, recordPackageSize adds to it for each package, and postLargeCacheNotification logs the
 * adjusted size, clears AdLoaderHolder.initialized and wakes all threads waiting on it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheSizeObserver extends AppCacheCalculator {
	public CacheSizeObserver(final Context ctx, final boolean incData, final AppGroupHost host){
		super(ctx, incData, host);
	}

	@Override public final void postLargeCacheNotification(final long total, final long internalTotal, final long easyDevAtChe, final long external, final long lastNotify, final long requestedCache) {
		super.postLargeCacheNotification(total, internalTotal, easyDevAtChe, external, lastNotify, requestedCache);

		final AtomicBoolean sync = AdLoaderHolder.initialized;
		long cacheSize = 0;

		sync.set(false);
		// ignoreTinyCache selects the external figure, matching the side recordPackageSize
		// counted.
		cacheSize = (ignoreTinyCache) ? external : total;
		if(ignoredAppsCacheSize > 0){
			// Clamps at zero: a total of 50 MB with 80 MB ignored gives 0, not a negative size.
			if(cacheSize >= ignoredAppsCacheSize){
				cacheSize -= ignoredAppsCacheSize;
			}else{
				cacheSize = 0L;
			}
			AppCrashHandler.isFeatureEnabled(ctx, "cache checker task: total cache of ignored apps:" + MiscAppUtils.formatFileSize(ignoredAppsCacheSize, 2, false));
		}
		AppCrashHandler.isFeatureEnabled(ctx, "cache checker srvc: cache size:" + MiscAppUtils.formatFileSize(cacheSize, 2, false));
		AppCrashHandler.isFeatureEnabled(ctx, "cache checker task: stop");
		synchronized(sync){
			sync.notifyAll();
		}
	}

	public long ignoredAppsCacheSize;
	@Override public final boolean startScan(final Set pkgSet){
		// 重置
		ignoredAppsCacheSize = 0;
		return super.startScan(null);
	}

	@Override public final void recordPackageSize(final String pkgName, final PackageStats ps, final long internalCodeSize, final long internalDataSize, final long externalCodeSize, final long externalDataSize){
		if(!TextUtils.isEmpty(pkgName)){
			if(IgnoredAppsManager.isIgnored(pkgName)){
				// Data size is added only when includeData is set, and it comes from the same
				// internal or external side as the code size.
				long cacheSize = (ignoreTinyCache) ? externalCodeSize : internalCodeSize;

				if(includeData){
					cacheSize += (ignoreTinyCache) ? externalDataSize : internalDataSize;
				}
				ignoredAppsCacheSize += cacheSize;
			}
		}
		super.recordPackageSize(pkgName, ps, internalCodeSize, internalDataSize, externalCodeSize, externalDataSize);
	}
}
