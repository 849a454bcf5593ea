/*
 * Loads and shows one rewarded ad from a headless fragment, through a RewardedAdLoader holder that
 * the subclass builds. getOrAddFragment finds or adds the fragment under FRAG_TAG. onCreate
 * restores the saved flags and counters and copies the argument flags into the holder.
 * onActivityCreated checks enablement, consent and the ad unit, then passes the holder to
 * AdController.loadAd. BillingHelper receives this fragment, whose LifecycleCallbacks4 methods
 * update dismissed, started and the counters and forward each event to the target fragment or
 * activity. showAd later takes the ad out of the holder and shows it, and onDestroy unhooks the
 * holder.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.lang.ref.WeakReference;

public abstract class AdFragmentBase extends ActivityResultFragment implements LifecycleCallbacks4 {

    /**
     * Every key is the class name plus a short suffix, which keeps these saved-state and argument
     * entries apart from other entries in the same Bundle.
     */
    public final static String FRAG_TAG = AdFragmentBase.class.getName() + ".frg";
    public final static String KEY_PAUSED = AdFragmentBase.class.getName() + ".ai";
    public final static String KEY_LOADED = AdFragmentBase.class.getName() + ".al";
    public final static String KEY_RESUME_COUNT = AdFragmentBase.class.getName() + ".ar";
    public final static String KEY_ERROR_COUNT = AdFragmentBase.class.getName() + ".ae";
    public final static String KEY_START_COUNT = AdFragmentBase.class.getName() + ".aar";
    public final static String KEY_AUTO_FLAG = AdFragmentBase.class.getName() + ".alaoac";
    public final static String KEY_SHOW_FLAG = AdFragmentBase.class.getName() + ".alaoab";

    /**
     * Set only by onDestroy2 or by restored state, and cleared by every other callback; while it
     * is true, onActivityCreated returns before any check and loads nothing.
     */
    public boolean dismissed;
    /**
     * True only between onStop2 and the next onStart2, onPause2, onResume2, onDestroy2 or
     * onDestroy; isAdReady requires it.
     */
    public boolean started;
    /**
     * Counts onResume2 and onDestroy2 calls, including the onResume2 calls that onActivityCreated
     * makes when it declines to load.
     */
    public int failCount;
    /**
     * Counts onMessage calls; any value above zero makes hasError true.
     */
    public int errorCount;
    /**
     * Counts onStart2 calls.
     */
    public int resumeCount;

    public final RewardedAdLoader adHolder;

    /**
     * createAdHolder runs from this constructor, before any subclass field initializers, so an
     * override must not read the subclass's own instance fields.
     */
    public AdFragmentBase() {
        adHolder = createAdHolder();
    }

    /**
     * Returns the fragment already under FRAG_TAG whatever cls is; otherwise it instantiates cls
     * reflectively, which needs an accessible no-argument constructor, and any failure there
     * returns null, as does a null window.
     */
    public static AdFragmentBase getOrAddFragment(blBaseGgFrgWnd wnd, Class cls, boolean show) {
        if (wnd == null) {
            return null;
        }
        FragmentManager mgr = wnd.getSupportFragmentManager();
        Fragment frg = mgr.findFragmentByTag(FRAG_TAG);
        if (frg != null && frg instanceof AdFragmentBase) {
            return (AdFragmentBase) frg;
        }
        AdFragmentBase adFragmentBase;
        try {
            adFragmentBase = (AdFragmentBase) cls.newInstance();
        } catch (Exception unused) {
            return null;
        }
        // Only fragments created here are retained, so their holder and loaded ad survive activity
        // recreation.
        adFragmentBase.setRetainInstance(true);
        Bundle bundle = new Bundle();
        // The auto flag is always false here, so onCreate sets holder.canLoad to false, while show
        // decides canShow.
        bundle.putBoolean(KEY_AUTO_FLAG, false);
        bundle.putBoolean(KEY_SHOW_FLAG, show);
        adFragmentBase.setArguments(bundle);
        FragmentTransaction mgrTr = wnd.getSupportFragmentManager().beginTransaction();
        mgrTr.add(adFragmentBase, FRAG_TAG);
        AppUtils.commitSafely(wnd, mgrTr);
        return adFragmentBase;
    }

    public abstract RewardedAdLoader createAdHolder();
    public abstract boolean shouldAutoLoad();
    public abstract boolean shouldShowAd();

    /**
     * Decides whether to start a load. A disabled holder, uninitialized or ungranted consent, or a
     * holder bound to another ad unit each end in onResume2, which counts a failure and notifies
     * the listener. Example: on the first run adUnitId is null and gets bound to rewardKey; a
     * later run with the same key passes, and one with a different key stops.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shouldAutoLoad();
        Context ctx = getContext();
        if (dismissed) {
            return;
        }
        if (!adHolder.isEnabled(ctx)) {
            onResume2();
            return;
        }
        if (!ConsentHelper.initialized.get()) {
            onResume2();
            return;
        }
        if (!ConsentHelper.isConsentObtained()) {
            onResume2();
            return;
        }
        final String rewardKey = adHolder.getRewardKey();
        // a different ad unit was already bound to this holder
        if (adHolder.adUnitId != null && !adHolder.adUnitId.equals(rewardKey)) {
            onResume2();
            return;
        }
        adHolder.adUnitId = rewardKey;
        // BillingHelper gets the holder, this fragment as the callback target and the context.
        AdController.loadAd(new BillingHelper(adHolder, this, ctx));
    }

    /**
     * Needs both the started flag set by onStop2 and an ad still in the holder; showAd takes the
     * ad out, so this turns false after a show.
     */
    public final boolean isAdReady() {
        return started && adHolder.rewardedAd != null;
    }

    public final boolean hasError() {
        return errorCount > 0;
    }

    /**
     * Resets all state, then overlays any saved values. Missing argument keys default canLoad and
     * canShow to true, so loading is switched off only by arguments that set the auto flag to
     * false, as getOrAddFragment does.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismissed = false;
        started = false;
        failCount = 0;
        errorCount = 0;
        resumeCount = 0;
        if (savedInstanceState != null) {
            dismissed = savedInstanceState.getBoolean(KEY_PAUSED, dismissed);
            started = savedInstanceState.getBoolean(KEY_LOADED, started);
            failCount = savedInstanceState.getInt(KEY_RESUME_COUNT, failCount);
            errorCount = savedInstanceState.getInt(KEY_ERROR_COUNT, errorCount);
            resumeCount = savedInstanceState.getInt(KEY_START_COUNT, resumeCount);
        }
        Bundle args = getArguments();
        if (args != null) {
            adHolder.canLoad = args.getBoolean(KEY_AUTO_FLAG, true);
            adHolder.canShow = args.getBoolean(KEY_SHOW_FLAG, true);
        }
    }

    /**
     * Clears started so that isAdReady reports false until the next onStop2, then forwards the
     * event.
     */
    @Override
    public final void onStart2() {
        resumeCount++;
        started = false;
        LifecycleCallbacks4 cb = getListener();
        if (cb != null) {
            cb.onStart2();
        }
    }

    /**
     * A target fragment takes precedence. If it does not implement LifecycleCallbacks4, the result
     * is null and the activity is not tried.
     */
    public final LifecycleCallbacks4 getListener() {
        Fragment frg = getTargetFragment();
        if (frg != null) {
            try {
                return (LifecycleCallbacks4) frg;
            } catch (ClassCastException ignored) {
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                try {
                    return (LifecycleCallbacks4) activity;
                } catch (ClassCastException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * The only place where started becomes true, which lets isAdReady report a ready ad.
     */
    @Override
    public final void onStop2() {
        dismissed = false;
        started = true;
        LifecycleCallbacks4 cb = getListener();
        if (cb != null) {
            cb.onStop2();
        }
    }

    /**
     * Clears both flags, so after a pause the fragment is neither dismissed nor ready.
     */
    @Override
    public final void onPause2() {
        dismissed = false;
        started = false;
        LifecycleCallbacks4 cb = getListener();
        if (cb != null) {
            cb.onPause2();
        }
    }

    /**
     * failCount grows whether this call comes through the load path or from a check declined in
     * onActivityCreated.
     */
    @Override
    public final void onResume2() {
        dismissed = false;
        started = false;
        failCount++;
        LifecycleCallbacks4 cb = getListener();
        if (cb != null) {
            cb.onResume2();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle out) {
        // The key names differ from the fields: KEY_PAUSED holds dismissed, KEY_RESUME_COUNT holds
        // failCount and KEY_START_COUNT holds resumeCount. onCreate reads them back in the
        // same pairs.
        out.putBoolean(KEY_PAUSED, dismissed);
        out.putBoolean(KEY_LOADED, started);
        out.putInt(KEY_RESUME_COUNT, failCount);
        out.putInt(KEY_ERROR_COUNT, errorCount);
        out.putInt(KEY_START_COUNT, resumeCount);
    }

    /**
     * Only when an ad unit is bound, stamps the current time under the "_lsadt" prefix plus the
     * unit id, then returns the subclass's shouldShowAd answer.
     */
    public final boolean dismissAd() {
        getContext();
        if (adHolder.adUnitId != null) {
            SharedPreferences pref = adHolder.getPrefs();
            SharedPreferences.Editor edit = pref.edit();
            edit.putLong("_lsadt" + adHolder.adUnitId, System.currentTimeMillis());
            ObjectUtils.applyEditor(edit);
        }
        return shouldShowAd();
    }

    /**
     * Unlike the other callbacks, this sets dismissed; it is saved with the state, so a later
     * onActivityCreated loads nothing, and the call also counts as a failure.
     */
    @Override
    public final void onDestroy2() {
        dismissed = true;
        started = false;
        failCount++;
        LifecycleCallbacks4 cb = getListener();
        if (cb != null) {
            cb.onDestroy2();
        }
    }

    /**
     * requireActivity throws if the fragment is already detached. The ad's event callback is
     * removed, and the ad and the holder callback are dropped before super.onDestroy, so the
     * holder keeps no link to this fragment, and its loading and ready flags start from false.
     */
    @Override
    public final void onDestroy() {
        requireActivity();
        adHolder.callback = null;
        RewardedAd ad = adHolder.rewardedAd;
        if (ad != null) {
            ad.setAdEventCallback(null);
            adHolder.rewardedAd = null;
        }
        adHolder.loading = false;
        adHolder.ready = false;
        dismissed = false;
        started = false;
        super.onDestroy();
    }

    /**
     * Every message counts as an error before it is forwarded.
     */
    @Override
    public final void onMessage(int i, String msg) {
        errorCount++;
        LifecycleCallbacks4 cb = getListener();
        if (cb != null) {
            cb.onMessage(i, msg);
        }
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final void onRefresh() {
        LifecycleCallbacks4 cb = getListener();
        if (cb != null) {
            cb.onRefresh();
        }
    }

    /**
     * Does nothing without a loaded ad. Otherwise it stamps the show time under "_lsat" plus the
     * unit id, runs the ad in immersive mode and sends its events to a RewardedCallbackWeak bound
     * to the holder and activity.
     */
    public final void showAd() {
        final FragmentActivity activity = AdFragmentBase.this.requireActivity();
        RewardedAd ad = adHolder.rewardedAd;
        if (ad != null) {
            if (adHolder.adUnitId != null) {
                SharedPreferences pref = adHolder.getPrefs();
                SharedPreferences.Editor edit = pref.edit();
                edit.putLong("_lsat" + adHolder.adUnitId, System.currentTimeMillis());
                ObjectUtils.applyEditor(edit);
            }
            // the ad is shown only once, so the holder gives it up
            adHolder.rewardedAd = null;
            ad.setImmersiveMode(true);
            ad.setAdEventCallback(new RewardedCallbackWeak(adHolder, activity));
            CacheHolder prepared = new CacheHolder();
            prepared.cache = adHolder;
            // The activity is held through a WeakReference, so this prepared object does not keep
            // it reachable.
            prepared.lockOrState = new WeakReference<>(activity);
            ad.show(activity, prepared);
        }
    }
}
