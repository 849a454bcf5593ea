/*
 * Serves as one adapter class for several unrelated callbacks: each constructor fills primary and
 * secondary with different objects that the callback methods cast back, so an instance supports
 * only the methods that match how it was built. Its static helpers keep per-process statistics in
 * a preference entry: a capped heartbeat timestamp list under "hb", a list of up to 14 day keys
 * under "date", and per-day counters with "cnt_" and "hbc_" prefixes. appendHeartbeat records a
 * heartbeat and bumps its daily counter, readDailyCounts and getLastHeartbeat read those values
 * back, and dumpStats renders them as text.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.content.Context;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWndPurchaseCallback;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class AppStatsTracker implements FlagListener, StatsListener, AdLoadCallback, ListenerRegistry {
    /**
     * What this holds depends on the constructor: a CacheHolder, a ScopedEntry, or the listener,
     * ad manager or billing object that a callback casts it to.
     */
    public Object primary;
    public Object secondary;

    /**
     * A value of 5 makes a cache holder; any other value opens the current process's preference
     * entry, or leaves primary null when there is no application or the process check fails.
     */
    public AppStatsTracker(int i) {
        switch (i) {
            case 5:
                this.primary = new CacheHolder();
                this.secondary = null;
                return;
            default:
                BaseApplication baseApplication = BaseApplication.instance;
                BaseApplication application = ActivityProvider.getApplication();
                ScopedEntry scopedEntry = null;
                if (application != null) {
                    String processName = ProcessUtil.getProcessName(application);
                    if (ProcessUtil.matchesProcess(application, processName)) {
                        scopedEntry = AppStatsTracker.openPrefs(processName);
                        // Records the process name under "ps" only the first time this entry is
                        // opened.
                        if (!scopedEntry.containsKey("ps")) {
                            PreferenceEditor preferenceEditor = new PreferenceEditor(scopedEntry);
                            preferenceEditor.putValue(processName, "ps");
                            preferenceEditor.commitAsync(true);
                        }
                    }
                }
                this.primary = scopedEntry;
                return;
        }
    }

    /**
     * Bumps the day counter for timestamp j, using "cnt_" when z is true and "hbc_" otherwise, and
     * keeps the day list. Edits already pending on the editor are committed together with these.
     * Example: a first heartbeat on a new day adds that yyyyMMdd key and moves its hbc_ counter
     * from 0 to 1.
     */
    public static void updateDailyCounter(ScopedEntry scopedEntry, PreferenceEditor preferenceEditor, long j, boolean z) {
        ArrayList arrayList = new ArrayList();
        scopedEntry.getStringCollection("date", arrayList);
        String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(Long.valueOf(j));
        boolean z2 = false;
        // z2 records whether the day list changed, so the list is rewritten only then.
        if (!arrayList.contains(format)) {
            arrayList.add(format);
            z2 = true;
        }
        String str = z ? "cnt_" : "hbc_";
        String concat2 = ConcatHashUtils.concat2(str, format);
        preferenceEditor.putInt(scopedEntry.getInt(0, concat2) + 1, concat2);
        // Keeps the counters of the 14 most recent days only.
        if (arrayList.size() > 14) {
            // yyyyMMdd strings sort chronologically, so after sorting, index 0 is the oldest day.
            Collections.sort(arrayList);
            preferenceEditor.putNull2(str + ((String) arrayList.remove(0)));
            z2 = true;
        }
        if (z2) {
            preferenceEditor.putCollection("date", arrayList);
        }
        preferenceEditor.commitAsync(true);
    }

    /**
     * Returns the newest timestamp from the "ihb" list, falls back to the "hb" list when "ihb" is
     * empty, and returns 0 when both are empty. The last element counts as newest because
     * appendHeartbeat appends in call order.
     */
    public static long getLastHeartbeat(ScopedEntry scopedEntry) {
        long longValue;
        synchronized (AppStatsTracker.class) {
            ArrayList readHeartbeats = readHeartbeats(scopedEntry);
            if (readHeartbeats.isEmpty()) {
                synchronized (AppStatsTracker.class) {
                    readHeartbeats = new ArrayList();
                    scopedEntry.getLongList("hb", readHeartbeats);
                }
            }
            longValue = !readHeartbeats.isEmpty() ? ((Long) readHeartbeats.get(readHeartbeats.size() - 1)).longValue() : 0;
        }
        return longValue;
    }

    /**
     * Builds a fresh list on each call, so callers may change it.
     */
    public static synchronized ArrayList readHeartbeats(PrefixedSettings prefixedSettings) {
        ArrayList arrayList;
        synchronized (AppStatsTracker.class) {
            arrayList = new ArrayList();
            prefixedSettings.getLongList("ihb", arrayList);
        }
        return arrayList;
    }

    /**
     * Appends j to the "hb" list and drops the oldest entry once the list exceeds 24, then counts
     * j as a heartbeat for its day; does nothing when primary holds no entry. The commitAsync
     * inside updateDailyCounter commits the list write, so both must share this editor.
     */
    public static void appendHeartbeat(AppStatsTracker appStatsTracker, long j) {
        synchronized (appStatsTracker) {
            Object obj = appStatsTracker.primary;
            if (((ScopedEntry) obj) != null) {
                ArrayList arrayList = new ArrayList();
                ((ScopedEntry) appStatsTracker.primary).getLongList("hb", arrayList);
                arrayList.add(Long.valueOf(j));
                if (arrayList.size() > 24) {
                    arrayList.remove(0);
                }
                PreferenceEditor preferenceEditor = new PreferenceEditor((ScopedEntry) appStatsTracker.primary);
                preferenceEditor.putCollection("hb", arrayList);
                updateDailyCounter((ScopedEntry) appStatsTracker.primary, preferenceEditor, j, false);
            }
        }
    }

    /**
     * Returns null when no day is stored; otherwise returns day keys, cnt_ counts and hbc_ counts
     * as three arrays aligned by index, with missing counters read as 0.
     */
    public static synchronized Object[] readDailyCounts(ScopedEntry scopedEntry) {
        Object[] objArr;
        synchronized (AppStatsTracker.class) {
            ArrayList arrayList = new ArrayList();
            scopedEntry.getStringCollection("date", arrayList);
            int size = arrayList.size();
            if (size == 0) {
                objArr = null;
            } else {
                int[] iArr = new int[size];
                for (int i = 0; i < size; i++) {
                    iArr[i] = scopedEntry.getInt(0, "cnt_" + ((String) arrayList.get(i)));
                }
                int[] iArr2 = new int[size];
                for (int i2 = 0; i2 < size; i2++) {
                    iArr2[i2] = scopedEntry.getInt(0, "hbc_" + ((String) arrayList.get(i2)));
                }
                objArr = new Object[]{arrayList.toArray(new String[size]), iArr, iArr2};
            }
        }
        return objArr;
    }

    /**
     * Appends three lines ending in "$\n", each prefixed by str when it is not null: j formatted
     * by CoroutineLauncher.dateFormat, the per-day counts as day:cnt/hbc, and up to three newest
     * heartbeats, each with its gap in minutes to the one before. Example: heartbeats 600000 ms
     * apart print as 10.00m, and the oldest stored heartbeat shows 0.00m.
     */
    public static void dumpStats(long j, Object[] objArr, ArrayList arrayList, String str, StringBuilder sb) {
        sb.append(str == null ? "" : str);
        sb.append("last app created:");
        sb.append(CoroutineLauncher.dateFormat(j));
        sb.append("$\n");
        sb.append(str == null ? "" : str);
        sb.append("app created cnt:");
        if (objArr == null) {
            sb.append("none");
        } else {
            String[] strArr = (String[]) objArr[0];
            int[] iArr = (int[]) objArr[1];
            int[] iArr2 = (int[]) objArr[2];
            for (int i = 0; i < strArr.length; i++) {
                if (i != 0) {
                    sb.append(", ");
                }
                sb.append(strArr[i]);
                sb.append(':');
                sb.append(iArr[i]);
                sb.append('/');
                sb.append(iArr2[i]);
            }
        }
        sb.append("$\n");
        sb.append(str == null ? "" : str);
        sb.append("last 3 heart beats(");
        sb.append(10L);
        sb.append("m):");
        if (arrayList.isEmpty()) {
            sb.append("none");
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMdd_HH:mm:ss", Locale.US);
            long j2 = 0;
            // Walks back from the newest entry and stops after three entries or at the start of
            // the list.
            for (int size = arrayList.size() - 1; size >= 0 && j2 < 3; size--) {
                long longValue = ((Long) arrayList.get(size)).longValue();
                long j3 = size >= 1 ? longValue - ((Long) arrayList.get(size - 1)).longValue() : 0;
                if (j2 != 0) {
                    sb.append(", ");
                }
                sb.append(simpleDateFormat.format(Long.valueOf(longValue)));
                sb.append('/');
                sb.append(String.format(Locale.US, "%.2fm", new Object[]{Float.valueOf(((float) j3) / 60000.0f)}));
                j2++;
            }
        }
        sb.append("$\n");
    }

    /** Writes an action to the app log. */
    public static void trackAction(Context context, String action) {
        AppLogger.log(context, action);
    }

    /**
     * Maps a process name to a pool entry named "_" plus the name's hash code as eight uppercase
     * hex digits; a null or empty name uses "main". Example: a hash code of -1 gives "_FFFFFFFF".
     */
    public static ScopedEntry openPrefs(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "main";
        }
        return DefaultPool.pool.getOrCreateEntry(String.format(Locale.US, "%s%08X", new Object[]{"_", Integer.valueOf(str.hashCode())}));
    }

    @Override
    public void onStatsLoaded(PackageStats packageStats, boolean z) {
        ((StatsListener) this.primary).onStatsLoaded(packageStats, z);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Both ad callbacks pass the outcome to a ResumableJob launched on the ad manager's scope
        // with the main context.
        CoroutineLauncher.launch(((AppOpenAdManager) this.primary).scope, AppDispatchers.mainContext, 0, new ResumableJob(this, loadAdError, null, 15), 2);
    }

    @Override
    public void onAdLoaded(Object obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        CoroutineLauncher.launch(((AppOpenAdManager) this.primary).scope, AppDispatchers.mainContext, 0, new ResumableJob(this, appOpenAd, null, 16), 2);
    }

    /**
     * Ignores its argument and returns secondary as a TintColorFilter.
     */
    public Object getHandler(CacheHolder cacheHolder) {
        return (TintColorFilter) this.secondary;
    }

    public void showBillingDialog(BillingResult billingResult, PurchaseOrder purchaseOrder) {
        // On success, purchases are queried first, with the result and the order carried in the
        // callback holder; on failure, the result goes straight to the purchase callback in
        // primary.
        if (AdsUtil.isSuccess(billingResult)) {
            ((PurchaseManager) this.secondary).queryPurchases(new CallbackHolder(this, billingResult, purchaseOrder, 3));
            return;
        }
        ((LicWndPurchaseCallback) this.primary).onItemResult(billingResult, purchaseOrder);
    }

    @Override
    public void onStatus(int i) {
        ((StatsListener) this.primary).onStatus(i);
    }

    @Override
    public void reset() {
        // Reports a disconnected result to the listener in primary, logging and swallowing
        // anything it throws so the client follow-up below still runs.
        zzc.zzn("BillingClient", "Reconnection attempt failed.");
        try {
            ((zzp) this.primary).zzb(BillingResults.serviceDisconnected);
        } catch (Throwable e) {
            zzc.zzo("BillingClient", "");
        }
        BillingClientImpl billingClient = (BillingClientImpl) this.secondary;
        if (billingClient.callback != null) {
            DispatchRunnable3 dispatchRunnable3 = new DispatchRunnable3(14, this);
            // Runs the follow-up directly when already on the main looper; otherwise posts it to
            // the client's handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatchRunnable3.run();
            } else {
                billingClient.handler.post(dispatchRunnable3);
            }
        }
    }

    @Override
    public void onFlagChanged(boolean z, boolean z2) {
        BaseWindowActivity baseWindowActivity = (BaseWindowActivity) this.secondary;
        // Collects package names from the size cache using the activity in secondary, then opens
        // ClearAppsCacheWnd with a size of 1024 for each package.
        String[] filteredPackageNames = ((PackageSizeCache) this.primary).getFilteredPackageNames(baseWindowActivity, 65535, 4, false, true, false);
        long[] jArr = new long[filteredPackageNames.length];
        Arrays.fill(jArr, 1024L);
        ClearAppsCacheWnd.launchActivity(baseWindowActivity, filteredPackageNames, jArr, true, null, -1);
    }

    @Override
    public void setListener(BillingResult billingResult) {
        // Follows the same steps as reset, but forwards the actual reconnection result and follows
        // up with a BillingTask.
        zzc.zzn("BillingClient", "Reconnection finished with result: " + billingResult.getResponseCode());
        try {
            ((zzp) this.primary).zzb(billingResult);
        } catch (Throwable e) {
            zzc.zzo("BillingClient", "");
        }
        BillingClientImpl billingClient = (BillingClientImpl) this.secondary;
        if (billingClient.callback != null) {
            BillingTask billingTask = new BillingTask(9, this, billingResult);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                billingTask.run();
            } else {
                billingClient.handler.post(billingTask);
            }
        }
    }

    /**
     * Stores both values in the CacheHolder made by the int constructor's case 5 and returns
     * secondary, which that constructor leaves null.
     */
    public Object invokeWith(Object obj, Object obj2) {
        CacheHolder cacheHolder = (CacheHolder) this.primary;
        cacheHolder.lockOrState = obj;
        cacheHolder.cache = obj2;
        return getHandler(cacheHolder);
    }

    /**
     * Forwards the counter, then releases one count of the latch in secondary so a thread waiting
     * on these callbacks can go on.
     */
    @Override
    public void onCounter(int i, int i2) {
        ((StatsListener) this.primary).onCounter(i, i2);
        ((CountDownLatch) this.secondary).countDown();
    }

    /**
     * Stores obj in primary and obj2 in secondary; z is not used.
     */
    public AppStatsTracker(Object obj, Object obj2, boolean z) {
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The order is reversed here: obj goes to secondary and obj2 to primary.
     */
    public AppStatsTracker(Object obj, Object obj2) {
        this.secondary = obj;
        this.primary = obj2;
    }

    public AppStatsTracker() {
    }
}
