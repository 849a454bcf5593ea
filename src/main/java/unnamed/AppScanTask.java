package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.core.util.Pools;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background task that scans installed applications.
 * Posts each newly cached app and the final count as events, then schedules an app list export.
 */
public final class AppScanTask extends BindingHost {

	/** Flag listener notified when scanning finishes. */
	public FlagListener listener;

	/** Package cache whose state is reset when scanning finishes. */
	public PackageSizeCache appFilter;

	public Context context;

	@Override
	public final void start() {
		EventBus bus = SafeEventBus.instance;
		// Swap in the subscriber used while scanning
		bus.removeStickyEvent(IdleEventHandler.class);
		if (AppLogger.scanHandler == null) {
			AppLogger.scanHandler = new ScanEventHandler();
		}
		bus.postSticky(AppLogger.scanHandler);
	}

	@Override
	public final Object runWith(Object... objArray) {
		Context context = this.context;
		PackageManager pm = PackageUtils.getPackageManager(context);
		if (pm == null) {
			// With no PackageManager the result is 0, so onResult still runs and posts a count of
			// 0.
			return 0;
		}

		// Load installer names when usage access is granted
		if (StorageUtils.isOreoOrLater() && AndroidUtils.hasUsageStatsPermission(context)) {
			InstallerNames.init(context);
		}

		// Get the package cache
		Random rng = BaseApplication2.random;
		PackageSizeCache appList = AppContext.getInstance().sizeCache;
		if (appList == null) {
			appList = null;
		}

		// From the 10th launch on, every 5th launch scrambles app labels unless the signature hash matches
		int pos = 0;
		String hash = PrefWnd.componentExtra;
		SharedPreferences pref = SettingsFragment.getAppPreferences(context);
		int launchCount = pref.getInt("app_use_count", 0);

		// Launch counts 14, 19, 24 and so on qualify. Counts below 10 never do.
		boolean randomizeAppNames = launchCount >= 10 && launchCount % 5 == 4
				&& PackageUtils.isBuildTagCached();
		if (randomizeAppNames) {
			String sigHex = Base64Codec.toHexString(PackageUtils.getSignatureBytes(context));
			pos = sigHex != null ? sigHex.hashCode() : 0;
			// Scrambling stays on unless the signature hex hash equals this value. A null
			// signature gives 0, which never matches.
			randomizeAppNames = pos != -1935103107;
		}

		PackageInfoCache cache = new PackageInfoCache(pm);
		int count = 0;
		try {
			// Scan all installed applications
			List list = PackageUtils.getInstalledApplicationsSafe(pm, 0L);
			PrefWnd.isRootAppMoverEnabled(context);
			Iterator iterator = list.iterator();

			while (iterator.hasNext()) {
				ApplicationInfo app = (ApplicationInfo) iterator.next();

				// Skip module apps and packages already in the cache
				String name = app.packageName;
				// Packages already cached are skipped, so only new entries are published and
				// counted.
				if (StorageUtils.isModuleApp(cache.packageManager, name)
					|| appList.getPackageOrLoad(app.packageName) != null) {
					continue;
				}

				AppEntry entry = appList.getOrCreatePackage(pm, app, true);
				if (entry == null) {
					continue;
				}

				// Replace the app label with random characters
				if (randomizeAppNames) {
					Random random = new Random(System.nanoTime());
					// The label is 5 to 19 characters, each in the range 34 to 119. It is freshly
					// seeded per app.
					int n = random.nextInt(15) + 5;
					StringBuilder result = new StringBuilder(n);
					for (int j = 0; j < n; ++j) {
						result.append((char)(random.nextInt(86) + 34));
					}
					entry.label = result.toString();
				}

				// The count is pre-incremented, so the first entry is published as 1. onEvent
				// receives {count, entry}.
				binding.adapter.publish(++count, entry);
			}
		} catch (Throwable t) {
			// Any failure ends the scan. count keeps the number published before it.
			ActivityProvider.logError("get installed apps", t);
		}

		// The cache is refreshed only on Android 15 or later, and only when a refresh is pending.
		if (!DeviceCompatUtils.isAndroid15OrLater()) {
			AtomicBoolean listener = AppInfoCache.refreshPending;
		} else if (AppInfoCache.refreshPending.get()) {
			AppInfoCache.refreshCache(context);
		}
		return count;
	}

