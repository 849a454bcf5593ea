/*
 * Loads one ad for a listener held by weak reference, stepping through a caller-supplied list of
 * load types. start() stores the list and calls advanceStep(), which consumes one entry and calls
 * loadAd() only for type 5. loadAd() either posts a cached ad to the main handler, waits on a load
 * already running, or creates a NativeAdLoadHandler with this object as its AdLoadListener.
 * onAdLoaded() delivers the ad, while onAdFailedToLoad() tries the next step and reports a null ad
 * once none starts. destroy() drops the queued request and pending posts and ends all delivery.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.os.HandlerCompat;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public abstract class BaseAdLoader implements AdLoadListener {
    public final int adType;
    public final Context appContext;
    /**
     * Created lazily by getHelper() together with adState, so both stay null until the first
     * type-5 load.
     */
    public AdCacheManager helper;
    public AdState adState;
    public NativeAdLoadHandler currentRequest;
    public final Class contextClass;
    public boolean destroyed;
    /**
     * Set by start(); stepIndex points at the next unread entry, and destroy() moves it to the
     * list size so no further step runs.
     */
    public ArrayList stepList;
    public int stepIndex;
    /**
     * Read when notifying the listener; a null reference or a collected view gives the listener a
     * null view.
     */
    public WeakReference viewRef;
    public LoadAdError loadError;
    /**
     * Weak so this loader does not keep the listener alive; destroy() clears it and sets it to
     * null.
     */
    public WeakReference listenerRef;

    /**
     * Called again for each load with the application context, the class of the context given to
     * the constructor, and the load type.
     */
    public abstract String getAdUnitId(Context context, Class<?> className, int adType);


    public BaseAdLoader(Context context, boolean isLibraryLoadingEnabled, int adType, ListPopulator listener) {
        this.listenerRef = new WeakReference(listener);
        this.adType = adType;
        this.destroyed = false;
        this.contextClass = context.getClass();
        // Falls back to ActivityProvider.getContext() when the given context has no application
        // context.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : ActivityProvider.getContext();
    }

    /**
     * Runs under the AdCacheManager class lock. A null id asks whether any ad is cached and is
     * true only when cachedAds is non-empty; otherwise the id must equal one of cachedKeys, which
     * are searched only when cachedAds is not null.
     */
    public static boolean isRegisteredKey(String adUnitId) {
        boolean keyExists = false;
        synchronized (AdCacheManager.class) {
            if (adUnitId == null) {
                if (AdCacheManager.cachedAds != null && !AdCacheManager.cachedAds.isEmpty()) {
                    keyExists = true;
                }
            } else if (AdCacheManager.cachedAds != null) {
                for (Object key : AdCacheManager.cachedKeys) {
                    if (adUnitId.equals((String) key)) {
                        keyExists = true;
                        break;
                    }
                }
            }
        }
        return keyExists;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.loadError = error;
        this.currentRequest = null;
        // advanceStep() returns true only when it started another type-5 load; otherwise the
        // listener gets the failure as a null ad. After destroy() nothing is reported.
        if (!this.destroyed && !advanceStep()) {
            WeakReference weakRef = this.listenerRef;
            ListPopulator listener = weakRef != null ? (ListPopulator) weakRef.get() : null;
            if (listener != null) {
                WeakReference viewWeakRef = this.viewRef;
                View view = viewWeakRef != null ? (View) viewWeakRef.get() : null;
                listener.Populate(this.adType, view, null);
            }
        }
    }


    /**
     * Needs stepList set by start(). Example: for the list [5, 3], start() reads 5 at index 0,
     * loads and returns true; after a failure this reads 3, moves stepIndex to 2 and returns
     * false, so the failure is reported.
     */
    public final boolean advanceStep() {
        if (this.destroyed) {
            return false;
        }
        ArrayList<Integer> stepList = this.stepList;
        int nextStepIndex = this.stepIndex;
        if (nextStepIndex >= stepList.size()) {
            return false;
        }
        // The index advances even when the entry is not 5, so such entries are consumed without
        // loading anything.
        int loadType = stepList.get(this.stepIndex++);
        if (loadType != 5) {
            return false;
        }
        loadAd(loadType, false);
        return true;
    }

    @Override
    public final void onAdLoaded(SettingsItem ad) {
        this.currentRequest = null;
        // The ad reaches the listener only while not destroyed and while the listener is still
        // reachable; the view passed may be null.
        if (!this.destroyed) {
            WeakReference weakReference = this.listenerRef;
            ListPopulator listener = weakReference != null ? (ListPopulator) weakReference.get() : null;
            if (listener != null) {
                WeakReference weakReference2 = this.viewRef;
                View view = weakReference2 != null ? (View) weakReference2.get() : null;
                listener.Populate(this.adType, view, ad);
                ad.getClass();
            }
        }
    }


    public final void loadAd(int adType, boolean allowCachedAd) {
        // Without consent nothing is loaded and no listener callback follows.
        if (!ConsentHelper.isConsentObtained()) {
            return;
        }

        if (adType == 5) {
            String adUnitId = this.getAdUnitId(this.appContext, this.contextClass, adType);
            AdCacheManager helper = this.getHelper();
            // With allowCachedAd true the cache is popped only if isRegisteredKey finds this unit
            // id; with false it is popped without that check.
            SettingsItem cachedAd = allowCachedAd ? (isRegisteredKey(adUnitId) ? helper.popAd(adUnitId) : null) : helper.popAd(adUnitId);

            if (cachedAd != null) {
                AdState adState = this.adState;
                adState.getClass();
                FlagHolder2 mainPoster = FlagHolder2.ENABLED;
                WeakHandlerCallback cachedBannerCheck = (WeakHandlerCallback) adState.holder;
                mainPoster.removeCallbacks2(cachedBannerCheck);
                // HandlerCompat.postDelayed runs the callback held in adState.holder on the
                // poster's handler after 10 ms, with the cached ad as the post token, instead of
                // starting a new request.
                HandlerCompat.postDelayed(mainPoster.getHandler(), cachedBannerCheck, cachedAd, 10L);
                return;
            }
            boolean helperIsLoading;
            // loading is read under the helper's own lock.
            synchronized (helper) {
                helperIsLoading = helper.loading;
            }
            if (helperIsLoading) {
                long startTime = System.currentTimeMillis();
                AdState adState = this.adState;
                adState.getClass();
                FlagHolder2 mainPoster = FlagHolder2.ENABLED;
                WeakHandlerCallback waitingCheck = (WeakHandlerCallback) adState.values;
                mainPoster.removeCallbacks2(waitingCheck);
                TimedKey timedKey = new TimedKey(adType, startTime);
                // While the helper is still loading, the callback in adState.values is posted
                // after 1000 ms with a TimedKey of the type and the current time, and no request
                // is made now.
                HandlerCompat.postDelayed(mainPoster.getHandler(), waitingCheck, timedKey, 1000L);
                return;
            }
        }

        String adUnitId = getAdUnitId(this.appContext, this.contextClass, adType);
        // Reached for types other than 5, or for type 5 when no cached ad and no running load
        // exist; the flag tells the handler whether the type is 5.
        this.currentRequest = new NativeAdLoadHandler(adUnitId, adType == 5, this);
    }

    public final AdCacheManager getHelper() {
        if (this.helper == null) {
            // loadAd reads adState only after calling this, which is what makes adState non-null
            // there.
            this.helper = new AdCacheManager(this);
            this.adState = new AdState(this);
        }
        return this.helper;
    }


    public final void destroy() {
        NativeAdLoadHandler request = this.currentRequest;
        if (request != null) {
            // Under the queue lock, walks the circular pending deque from head to tail for the
            // task holding this request; a changed tail or an empty slot on the way throws
            // ConcurrentModificationException.
            synchronized (AdRequestQueue.lock) {
                ElementDeque deque = AdRequestQueue.pending;
                deque.getClass();
                int tail = deque.tail;
                for (int i = deque.head; i != tail; ) {
                    if (i == tail) {
                        throw new NoSuchElementException();
                    }
                    Object[] elements = deque.elements;
                    Object element = elements[i];
                    if (deque.tail != tail || element == null) {
                        throw new ConcurrentModificationException();
                    }
                    // Masking with length - 1 wraps the index: with 8 slots, i = 7 gives next = 0.
                    int next = elements.length - 1 & (i + 1);
                    AdHolderPool task = (AdHolderPool) element;
                    if (!task.ad.equals(request)) {
                        i = next;
                        continue;
                    }
                    // The matching task is emptied and returned to the pool before it is removed
                    // from the deque, and the scan stops at the first match.
                    task.ad = null;
                    task.adRequest = null;
                    AdHolderPool.pool.release(task);
                    if (i < 0) {
                        throw new IllegalStateException();
                    }
                    if (deque.removeAt(i)) {
                        int size = deque.elements.length;
                    }
                    break;
                }
            }
            this.currentRequest = null;
        }
        AdState adState = this.adState;
        if (adState != null) {
            // Both delayed posts made by loadAd are cancelled and the weak data reference in
            // adState is cleared.
            HandlerPoster2 mainPoster = FlagHolder2.ENABLED;
            mainPoster.removeCallbacks2((WeakHandlerCallback) adState.holder);
            mainPoster.removeCallbacks2((WeakHandlerCallback) adState.values);
            ((WeakReference) adState.data).clear();
        }
        if (this.stepList != null) {
            // Moving stepIndex to the end makes advanceStep find no further entry.
            this.stepIndex = this.stepList.size();
        }
        WeakReference weakReference = this.viewRef;
        if (weakReference != null) {
            weakReference.clear();
            this.viewRef = null;
        }
        WeakReference weakReference2 = this.listenerRef;
        if (weakReference2 != null) {
            weakReference2.clear();
            this.listenerRef = null;
        }
        // onAdLoaded and onAdFailedToLoad check this flag, so results arriving after destroy()
        // reach no listener.
        this.destroyed = true;
    }


    public final void start(ArrayList loadOrder) {
        if (!this.destroyed) {
            // The list is kept by reference, not copied. If its first entry is not 5, no load
            // begins and the listener is not notified.
            this.stepList = loadOrder;
            this.stepIndex = 0;
            advanceStep();
        }
    }
}
