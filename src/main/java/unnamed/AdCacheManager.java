/*
 * Keeps two separate caches behind one class, and the constructor decides which. The BaseAdLoader
 * constructor joins a static store of loaded native ads shared by all instances, held in three
 * parallel lists of ad, ad unit key and load time. preloadAds starts a load, onAdLoaded appends
 * the result, and popAd hands out an ad under an hour old before asking for the next one. The
 * no-argument constructor instead reads persisted records into a map, drops those older than four
 * hours, and serves them through getCacheInfo on the shared instance. The fields store, cache and
 * loading hold different kinds of values depending on the constructor used.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.core.util.Pair;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdCacheManager implements AdLoadListener {
    /**
     * Parallel to cachedAds and cachedTimes: index i of all three describes the same cached ad, so
     * every add and remove here touches all three under the class lock.
     */
    public static ArrayList cachedKeys;
    /**
     * Null until the first BaseAdLoader instance is built; volatile because that constructor reads
     * it outside the lock before checking again inside.
     */
    public static volatile ArrayList cachedAds = null;
    public static ArrayList cachedTimes;
    /**
     * A BaseAdLoader for ad caching, or the ScopedEntry holding the persisted records for the
     * record cache; the String constructor stores a string here.
     */
    public final Object store;
    /**
     * While an ad load is pending this is its NativeAdLoadHandler, and null otherwise; for the
     * record cache it is the record map and also the lock that guards it.
     */
    public Object cache;
    /**
     * For ad caching, true while a load is running so preloadAds does not start a second one; for
     * the record cache, whether getCacheInfo answers at all.
     */
    public boolean loading;

    public AdCacheManager(String str, TaskWaitFragment taskWaitFragment) {
        this.store = str;
        this.cache = taskWaitFragment;
        this.loading = false;
    }

    /**
     * True only when j2 is nonzero and j lies in [j2, j2 + 102400). Example: j2 = 1000 gives true
     * for j = 1000 or 103399 and false for 999 or 103400, and j2 = 0 always gives false.
     */
    public static boolean isWithinThreshold(long j, long j2) {
        if (j2 == 0 || j >= j2 + 102400) {
            return false;
        }
        return j >= j2;
    }

    /**
     * A null key returns the total number of cached ads, and any other key counts the matching
     * entries. Before the shared lists exist it returns 0. It runs under the class lock, the same
     * lock onAdLoaded and popAd use when they change the lists.
     */
    public static int countCached(String str) {
        synchronized (AdCacheManager.class) {
            int i = 0;
            if (str == null) {
                ArrayList arrayList = cachedAds;
                if (arrayList != null) {
                    i = arrayList.size();
                }
                return i;
            } else if (cachedAds == null) {
                return 0;
            } else {
                Iterator it = cachedKeys.iterator();
                while (it.hasNext()) {
                    if (str.equals((String) it.next())) {
                        i++;
                    }
                }
                return i;
            }
        }
    }

    /**
     * Marks a load as running, which stops preloadAds from starting one, and reports true.
     */
    public final void cancelLoad(BooleanCallback callback) {
        this.loading = true;
        callback.onResult(true);
    }

    /**
     * Drops the pending handler and clears the loading flag, so the next preloadAds or popAd can
     * start a fresh load.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        synchronized (this) {
            this.cache = null;
            synchronized (this) {
                this.loading = false;
            }
        }
    }

    /**
     * Stores the loaded ad under the pending handler's ad unit id and stamps it with the current
     * time; with no pending handler nothing is stored.
     */
    @Override
    public final void onAdLoaded(SettingsItem settingsItem) {
        synchronized (this) {
            NativeAdLoadHandler loadHandler = (NativeAdLoadHandler) this.cache;
            if (loadHandler != null) {
                String adUnitId = loadHandler.adUnitId;
                synchronized (AdCacheManager.class) {
                    // All three lists grow together so that index i stays aligned across them.
                    cachedAds.add(settingsItem);
                    cachedKeys.add(adUnitId);
                    cachedTimes.add(Long.valueOf(System.currentTimeMillis()));
                }
                NativeAdLoadHandler loadHandler2 = (NativeAdLoadHandler) this.cache;
                // Once the handler's loadState reaches failedState the handler is released;
                // otherwise it stays as the pending load and loading stays true.
                if (loadHandler2.loadState >= loadHandler2.failedState) {
                    this.cache = null;
                }
                if (countCached(adUnitId) < 1) {
                    preloadAds();
                }
            }
            // The loading flag is cleared only when no handler remains, so a handler that is kept
            // blocks new preloads.
            if (((NativeAdLoadHandler) this.cache) == null) {
                synchronized (this) {
                    this.loading = false;
                }
            }
        }
    }

    /**
     * Walks the three lists in step and removes every entry for key str that it reaches, until it
     * finds one loaded within the last hour and returns it; stale ones are destroyed along the
     * way. Entries for other keys are left in place, and the result is null when nothing fresh is
     * found. Example: an ad cached at t = 1000 is still returned at now = 3601000, since 1000 +
     * 3600000 >= now, but one millisecond later it is destroyed.
     */
    public final SettingsItem popAd(String str) {
        SettingsItem ad = null;
        synchronized (AdCacheManager.class) {
            if (cachedAds.size() > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                Iterator adIterator = cachedAds.iterator();
                Iterator timeIterator = cachedTimes.iterator();
                Iterator keyIterator = cachedKeys.iterator();
                while (adIterator.hasNext()) {
                    SettingsItem candidate = (SettingsItem) adIterator.next();
                    long cachedAt = (Long) timeIterator.next();
                    if (((String) keyIterator.next()).equals(str)) {
                        adIterator.remove();
                        timeIterator.remove();
                        keyIterator.remove();
                        // cached ads are usable for one hour
                        if (cachedAt + 3600000L >= currentTimeMillis) {
                            ad = candidate;
                            break;
                        }
                        candidate.Destroy();
                    }
                }
            }
        }
        // Runs after the class lock is released, whether or not an ad was found, to refill the
        // cache for the next caller.
        preloadAds();
        return ad;
    }

    /**
     * Starts a load only when the loader is not destroyed, nothing is cached yet for the id
     * getAdUnitId returns with argument 5, no load is running, and consent is obtained.
     */
    public final void preloadAds() {
        synchronized (this) {
            if (((BaseAdLoader) this.store).destroyed) {
                return;
            }
            BaseAdLoader baseAdLoader = (BaseAdLoader) this.store;
            if (countCached(baseAdLoader.getAdUnitId(baseAdLoader.appContext, baseAdLoader.contextClass, 5)) >= 1) {
                return;
            }
            if (!this.loading && ConsentHelper.isConsentObtained()) {
                synchronized (this) {
                    this.loading = true;
                }
                BaseAdLoader baseAdLoader2 = (BaseAdLoader) this.store;
                // The new handler is given this manager as its listener, so its outcome arrives in
                // onAdLoaded or onAdFailedToLoad.
                this.cache = new NativeAdLoadHandler(baseAdLoader2.getAdUnitId(baseAdLoader2.appContext, baseAdLoader2.contextClass, 5), true, this);
            }
        }
    }

    public final void requestLoad(BooleanCallback callback) {
        this.loading = true;
        callback.onResult(false);
    }

    /**
     * The first instance creates the shared lists under a double-checked class lock, and later
     * instances only keep their loader. The LogEvent listener is registered only in the main
     * process.
     */
    public AdCacheManager(BaseAdLoader baseAdLoader) {
        this.store = baseAdLoader;
        if (cachedAds == null) {
            synchronized (AdCacheManager.class) {
                if (cachedAds == null) {
                    BaseApplication baseApplication = BaseApplication.instance;
                    BaseApplication application = ActivityProvider.getApplication();
                    if (application.mainProcess) {
                        application.addListener(new LogEvent(1));
                    }
                    cachedAds = new ArrayList();
                    cachedTimes = new ArrayList();
                    cachedKeys = new ArrayList();
                }
            }
        }
    }

    /**
     * Reads every key of the UnclearableCacheMgr entry and parses each JSON value into a
     * ParsedRecordKey, skipping values that are missing or fail to parse, then prunes the expired
     * ones. Here the loading flag holds the PrefWnd.isIgnoreTinyCache setting.
     */
    public AdCacheManager() {
        Random random = BaseApplication2.random;
        BaseApplication2 instance = NetworkUtils.getInstance();
        ScopedEntry scopedEntry = DefaultPool.pool.getOrCreateEntry("UnclearableCacheMgr");
        this.store = scopedEntry;
        MutableScatterMap mutableScatterMap = new MutableScatterMap();
        this.cache = mutableScatterMap.asMutableMap();
        this.loading = PrefWnd.isIgnoreTinyCache(instance);
        synchronized (this.cache) {
            ((Map) this.cache).clear();
            for (String str : (Set<String>) scopedEntry.getKeys(true)) {
                JSONObject jsonObject = ((ScopedEntry) this.store).getJsonObject(str);
                if (jsonObject != null) {
                    try {
                        ((Map) this.cache).put(str, new ParsedRecordKey(jsonObject));
                    } catch (JSONException unused) {
                    }
                }
            }
            removeExpiredEntries();
        }
    }

    /**
     * Returns the (id, xValue) pair of the shared instance's record for str while that record is
     * under four hours old. It returns null when the setting flag is off, the key is absent or the
     * record has expired. Example: with uValue = T the pair is returned up to T + 14399999 ms, and
     * null from T + 14400000 on.
     */
    public static Pair getCacheInfo(String str) {
        AdCacheManager adCacheManager = SharedHolder.shared;
        synchronized (adCacheManager.cache) {
            if (!adCacheManager.loading) {
                return null;
            }
            ParsedRecordKey parsedRecordKey = (ParsedRecordKey) ((Map) adCacheManager.cache).get(str);
            if (parsedRecordKey != null) {
                boolean z = false;
                // entries expire after four hours
                if (System.currentTimeMillis() >= parsedRecordKey.uValue + 14400000) {
                    z = true;
                }
                if (!z) {
                    return new Pair(parsedRecordKey.id, parsedRecordKey.xValue);
                }
            }
            return null;
        }
    }

    /**
     * Collects the expired keys first and removes them only after the walk, so the map is not
     * changed while its iterator runs. Null values count as expired. The store is written only
     * when something expired, with one asynchronous commit for all keys.
     */
    public final void removeExpiredEntries() {
        synchronized (this.cache) {
            Set expiredKeys = new MutableScatterSet().asMutableSet();
            long currentTimeMillis = System.currentTimeMillis();
            Iterator entryIterator = ((Map) this.cache).entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                ParsedRecordKey parsedRecordKey = (ParsedRecordKey) entry.getValue();
                if (parsedRecordKey == null) {
                    expiredKeys.add((String) entry.getKey());
                } else {
                    if (currentTimeMillis >= parsedRecordKey.uValue + 14400000) {
                        expiredKeys.add((String) entry.getKey());
                    }
                }
            }
            if (expiredKeys.size() > 0) {
                PreferenceEditor edit = new PreferenceEditor((ScopedEntry) this.store);
                for (String str : (Set<String>) expiredKeys) {
                    ((Map) this.cache).remove(str);
                    edit.putNull2(str);
                }
                edit.commitAsync(true);
            }
        }
    }
}