	@Override
	public final void onEvent(Object... values) {
		// Progress update: posts the AppEntry and count
		AppEntry entry = (AppEntry) values[1];
		int itemCount = (Integer) values[0];
		if (AppStateHolder.sharedConfig == null) {
			AppStateHolder.sharedConfig = new MultiTaskHolder(7);
		}
		MultiTaskHolder sharedTaskHolder = AppStateHolder.sharedConfig;
		if ((Pools.SynchronizedPool) sharedTaskHolder.target == null) {
			sharedTaskHolder.target = new Pools.SynchronizedPool(16);
		}
		// acquire() returns null when the pool is empty, and a new holder is made then.
		AppStateHolder event = (AppStateHolder) ((Pools.SynchronizedPool) sharedTaskHolder.target).acquire();
		if (event == null) {
			event = new AppStateHolder();
		}
		event.appInfo = entry;
		event.count = itemCount;
		SafeEventBus.instance.post(event);
	}

	@Override
	public final void onResult(Object result) {
		// Scan complete; post sentinel AppStateHolder with negative count
		int scanCount = (Integer) result;
		if (AppStateHolder.sharedConfig == null) {
			AppStateHolder.sharedConfig = new MultiTaskHolder(7);
		}
		MultiTaskHolder sharedTaskHolder = AppStateHolder.sharedConfig;
		if ((Pools.SynchronizedPool) sharedTaskHolder.target == null) {
			sharedTaskHolder.target = new Pools.SynchronizedPool(16);
		}
		AppStateHolder event = (AppStateHolder)((Pools.SynchronizedPool) sharedTaskHolder.target).acquire();
		if (event == null) {
			event = new AppStateHolder();
		}
		event.appInfo = null;
		// A negative count marks completion. A scan that found nothing posts 0, not a negative
		// value.
		event.count = -scanCount;
		EventBus bus = SafeEventBus.instance;
		bus.post(event);
		// Swap back to the idle subscriber
		bus.removeStickyEvent(ScanEventHandler.class);
		if (AppLogger.idleHandler == null) {
			AppLogger.idleHandler = new IdleEventHandler();
		}
		bus.postSticky(AppLogger.idleHandler);

		// Reset cache state
		PackageSizeCache cache = appFilter;
		cache.changed = false;
		cache.loading = false;
		cache.task = null;
		Context context = this.context;

		// Check if enough time has passed since last export
		String hash = PrefWnd.componentExtra;
		// From Android 10 on, export needs no storage permission check.
		if (DeviceCompatUtils.isAndroid10OrLater() || RuntimePermissionsWnd.areStoragePermissionsGranted(context)) {
			SharedPreferences prefs = SettingsFragment.getAppPreferences(context);
			long previousTime = prefs.getLong("exportlatestime", 0);
			long currentTime = System.currentTimeMillis();

			// 3,600,000 ms is one hour. abs() also triggers export if the clock moved back an hour
			// or more.
			if (Math.abs(currentTime - previousTime) >= 3600000) {
				// 1 hour has passed; update timestamp and trigger export
				SharedPreferences.Editor editor = prefs.edit();
				// The timestamp is saved before the export runs, so another export cannot start
				// within the hour even if this one fails.
				editor.putLong("exportlatestime", currentTime);
				ObjectUtils.applyEditor(editor);

				AppHolder holder = new AppHolder();
				holder.context = context;
				BindingHost task = new ExportAppListTask(holder, true);
				// The serial executor runs exports one at a time.
				task.binding.adapter.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
			}
		}

		FlagListener listener = this.listener;
		if (listener != null) {
			listener.onFlagChanged(true, cache.hasPendingSizes());
		}
		cache.scheduleCleanup();
		this.listener = null;
		appFilter = null;
	}
}
