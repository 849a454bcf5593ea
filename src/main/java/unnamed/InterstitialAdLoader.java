/*
 * Keeps at most one loaded interstitial ad and a stack of ToggleListener callbacks, and decides
 * when that ad may be shown. loadAd starts a LifecycleCollector coroutine in the activity's
 * lifecycle scope, and the SDK's load results are reposted to FlagHolder2.ENABLED. showAd checks
 * for a waiting callback, a valid window, shouldShowAd's freshness, usage and timing rules, and an
 * interactive, unlocked screen. A successful show stores the time under "_AdmobIad"/"lst", drops
 * the ad and calls requestPreload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.MutableScatterSet;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import java.util.ArrayList;

/**
 * AdMob interstitial ad loader.
 */
@SuppressWarnings("WeakerAccess")
public abstract class InterstitialAdLoader implements AdLoadCallback<InterstitialAd> {
    /**
     * Static and volatile, so a value written on one thread is visible to other threads.
     */
    public static volatile @Nullable
    AppActivityHelper sharedCallback;

    /**
     * The single ad waiting to be shown; showAd sets it to null once shown, so shouldShowAd
     * refuses until another ad is stored.
     */
    public InterstitialAd interstitialAd = null;
    public boolean isLoading = false;
    public boolean isShowing = false;
    /**
     * Epoch milliseconds of the last load; shouldShowAd accepts the ad only while this is under
     * one hour old.
     */
    public long lastLoadTime;

    /**
     * ToggleListener entries with the newest last. peekCallback returns that last entry, and
     * removeCallback searches from it.
     */
    public final ArrayList callbacks = new ArrayList();

    /**
     * Starts a ContinuationFrame coroutine in IoDispatcher.scope on AppDispatchers.dispatcher;
     * showAd calls this right after each successful show.
     */
    public static void requestPreload() {
        final MutableScatterSet set = ScatterSetHolder.scatterSet;
        CoroutineLauncher.launch(IoDispatcher.scope, AppDispatchers.dispatcher, 0, new ContinuationFrame(2, null), 2);
    }

    /**
     * The ad SDK is initialized before the AppStateCallback is added; with no application
     * instance, no callback is registered.
     */
    public InterstitialAdLoader() {
        AdSdkInitializer.ensureInitialized();
        BaseApplication app = AppContextProvider.getApp();
        if (app != null) {
            app.addListener(new AppStateCallback(2));
        }
    }

    /**
     * True only when the app mode is not 1 and the back stack is empty. A FragmentActivity uses
     * its support fragment manager, any other activity the platform one, and a null manager gives
     * false.
     */
    public static boolean isNoFragmentShowing(@NonNull Activity activity) {
        BaseApplication app = AppContextProvider.getApp();
        if (1 == app.mode) {
            return false;
        }

        if (activity instanceof FragmentActivity) {
            final FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // back stack entries
            if (fm.getBackStackEntryCount() != 0) {
                return false;
            }
            return true;
        }

        final android.app.FragmentManager fm = activity.getFragmentManager();
        return null != fm && 0 == fm.getBackStackEntryCount();
    }

