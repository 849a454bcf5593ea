/*
 * Finds apps whose cache passes a size threshold, and then may raise a notification about them.
 * startScan resets the sizes map, seeds it from the stored "LargeCache" entries when it is given a
 * non-empty set, and dispatches a CacheSizeTask unless a scan is already running.
 * recordPackageSize then adds each package whose measured size reaches largeCacheThreshold.
 * postLargeCacheNotification writes that map into the "LargeCache" settings and, for premium
 * instances with a positive threshold, may post a notification built from the stored entries.
 * loadLargeCacheMap reads those entries back from keys prefixed "p_".
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import androidx.collection.MutableObjectLongMap;
import androidx.core.app.NotificationCompat;

import com.lorsaza.gphone.app2sd.wnd.LargeCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class AppCacheCalculator {
    public final Context ctx;
    public final PackageManager pm;
    public final AppGroupHost listener;
    /**
     * Byte size from PrefWnd.getLargeCacheBytes. Zero or less turns off both recording in
     * recordPackageSize and the notification step in postLargeCacheNotification.
     */
    public final long largeCacheThreshold;
    /**
     * Set to true by the constructor, so recordPackageSize adds the second size term every time.
     */
    public final boolean includeData;
    /**
     * Read from the "ignore_tiny_cache2" preference, default true. It decides which of the given
     * sizes recordPackageSize sums.
     */
    public final boolean ignoreTinyCache;
    /**
     * Taken from the constructor's isPremium flag. postLargeCacheNotification posts only while
     * this is true.
     */
    public final boolean keepOpen;
    public final boolean showIcons;
    public Set ignoredPackages;
    public final TaskHandler tracker;
    public long cacheSizeB;
    public long cacheSizeA;
    public long cacheSizeC;
    public long cacheSizeF;
    public long cacheSizeD;
    public long cacheSizeE;
    /**
     * Set by startScan before the task is dispatched. While it is true, later startScan calls
     * return false and dispatch nothing.
     */
    public boolean scanning;
    /**
     * Maps a package name to a size in bytes. startScan and recordPackageSize fill it, and
     * postLargeCacheNotification writes it out.
     */
    public final MutableObjectLongMap sizes;

    /**
     * With a non-empty set, the map starts as the stored large caches minus the packages in that
     * set. A null or empty set leaves it empty. The map is reset even when a scan is already
     * running and false is returned. The result is true only when a new CacheSizeTask was
     * dispatched.
     */
    public boolean startScan(Set set) {
        MutableObjectLongMap map;
        boolean isTrue;
        if (set != null && set.size() != 0) {
            isTrue = false;
        } else {
            isTrue = true;
        }
        map = this.sizes;
        map.clear();
        if (isTrue == false) {
            map.putAll(loadLargeCacheMap(false));
            map.minusAssign(set);
        }
        if (this.scanning) {
            return false;
        } else {
            this.scanning = true;
            ResultUtils.dispatchEvent(new CacheSizeTask(this, set));
            return true;
        }
    }

    /**
     * Picks the size to compare with largeCacheThreshold: totalCacheSize, or dataSize under
     * ignoreTinyCache. When includeData is set it adds totalAppSize, or
     * notSupportedByAndroidVersionM under ignoreTinyCache. Example with both flags true and a 50
     * MB threshold: 30 MB plus 25 MB gives 55 MB, which is stored, while 40 MB would not be. An
     * existing entry for the package is overwritten, and packageStats is never read.
     */
    public void recordPackageSize(String packageName, PackageStats packageStats, long totalCacheSize, long totalAppSize, long dataSize, long notSupportedByAndroidVersionM) {
        long threshSize = largeCacheThreshold;
        if (0 < threshSize) {
            boolean isEmpty = TextUtils.isEmpty(packageName);
            if (!isEmpty) {
                long localT1 = totalCacheSize;

                boolean ignoreTinyCache = this.ignoreTinyCache;
                if (ignoreTinyCache) {
                    localT1 = dataSize;
                }

                boolean includeData = this.includeData;
                if (includeData) {
                    localT1 += ignoreTinyCache ? notSupportedByAndroidVersionM : totalAppSize;
                }

                if (threshSize <= localT1) {
                    MutableObjectLongMap map = this.sizes;
                    map.set(packageName, localT1);
                }
            }
        }
    }

    /**
     * None of the numeric parameters are read. The stored sizes are persisted first, and any
     * notification is built from the stored map and the threshold preference.
     */
    public void postLargeCacheNotification(long totalCacheSize, long availBytes, long appCount, long gridX, long steps, long appsSize) {
        MutableObjectLongMap map = this.sizes;
        TaggedHandler pool = DefaultPool.pool;
        String tagName = "LargeCache";

        // The previous notification time "nt" is carried into the same edit that records the
        // update time "ut".
        PrefixedSettings prefixedSettings = pool.getOrCreateEntry(tagName);

        String keyNt = "nt";
        long nt = prefixedSettings.getLong(keyNt);

        PreferenceEditor editor = new PreferenceEditor(prefixedSettings);
        editor.markDirty();

        long currentTime = System.currentTimeMillis();
        String keyUt = "ut";
        editor.putLong(currentTime, keyUt);

        editor.putLong(nt, keyNt);

        StringBuilder builder = new StringBuilder();
        // Each map entry is handed to StoreLambda with the builder and editor before the single
        // asynchronous commit.
        StoreLambda entry = new StoreLambda(builder, editor);
        map.forEach(entry);
        editor.commitAsync(true);

        long longVal = largeCacheThreshold;
        if (longVal > 0 && keepOpen) {

            prefixedSettings = pool.getOrCreateEntry(tagName);
            long ntVal = prefixedSettings.getLong(keyNt);

            currentTime = System.currentTimeMillis();
            long appsSize2 = currentTime;
            String largeCacheKey = PrefWnd.componentExtra;
            // at most one notification per hour
            long oneHour = 3_600_000L;
            currentTime -= oneHour;

            // Example: if the last notification came 50 minutes ago, ntVal is later than now minus
            // one hour, so nothing happens.
            if (ntVal < currentTime) {

                // Packages that IgnoredAppsManager marks as ignored are skipped, so they add
                // neither to the count nor to the total.
                MutableObjectLongMap map2 = loadLargeCacheMap(true);

                int appCount2 = map2._size;

                if (appCount2 > 0) {

                    long appsSize2x = MiscAppUtils.sumValues(map2);

                    editor = new PreferenceEditor(prefixedSettings);
                    // The time is stamped before the enable checks, so the hourly window restarts
                    // even when a preference or the system setting then stops the notification.
                    editor.putLong(appsSize2, keyNt);
                    editor.commitAsync(true);

                    String wndName = LargeCacheWnd.componentExtraKey;
                    Context ctx = this.ctx;

                    if (!PrefWnd.isLargeCacheNotyEnabled(ctx)) {
                        return;
                    } else {
                        if (!NotificationChannels.notificationsEnabled(ctx)) {
                            return;
                        } else {
                            Object[] retStrArray = new Object[2];
                            long longVal2 = PrefWnd.getLargeCacheBytes(ctx);
                            String shorthand = "show large cache noty";
                            AppCrashHandler.isFeatureEnabled(ctx, shorthand);

                            Object systemService = ctx.getSystemService("notification");
                            NotificationManager notificationManager = (NotificationManager) systemService;

                            String thresholdText = MiscAppUtils.formatFileSize(longVal2, 0, false);

                            PendingIntent largeCachePendingIntent = NetworkUtils.createActivityPendingIntent(ctx, LargeCacheWnd.createIntent(ctx), 0);

                            // Any exception while building or posting is swallowed, and the nt
                            // stamp has already been committed by then.
                            try {
                                retStrArray[0] = appCount2;
                                retStrArray[1] = thresholdText;
                                // The text carries the app count and the configured threshold. The
                                // title carries the summed size of the stored entries.
                                String contentText = ctx.getString(R.string.large_cache_found, retStrArray);

                                String contentTitle = ctx.getString(R.string.tap_to_clean_up_many_mb_of_cache, MiscAppUtils.formatFileSize(appsSize2x, 2, false));

                                String largeCacheChannel = "large_cache";
                                String channelId = NotificationChannels.ensureChannelFor(ctx, largeCacheChannel);

                                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx, channelId);
                                notificationBuilder.setColor(AdsUtil.getDefaultColor(ctx));
                                int rIcon = R.drawable.btnscr_clean;
                                notificationBuilder.setSmallIcon(rIcon);
                                notificationBuilder.setAutoCancel(true);
                                notificationBuilder.setOnlyAlertOnce(true);
                                notificationBuilder.setContentText(contentText);
                                notificationBuilder.setContentTitle(contentTitle);
                                notificationBuilder.setContentIntent(largeCachePendingIntent);
                                notificationBuilder.setWhen(System.currentTimeMillis());
                                // The fixed id 104 makes each post replace the previous
                                // large-cache notification instead of adding another.
                                notificationManager.notify(104, notificationBuilder.build());
                            } catch (Exception exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new map from keys of the form "p_" plus a package name, keeping only positive
     * sizes. Example: key "p_app1" holding 2048 gives app1 → 2048, while a stored 0 is skipped.
     * With ignoreIgnored true, packages that IgnoredAppsManager reports as ignored are left out.
     */
    public static MutableObjectLongMap loadLargeCacheMap(boolean ignoreIgnored) {
        MutableObjectLongMap map = new MutableObjectLongMap();
        String tagName = "LargeCache";

        PrefixedSettings prefixedDbWrapper = DefaultPool.pool.getOrCreateEntry(tagName);
        boolean containerDebug = true;

        Iterator iterator = Collections.unmodifiableCollection(prefixedDbWrapper.getKeys(containerDebug)).iterator();

        while (iterator.hasNext()) {

            String key = (String) iterator.next();

            if (key.startsWith("p_")) {
                String substr = key.substring(2);

                if (ignoreIgnored) {
                    boolean isIgnored = IgnoredAppsManager.isIgnored(substr);
                    if (isIgnored) continue;
                }

                long size = prefixedDbWrapper.getLong(key);
                if (size > 0) {
                    map.set(substr, size);
                }
            }
        }

        return map;
    }

    /**
     * Holds the application context rather than the one passed in. The threshold and the
     * tiny-cache flag are read once here, so later preference changes only apply to a new
     * instance.
     */
    public AppCacheCalculator(Context context, boolean isPremium, AppGroupHost listener) {
        Context appContext = context.getApplicationContext();
        this.ctx = appContext;

        PackageManager packageManager = ctx.getPackageManager();

        this.pm = packageManager;
        this.listener = listener;

        this.showIcons = PrefWnd.isExternalStorageEmulated();

        this.tracker = new TaskHandler(0, this);

        this.keepOpen = isPremium;

        this.sizes = new MutableObjectLongMap();

        String tinyCacheKey = "ignore_tiny_cache2";

        boolean defVal = true;

        boolean ignoreTinyCache = SettingsFragment.getAppPreferences(context).getBoolean(tinyCacheKey, defVal);

        this.ignoreTinyCache = ignoreTinyCache;

        defVal = true;
        this.includeData = defVal;

        long l = PrefWnd.getLargeCacheBytes(context);
        this.largeCacheThreshold = l;
    }
}
