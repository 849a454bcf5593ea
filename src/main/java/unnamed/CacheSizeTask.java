/*
 * Measures app cache sizes in a background run. execute first zeroes the six size totals on the
 * shared AppCacheCalculator. Then, while holding its tracker lock, it fills the calculator's
 * package set, either from the names given or from every installed app that
 * StorageUtils.isModuleApp does not flag. With no listener, the whole set goes to
 * PackageUtils.queryUsageStats in one call. With a listener, each package's PackageStats is loaded
 * here and queued on TaskQueue2 between a start task and a final task. onStop only clears the
 * calculator's scanning flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import androidx.collection.MutableScatterSet;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class CacheSizeTask extends ObjectUtils {
	
	public final AppCacheCalculator stats;
	public final Set packageNames;
	
	public CacheSizeTask(AppCacheCalculator stats, Set packageNames) {
		super();
		this.stats = stats;
		this.packageNames = packageNames;
	}
	
	@Override
	public void onStop()
	{
		stats.scanning = false;
	}
	
	@Override
	public void execute()
	{
		AppCacheCalculator monitor = stats;
		Set packageNames = this.packageNames;
		
		// Totals are reset before the lock is taken, so every run starts counting from zero even
		// when it later returns early.
		monitor.cacheSizeD = 0L;
		monitor.cacheSizeC = 0L;
		monitor.cacheSizeB = 0L;
		monitor.cacheSizeE = 0L;
		monitor.cacheSizeF = 0L;
		monitor.cacheSizeA = 0L;
		
		synchronized (monitor.tracker)
		{
			// A null or empty name set means every installed app is measured; a non-empty one is
			// copied into a new set, so the scan works on its own copy of the names.
			if (packageNames != null && packageNames.size() != 0)
			{
				MutableScatterSet set = new MutableScatterSet();
				
				set.addAll(packageNames);
				monitor.ignoredPackages = Collections.synchronizedSet(set.asMutableSet());
			}
			else
			{
				PackageManager pm = monitor.pm;
				PackageInfoCache pkgCache = new PackageInfoCache(pm);
				List apps = null;
				
				try {
					apps = PackageUtils.getInstalledApplicationsSafe(pm, PackageUtils.highBitFlag);
				} catch (Throwable t) {
					ActivityProvider.logError("get installed apps", t);
				}
				
				// If listing apps failed, the package set from the previous run stays in place and
				// nothing is reported.
				if (apps == null) {
					return;
				}
				monitor.ignoredPackages = Collections.synchronizedSet(new MutableScatterSet(apps.size()).asMutableSet());
				for (ApplicationInfo appInfo : (List<ApplicationInfo>) apps) {
					if (appInfo == null || appInfo.packageName == null)
						continue;
					if (StorageUtils.isModuleApp(pkgCache.packageManager, appInfo.packageName))
						continue;
					monitor.ignoredPackages.add(appInfo.packageName);
				}
			}
			
			// Example: 40 queued packages give the log text "calc cache size: begin 40 apps".
			if (monitor.ignoredPackages.size() != 0) {
				
				AppCrashHandler.isFeatureEnabled(monitor.ctx, 
					"calc cache size: begin " + monitor.ignoredPackages.size() + " apps");
				
				if (monitor.listener == null) {
					PackageUtils.queryUsageStats(monitor.ctx, monitor.tracker, monitor.ignoredPackages);
					AppCrashHandler.isFeatureEnabled(monitor.ctx, "calc cache size: end");
					monitor.ignoredPackages.clear();
				} else {
					int total = monitor.ignoredPackages.size();
					
					// The start task gets the total before any per-package result is queued. The
					// final task gets both the total and the failure count, for example 40 and 3
					// when three packages returned no stats.
					TaskQueue2.DEFAULT_INSTANCE.submit(new DispatchTask(monitor, total));

					int failures = 0;
					for (String name : (Set<String>) monitor.ignoredPackages) {
						PackageStats stats = AppSizeCalc.loadPackageStats((Context) monitor.listener.target, name);
						
						if (stats == null) {
							++failures;
							continue;
						}
						
						TaskQueue2.DEFAULT_INSTANCE.submit(new CallbackDispatcher2(2, monitor, stats));
					}
					
					TaskQueue2.DEFAULT_INSTANCE.submit(new DeferredGridCall(monitor, total, failures));
					AppCrashHandler.isFeatureEnabled(monitor.ctx, "calc cache size: end");
				}
				
			}
		}
	}
}
