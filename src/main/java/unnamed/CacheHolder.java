/*
 * Multi-purpose holder whose two Object fields, cache and lockOrState, mean something different
 * for each constructor, and each method casts them to the kinds it needs. The static methods keep
 * per-key caches in a MutableScatterMap. getPreferences uses one lazily created singleton and
 * locks on its lockOrState object. getCachedEntry uses CacheRegistry.holder, whose lockOrState
 * must be a StringBuilder as the variant 9 constructor sets up. The instance methods serve as
 * callbacks for a billing list, a flag change and a rewarded ad, and also attach an animator
 * listener and build purchase parameters. Each works only on a holder built with the matching pair
 * of objects.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.MutableScatterMap;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.wnd.BatchMoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.NotiWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CacheHolder implements ListCallback, FlagListener, OnUserEarnedRewardListener {

    /**
     * Set once by getPreferences with double-checked locking; volatile so other threads see the
     * fully built holder.
     */
    public static volatile CacheHolder instance;

    public Object lockOrState;

    public Object cache;


    /**
     * Variant 9 makes lockOrState a StringBuilder that getCachedEntry reuses to build keys. Any
     * other value makes it a plain Object used only as a lock. Both start with an empty map.
     */
    public CacheHolder(int variant) {
        switch (variant) {
            case 9: {
                cache = new MutableScatterMap<>();
                lockOrState = new StringBuilder();
                break;
            }
            default: {
                lockOrState = new Object();
                cache = new MutableScatterMap<>();
                break;
            }
        }
    }

    public static CollectFlow getPreferences(Context context, String str) {
        if (instance == null) {
            synchronized (CacheHolder.class) {
                if (instance == null) {
                    instance = new CacheHolder(0);
                }
            }
        }
        CacheHolder holder = instance;
        holder.getClass();
        // The cache key is str followed by "jpref", so str "a" maps to "ajpref". One CollectFlow
        // is built per distinct str, and later calls get that same one even with a different
        // context.
        StringBuilder append = new StringBuilder().append(str).append("jpref");
        CollectFlow journalPrefs;
        synchronized (holder.lockOrState) {
            journalPrefs = (CollectFlow) ((MutableScatterMap) holder.cache).get(append.toString());
            if (journalPrefs == null) {
                journalPrefs = new CollectFlow(context, str);
                ((MutableScatterMap) holder.cache).set(append.toString(), journalPrefs);
            }
        }
        return journalPrefs;
    }

    public static PrefixedSettings getCachedEntry(String str, String str2) {
        String cacheKey;
        PrefixedSettings entry;
        CacheHolder holder = CacheRegistry.holder;
        // The whole lookup runs under the holder's monitor because the key builder in lockOrState
        // is shared; without the lock, two callers could mix their keys. The key is str2 then str,
        // so str "b" with str2 "a" gives "ab".
        synchronized (holder) {
            synchronized (holder) {
                ((StringBuilder) holder.lockOrState).setLength(0);
                ((StringBuilder) holder.lockOrState).append(str2).append(str);
                cacheKey = ((StringBuilder) holder.lockOrState).toString();
            }
            entry = (PrefixedSettings) ((MutableScatterMap) holder.cache).get(cacheKey);
            // On a miss the store is opened through MmkvRegistry.getMmkv(1, str2, str), wrapped in
            // a PrefixedSettings with a null second argument, and cached so later calls share it.
            if (entry == null) {
                KeyValueStore mmkv = MmkvRegistry.getMmkv(1, str2, str);
                entry = new PrefixedSettings(mmkv, null);
                ((MutableScatterMap) holder.cache).set(cacheKey, entry);
            }
        }
        return entry;
    }

    public static PrefixedSettings getCachedEntryFor(Context context, String str) {
        // Passes the root directory as str, so the cache key is the name followed by that
        // directory.
        return getCachedEntry(MmkvRegistry.getRootDir(context), str);
    }

    @Override
    public void onListReady(BillingResult result, List list) {
        // cache must be the PurchaseManager and lockOrState the next ListCallback. On success with
        // a non-null list, premium is set and products is replaced under the products map's lock,
        // keyed by each order's purchase JSON. An empty list still sets premium and leaves
        // products empty. The result is forwarded whether or not it succeeded.
        if (AdsUtil.isSuccess(result)) {
            PurchaseManager purchaseManager = (PurchaseManager) cache;
            if (list != null) {
                MutableScatterMap map;
                map = purchaseManager.products;
                synchronized (map) {
                    purchaseManager.premium = true;
                    purchaseManager.products.clear();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        PurchaseOrder order = (PurchaseOrder) it.next();
                        purchaseManager.products.set(order.getPurchaseJson(), order);
                    }
                }
            }
        }
        ((ListCallback) lockOrState).onListReady(result, list);
    }

    @Override
    public void onFlagChanged(boolean z, boolean z2) {
        // cache must be the NotiWnd and lockOrState a PackageSizeCache; both flag arguments are
        // ignored. The filtered package names that are not pinned go into one batch move, and
        // nothing happens when the filter returns none.
        NotiWnd notiWnd = (NotiWnd) cache;
        String[] filteredPackageNames = ((PackageSizeCache) lockOrState).getFilteredPackageNames(notiWnd, 1, 4, false, true, false);
        if (filteredPackageNames.length > 0) {
            ArrayList arrayList = new ArrayList(filteredPackageNames.length);
            for (String str : filteredPackageNames) {
                if (!PrefWnd.isPinned(notiWnd, str)) {
                    arrayList.add(str);
                }
            }
            BatchMoveAppsWnd.launchBatchMove(notiWnd, arrayList, false, 102, false);
            int dialogStyle = ThemedDialogBase.DEFAULT_VALUE;
            FragmentManager fragmentManager = notiWnd.getSupportFragmentManager();
            // After the move is launched, the progress dialog found by its tag is dismissed
            // through tryCommit. Any exception from that is swallowed, so a failed dismissal does
            // not stop the flow.
            ThemedDialogBase dialog = (ThemedDialogBase) fragmentManager.findFragmentByTag(ProgressDialogFragment.TAG);
            if (dialog != null) {
                FragmentActivity activity = dialog.getActivity();
                // Only dismiss while the hosting activity is still usable
                if (activity == null || !ActivityUtils.isFinishingOrDestroyed(activity)) {
                    try {
                        dialog.tryCommit(true, false);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * obj becomes cache and obj2 becomes lockOrState, in that order, as the methods that cast them
     * expect.
     */
    public CacheHolder(Object obj, Object obj2) {
        this.cache = obj;
        this.lockOrState = obj2;
    }

    /**
     * lockOrState must be a ValueAnimator, as the boolean constructor sets up. An
     * AnimationEndListener holding this holder is added only when cache is non-null, and each call
     * adds another one.
     */
    public ValueAnimator getAnimator() {
        ValueAnimator animator = (ValueAnimator) this.lockOrState;
        if (((Action2) this.cache) != null) {
            animator.addListener(new AnimationEndListener(this));
        }
        return animator;
    }

    /**
     * lockOrState must be a list of KeyValue2 product entries and cache a FlagHolder. A null or
     * empty list, or any null entry, reports an error through ArgumentChecker and returns null.
     */
    public PreferenceEditor buildPurchaseParams() {
        ArrayList arrayList = (ArrayList) this.lockOrState;
        boolean z = arrayList != null && !arrayList.isEmpty();
        if (z) {
            ArrayList arrayList2 = (ArrayList) this.lockOrState;
            if (arrayList2 != null) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    if (((KeyValue2) it.next()) == null) {
                        ArgumentChecker.reportError("ProductDetailsParams cannot be null.");
                        return null;
                    }
                }
            }
        } else {
            ArgumentChecker.reportError("Details of the products must be provided.");
            return null;
        }
        PreferenceEditor preferenceEditor = new PreferenceEditor();
        // dirty is true when the first entry's key gives a non-empty zza() value.
        preferenceEditor.dirty = z && !((KeyValue2) ((ArrayList) this.lockOrState).get(0)).key.zza().isEmpty();
        FlagHolder flags = (FlagHolder) this.cache;
        flags.getClass();
        // Both checks read TextUtils.isEmpty(null), which is true, so z2 is false and isEmpty is
        // true. source therefore becomes a TypedHandler(19) when flags.enabled; otherwise the
        // second error is reported and source stays null.
        boolean z2 = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean isEmpty = TextUtils.isEmpty(null);
        TypedHandler source = null;
        if (z2 && !isEmpty) {
            ArgumentChecker.reportError("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        } else if (!flags.enabled && !z2 && isEmpty) {
            ArgumentChecker.reportError("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        } else {
            source = new TypedHandler(19);
        }
        preferenceEditor.source = source;
        preferenceEditor.pending = new ArrayList();
        ArrayList arrayList3 = (ArrayList) this.lockOrState;
        preferenceEditor.target = arrayList3 != null ? zzbw.zzj(arrayList3) : zzbw.zzk();
        return preferenceEditor;
    }

    /**
     * true gives an animator running from 1 to 0, false one running from 0 to 1. cache stays null,
     * so getAnimator attaches no end listener on such a holder.
     */
    public CacheHolder(boolean z) {
        if (z) {
            this.lockOrState = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        } else {
            this.lockOrState = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        }
    }

    /**
     * Pairs a request with its response: lockOrState holds the Request and cache the HttpResponse.
     */
    public CacheHolder(Request request, HttpResponse response) {
        this.lockOrState = request;
        this.cache = response;
    }

    public CacheHolder() {
    }

    /**
     * As the reward listener of a shown rewarded ad (AdFragmentBase.showAd: cache is the ad's
     * RewardedAdLoader), stores the reward time that getLastRewardTime reads for its key.
     */
    @Override
    public void onUserEarnedReward(RewardItem reward) {
        RewardedAdLoader loader = (RewardedAdLoader) this.cache;
        synchronized (AdFreeBaseWnd.class) {
            SharedPreferences.Editor edit = loader.getPrefs().edit();
            // The key is "_lrt" joined to the loader's reward key, and the value is the current
            // wall-clock time in milliseconds; the write happens under the AdFreeBaseWnd class
            // monitor.
            edit.putLong("_lrt".concat(loader.getRewardKey()), System.currentTimeMillis());
            ObjectUtils.commitEditor(edit);
        }
    }

}
