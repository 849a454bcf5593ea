/*
 * Holds resource and locale helpers that share lazily filled static state. getDisabledAlpha turns
 * a disabled-alpha fraction into an int on a 0–256 scale. isLocaleConfigured loads the app's
 * LocaleConfig once, under initLock, and caches the outcome. When that check passes,
 * getModuleResources builds a copy of the system Resources set to the LocaleManager's system
 * locales, once, under resourcesLock. addClearCacheTile uses stored preference flags to ask the
 * status bar only once to add the clear-cache tile.
 */
package unnamed;

import android.app.LocaleConfig;
import android.app.LocaleManager;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Icon;

import androidx.appcompat.widget.TintTypedArray;
import androidx.collection.MutableScatterMap;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.LocaleListCompat;

import com.lorsaza.gphone.app2sd.QsTiles.ClearCacheTileSrvc;

public abstract class ResourceUtils {
	/**
	 * volatile so that the unlocked first null check in getModuleResources sees a Resources object
	 * fully set up inside the lock.
	 */
	public static volatile Resources cachedResources;
	public static final Object resourcesLock = new Object();
	public static final Object initLock = new Object();
	/**
	 * Stays null until isLocaleConfigured first runs on Android 13 or later; its being null is
	 * what triggers the one-time load.
	 */
	public static LocaleListCompat supportedLocales;
	/**
	 * Set to 'y' when LocaleConfig loaded with status 0 and 'n' otherwise; it is read and written
	 * only under initLock.
	 */
	public static char localeStatus = 'n';

	public static int getDisabledAlpha(Context context) {
		final Resources r = context.getResources();
		float value = ResourcesCompat.getFloat(r, com.google.android.material.R.dimen.material_emphasis_disabled);
		TintTypedArray array = ThemeAttributes.obtainTintedArray(context, android.R.attr.disabledAlpha);

		if (array != null) {
			try {
				// A theme value overrides the resource default; if reading it fails, the default
				// stays.
				value = array.getFloat(0, value);
			}
			catch (Exception unused) {}
			finally {
				// Recycling in finally returns the array even when the read throws.
				array.recycle();
			}
		}
		// Rounds onto a 256 scale: 0.5 gives 0.5 + 128 = 128.5, which truncates to 128, and 1.0
		// gives 256.
		return (int) (0.5f + (value * 256.0f));
	}

	public static boolean isLocaleConfigured(Context context) {
		if (DeviceCompatUtils.isAndroid13OrLater()) {
			boolean result = false;

			synchronized (initLock) {
				if (supportedLocales == null) {
					LocaleConfig config = new LocaleConfig(context);
					// Status 0 is LocaleConfig.STATUS_SUCCESS. Any other status caches an empty
					// locale list with status 'n', so a failed load is not retried.
					if (config.getStatus() == 0) {
						localeStatus = 'y';
						supportedLocales = LocaleListCompat.wrap(config.getSupportedLocales());
					} else {
						localeStatus  = 'n';
						supportedLocales = LocaleListCompat.getEmptyLocaleList();
					}
				}

				if (localeStatus == 'y') {
					result = true;
				}
			}

			return result;
		}
		// Before Android 13 the answer is always false and nothing is cached.
		return false;
	}

	public static Integer findResourceId(final Resources r, final String name, final String type, final String packageName) {
		try {
			// getIdentifier returns 0 when nothing matches; null is returned only when the call
			// throws.
			return r.getIdentifier(name, type, packageName);
		} catch (Throwable e) {}
		return null;
	}

	public static void addClearCacheTile(BatchClearCacheWnd activity) {
        if (DeviceCompatUtils.isAndroid13OrLater()) {
            StatusBarManager manager = activity.getSystemService(StatusBarManager.class);

            if (manager != null) {
                // The "t" value and the "ct" flag are both read from the "tile_clear_cache"
                // preferences.
                long count = CacheHolder.getPreferences(activity, "tile_clear_cache").getLong(0L, "t");

				// Ask only once to add the tile
				if (!CacheHolder.getPreferences(activity, "tile_clear_cache").getBoolean("ct", false)) {
					// A nonzero "t" also blocks the request, even while "ct" is still false.
					if (count != 0L) {
						return;
					}
					CollectFlow store = CacheHolder.getPreferences(activity, "tile_clear_cache");
					PreferenceEditor editor = new PreferenceEditor(store);
					// count is 0 at this point, so 0 is written under "t". "ct" is set in the same
					// edit and committed before the request, so a request that throws is not
					// repeated on a later call.
					editor.putLong(count, "t");
					synchronized (editor.source) {
						((MutableScatterMap) editor.target).set("ct", true);
					}
					editor.commit();

					try {
						// Any failure from the tile request is caught and ignored.
						manager.requestAddTileService(new ComponentName(activity, ClearCacheTileSrvc.class),
								activity.getString(2131886895), Icon.createWithResource(activity, 2131230979),
								new SwitchingExecutor(1), new IntegerConsumer());
					} catch (Throwable ignored) {}
				}
			}
		}
	}

	public static Resources getModuleResources() {
		Resources res = Resources.getSystem();
		Context context = ActivityProvider.currentContext();

		// Without a current context, or when the locale check fails, the plain system Resources
		// are returned and nothing is cached.
		if (context != null && isLocaleConfigured(context)) {
			if (cachedResources == null) {
				synchronized (resourcesLock) {
					// The second check inside the lock stops two threads from both building and
					// publishing a Resources object.
					if (cachedResources == null) {
						LocaleManager manager = ThrowHelpers.castToLocaleManager(context.getSystemService(ThrowHelpers.getLocaleManagerClass()));

						// If no LocaleManager is available, the system Resources themselves are
						// cached, so later calls keep returning them.
						if (manager != null) {
							// The configuration is copied, so setting locales leaves the system
							// Resources' own configuration unchanged.
							Configuration config = new Configuration(res.getConfiguration());
							config.setLocales(manager.getSystemLocales());
							res = new Resources(res.getAssets(), res.getDisplayMetrics(), config);
						}

						cachedResources = res;
					}
				}
			}

			res = cachedResources;
		}

		return res;
	}
}