    /**
     * False when ads are disabled, purchased or ad-free, or when the activity is null; otherwise
     * needs more than five uses, so an "app_use_count" of 6 passes, 5 fails, and a missing key
     * counts as 0.
     */
    public static boolean isUsageEnough(@Nullable Activity activity) {
        final AdsState state = AdsState.INSTANCE;
        if (!state.enabled.get() || state.purchased.get() || state.adFree.get()) {
            return false;
        }

        if (null == activity) {
            return false;
        }
        final SharedPreferences sp = PrefUtils.getPrefs(activity);
        final int nAppUseCount = sp.getInt("app_use_count", 0);
        if (nAppUseCount > 5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs a loaded ad under one hour old and enough usage. With testNoFragment false, that is
     * enough; checkTime adds dwell rules that run only after 10 or more sessions.
     */
    public final boolean shouldShowAd(@NonNull Activity activity, boolean testNoFragment, boolean checkTime) {
        if (null == interstitialAd) {
            return false;
        }

        // the loaded ad is used only within one hour
        if (lastLoadTime > System.currentTimeMillis() - 3600000L) {
            if (isUsageEnough(activity)) {
                if (testNoFragment) {
                    // decide from the usage statistics when to show interstitial ad
                    if (checkTime) {
                        BaseApplication avk = AppContextProvider.getApp();
                        if (null != avk) {
                            avk.loadSession();
                            if (avk.sessionCount >= 10) {
                                avk.loadSession();
                                long lOwnApps = avk.avgSessionMs;
                                // The minimum dwell is the average session length but at least 30
                                // s: with a 45 s average it is 45 s, and 50 s in the foreground
                                // then needs 60 s on screen.
                                final long lMinAppDwell = Math.max(30 * 1000L, lOwnApps);
                                final long lAppDwell = avk.getForegroundTime();
                                avk.getForegroundTime();
                                final long lOnScreen = avk.sessionElapsedMs;
                                if (lAppDwell > lMinAppDwell) {
                                    return lOnScreen >= Math.max(60 * 1000L, lOwnApps);
                                }
                                // Two thirds of the minimum dwell: for 45 s this is 30 s, so 40 s
                                // in the foreground with 30 s on screen shows the ad at once.
                                final long lMaxInc = lMinAppDwell * 2L / 3L;
                                if (lAppDwell >= lMaxInc && lOnScreen >= lMaxInc) {
                                    return true;
                                }
                                // At 20 s or less in the foreground the ad is refused; any other
                                // case left here falls through to the five-minute rule.
                                if (lAppDwell <= 20 * 1000L) {
                                    return false;
                                }
                            }
                        }
                    }

                    // the last interstitial ad was shown less than 5 minutes ago
                    final long lLastTime = DefaultPool.pool.getOrCreateEntry("_AdmobIad").getLong("lst");
                    final long lDelta = System.currentTimeMillis() - lLastTime;
                    // The "lst" time is written by showAd; a negative difference, such as a stored
                    // time ahead of the clock, does not block the ad.
                    if (lDelta >= 0 && lDelta < 5 * 60 * 1000L) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // Load results are reposted to FlagHolder2.ENABLED rather than handled on the thread
        // that delivers them.
        FlagHolder2.ENABLED.post(new DispatchTask(this, adError, 6));
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        FlagHolder2.ENABLED.post(new CallbackDispatcher2(3, this, ad));
    }

    /**
     * Casts this to AppActivityHelper, so it works only on loaders that are also
     * AppActivityHelper; any other loader throws ClassCastException.
     */
    public final void ensureLoaded(@NonNull FragmentActivity activity) {
        final AppActivityHelper callback = (AppActivityHelper) this;
        loadAd(activity, new ActivityPermissionCheck(callback, activity));
    }

    /**
     * Returns the newest callback, or null when none is registered, which makes showAd refuse.
     */
    @Nullable
    public final ToggleListener peekCallback() {
        final ArrayList list = callbacks;
        int size = list.size();
        if (size > 0) {
            return (ToggleListener) list.get(size - 1);
        } else {
            return null;
        }
    }

    /**
     * Shows only for a resumed activity, and always with both the fragment and the time checks of
     * shouldShowAd enabled.
     */
    public final boolean tryShowAd(@Nullable Activity activity) {
        if (FragmentWndActivity.isActivityResumedSafely(activity)) {
            return showAd(activity, true, true);
        } else {
            return false;
        }
    }

    public final void loadAd(@Nullable FragmentActivity activity, StateCheck callback) {
        final MutableScatterSet set = ScatterSetHolder.scatterSet;
        // isAtLeast(INITIALIZED) is false only for a DESTROYED lifecycle, so nothing is launched
        // for a destroyed activity.
        if (!((LifecycleRegistry) activity.getLifecycle()).getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            return;
        }

        // Because it runs in the activity's lifecycle scope, the LifecycleCollector is cancelled
        // when the activity is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), AppDispatchers.dispatcher, 0, new LifecycleCollector(activity, callback, this, null), 2);
    }

    /**
     * Removes only the newest entry that is the same object as callback; older duplicates stay,
     * and an absent callback changes nothing.
     */
    public final void removeCallback(@NonNull ToggleListener callback) {
        final ArrayList list = callbacks;
        int size = list.size();
        int i;

        int s2 = size - 1; // search self list from the latest
        while (s2 >= 0) {
            if (list.get(s2) == callback) {
                break;
            }
            s2--;
        }
        i = s2;

        if (i >= 0) {
            s2 = list.size() - 1; // search self list from the latest
            while (s2 >= 0) {
                if (list.get(s2) == callback) {
                    break;
                }
                s2--;
            }
            int size2 = s2;

            if (size2 >= 0) {
                list.remove(s2);
            }
        }
    }

    /**
     * Returns true only when the ad was shown; every failed check, reported error or caught
     * exception ends in false.
     */
    public final boolean showAd(Activity activity, boolean testNoFragment, boolean checkTime) {
        if (null == peekCallback()) {
            return false;
        }

        if (isShowing) {
            return false;
        }

        if (FragmentWndActivity.IsWndInvalid(activity)) {
            return false;
        }

        if (shouldShowAd(activity, testNoFragment, checkTime)) {
            try {
                final InterstitialAd ad = interstitialAd;
                if (null != ad) {
                    // Showing needs at least one foreground window; otherwise an error is reported
                    // naming the activity and, for a LifecycleOwner, its lifecycle state.
                    if (AppContextProvider.getApp().foregroundWndCount > 0) {
                        final PowerManager pm = (PowerManager)
                                activity.getSystemService(Context.POWER_SERVICE);
                        boolean screenOn;
                        // A missing PowerManager or an exception from isInteractive counts as
                        // screen off, which blocks the show.
                        if (pm != null) {
                            try {
                                screenOn = pm.isInteractive();
                            } catch (Throwable e) {
                                screenOn = false;
                            }
                        } else {
                            screenOn = false;
                        }

                        final boolean screenOff = !screenOn;
                        final boolean keyguardShowing = MiscHelpers.isKeyguardLocked2(activity);
                        if (screenOn && !keyguardShowing) {
                            ad.setAdEventCallback(new InterstitialEventForwarder(this, activity, ad));
                            // record the time the ad is shown
                            final PrefixedSettings sp = DefaultPool.pool.getOrCreateEntry("_AdmobIad");
                            final PreferenceEditor editor = new PreferenceEditor(sp);
                            // shouldShowAd's five-minute rule reads this time back from
                            // "_AdmobIad".
                            editor.putLong(System.currentTimeMillis(), "lst");
                            editor.commitAsync(true);

                            // Resetting sessionElapsedMs restarts the on-screen requirement used by
                            // shouldShowAd.
                            AppContextProvider.getApp().sessionElapsedMs = 0L;
                            ad.setImmersiveMode(true);
                            ad.show(activity);
                            interstitialAd = null;

                            requestPreload();
                            return true;
                        }

                        // Reached when the screen is off or the keyguard is showing; the ad is
                        // kept and false is returned.
                        String strErr = "check why show interstitial ad when the screen is off "
                                + "(" + screenOff + ") or keyguard showing (" + keyguardShowing + ")";
                        AppContextProvider.reportError(strErr, new Exception(strErr));
                    } else {
                        String strErr = "check why show interstitial ad when no foreground window number";
                        if (activity instanceof LifecycleOwner) {
                            strErr = "check why show interstitial ad when no foreground window number, "
                                    + activity.getClass().getSimpleName() + " lifecycle state is "
                                    + ((LifecycleRegistry) ((LifecycleOwner) activity).getLifecycle()).getCurrentState();
                        }
                        AppContextProvider.reportError(strErr, new Exception(strErr));
                    }
                }
            } catch (Throwable t) {
                // failures while showing the ad are ignored
            }
        }
        return false;
    }
}
