/*
 * Runs one numbered step of the host activity's startup sequence, steps 1 to 12 plus a default.
 * Before the step runs, host.updateStep decides whether it runs at all. Each step then either
 * posts the next step number through host.postStep, or sets host.canAdvance to false and returns
 * without posting after opening a dialog, screen or request. The steps cover the privacy agreement
 * and a use counter, a setup screen, version-change notes, a purchase query, a confirmation
 * dialog, ad consent, ad loaders, reward and rating offers, permissions and an ad interval check.
 * The last step restores a button and schedules the rating prompt.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.misc.AdFreeRewardedVideoWnd;
import com.lorsaza.gphone.app2sd.setup.AppSetupWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;
import com.google.android.gms.internal.appset.zzr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class StartupStep extends BaseWndTask {
    public final int step;
    public final AppHostActivity host;

    public StartupStep(AppHostActivity host, AppHostActivity wnd, int step) {
        super(wnd);
        this.host = host;
        this.step = step;
    }

    @Override
    public final void execute(Activity wnd) {
        // If the host does not accept this step number, nothing runs and no further step is
        // posted.
        if (!host.updateStep(step)) {
            return;
        }

        switch (step) {
            case 1: {
                // Once the privacy agreement flag is set, analytics collection is enabled or
                // disabled from the result of AnalyticsManager.isUsaEnabled before moving on.
                boolean EXTRA_DISPLAY_HOME_AS_UP = AppSettings.isFlagSet("blBaseGgPrivacyPolicyAgreeDlgFrg");
                if (EXTRA_DISPLAY_HOME_AS_UP) {
                    AnalyticsManager.setCollectionEnabled(host, !AnalyticsManager.isUsaEnabled());
                }
                if (!EXTRA_DISPLAY_HOME_AS_UP) {
                    EXTRA_DISPLAY_HOME_AS_UP = AppSettings.isFlagSet("blBaseGgPrivacyPolicyAgreeDlgFrg");
                    if (EXTRA_DISPLAY_HOME_AS_UP) {
                        AnalyticsManager.setCollectionEnabled(host, !AnalyticsManager.isUsaEnabled());
                    }
                    if (!EXTRA_DISPLAY_HOME_AS_UP) {
                        FragmentManager fm = host.getSupportFragmentManager();
                        // A dialog already showing under the tag "clr" means the agreement is
                        // pending, so the sequence waits instead of stacking a second dialog.
                        if (fm.findFragmentByTag("clr") instanceof PrivacyPolicyDialogFragment) {
                            host.canAdvance = false;
                            return;
                        }
                        DialogFragment frg = null;
                        try {
                            frg = DismissNotifyFragment.class.newInstance();
                        } catch (Exception ignored) {
                        }
                        if (frg != null) {
                            final PrivacyPolicyDialogFragment ppFrg = (PrivacyPolicyDialogFragment) frg;
                            ppFrg.expandOnStart = true;
                            // The dialog is shown only when AppUtils.isValid accepts the host;
                            // otherwise the code falls through to the counter update and moves on.
                            if (AppUtils.isValid(host)) {
                                ppFrg.show(fm, "clr");
                                host.canAdvance = false;
                                return;
                            }
                        }
                    }
                }

                int useCnt = PrefUtils.getPrefs(host).getInt("app_use_count", 0);
                SharedPreferences.Editor editor = PrefUtils.getPrefs(host).edit();
                // Counts launches that got past the agreement, e.g. a stored 0 becomes 1 on first
                // use; step 6 reads this counter.
                editor.putInt("app_use_count", useCnt + 1);
                ObjectUtils.applyEditor(editor);
                host.postStep(step + 1);
                break;
            }

            case 2:
                if (!AndroidUtils.isOreoOrLater()) {
                    host.postStep(step + 1);
                    break;
                }
                // A true "d" entry in the "AppSetupWnd" store skips the setup screen; so do API
                // levels below Oreo.
                if (DefaultPool.pool.getOrCreateEntry("AppSetupWnd").getBoolean("d", false)) {
                    host.postStep(step + 1);
                    break;
                }
                if (ApiLevelHelper.shouldShowSetupDescription(host)
                        || ApiLevelHelper.needsSetup(host)) {
                    host.canAdvance = false;
                    // Request code 103 identifies the setup screen's result; the sequence stays
                    // halted until something advances it.
                    host.startActivityForResult(new Intent(host,
                            AppSetupWnd.class), 103);
                    return;
                }
                host.postStep(step + 1);
                break;

            case 3:
                // On first use (count 0 or 1) notifications are reset and no version notes are
                // shown, even if the version changed.
                if (PrefWnd.getAppUseCount(host) <= 1) {
                    PrefWnd.resetNotification(host);
                } else if (PrefUtils.getPrefs(host).getInt("last_ver", -1)
                        < BaseApplication2.getInstance().versionCode) {
                    AboutWnd.startForResult(host, 2, 100);
                    host.canAdvance = false;
                    return;
                }
                host.postStep(step + 1);
                break;

            case 4:
                // With ads disabled the purchase step is skipped.
                if (!AdsState.INSTANCE.enabled.get()) {
                    host.postStep(step + 1);
                    break;
                }
                if (!AdsState.INSTANCE.purchased.get()) {
                    LicWnd.checkSignature(host);
                }
                AppHostActivity hostCurActivity = null;
                FragmentActivity ctCurActivity = BaseApplication.instance.activityTracker.topActivity();
                if (ctCurActivity instanceof AppHostActivity) {
                    hostCurActivity = (AppHostActivity) ctCurActivity;
                }
                // When the top activity is an AppHostActivity, a purchase query is started and
                // this step posts nothing itself; otherwise it moves on at once.
                if (hostCurActivity != null) {
                    PurchaseManager.getInstance().queryPurchases(
                            new MultiTaskHolder(9, new WeakReference<>(hostCurActivity)));
                } else {
                    host.postStep(step + 1);
                }
                break;

            case 5:
                // Once the user agreed to the query of all packages, the dialog is skipped.
                if (ObjectUtils.isRestricted(host)) {
                    host.postStep(step + 1);
                    return;
                }
                DialogFragment frg = AlertDialogFragment.show(host,
                            ConfirmDialogFragment.class.getName(),
                            host.getString(R.string.confirm_btn_label_start),
                            host.getString(R.string.confirm_restart_app_msg),
                            host.getString(2131886199),
                            host.getString(2131886226),
                            new ConfirmDialogFragment());
                if (frg != null) {
                    ((ConfirmDialogFragment)frg).setCancelable(false);
                    host.canAdvance = false;
                    return;
                }
                host.postStep(step + 1);
                break;

            case 6:
                if (!AdsState.INSTANCE.enabled.get()
                        || AdsState.INSTANCE.purchased.get()) {
                    host.postStep(step + 1);
                    break;
                }
                else if (PrefUtils.getPrefs(host).getInt("app_use_count", 0) < 2) {
                    host.postStep(step + 1);
                    break;
                }
                TaggedHandler handler = new TaggedHandler(host);
                ConsentHelper.initialized.set(true);
                // When consent is skipped, the handler schedules a retry instead of this step
                // posting the next one.
                if (ActivityProvider.getInstance().shouldSkipConsent()) {
                    handler.scheduleRetry(false);
                    return;
                }
                try {
                    // The App Set ID lookup completes in ConsentCallback with the same handler, so
                    // the flow continues from there.
                    new zzr(host).getAppSetIdInfo().addOnCompleteListener(new ConsentCallback(host, handler));
                } catch (Throwable err) {
                    AppLogger.logError(host,
                            "update consent info err", err, false);
                    // A failed lookup is logged and takes the same retry path as a skipped
                    // consent.
                    handler.scheduleRetry(false);
                }
                break;

            case 7:
                AppActivityHelper.showDelayed(host);
                if (AdBannerHelper.canShowAds(host)) {
                    // Ad loaders are created only for unit ids not yet registered, so repeated
                    // runs do not create duplicate loaders.
                    if (!BaseAdLoader.isRegisteredKey(AdUnitManager
                            .pickAdUnitId(5,
                                    host.getClass()))) {
                        new AdUnitManager(1, host, false);
                    }
                    if (!BaseAdLoader
                            .isRegisteredKey("ca-app-pub-0000000000000000/1000000001")) {
                        new AdUnitManager(0, host, true);
                    }
                }
                if (AdBannerHelper.canShowAds(host)
                        && !BaseAdLoader
                        .isRegisteredKey("ca-app-pub-0000000000000000/1000000002")) {
                    new AdUnitManager(2, host, false);
                }
                host.postStep(step + 1);
                break;

            case 8:
                // The rewarded-video offer needs the rating condition and a host that is not
                // finishing; an invalid window is finished instead.
                if (host.shouldShowRating(true) && !host.isFinishing()) {
                    if (host.IsWndInvalid()) {
                        host.finish();
                    } else {
                        BaseApplication app = BaseApplication2.getInstance();
                        app.refresh();
                        // The offer also needs a session count below AdsUtil.getMaxValue, a
                        // visible host, and checkAdFreeStatus returning 1; it opens with request
                        // code 102.
                        if (app.sessionCount < AdsUtil.getMaxValue() && host.IsVisible()) {
                            int launchState = AdFreeRewardedVideoWnd.checkAdFreeStatus(host, false);
                            if (1 == launchState) {
                                host.startActivityForResult(new Intent(host,
                                                AdFreeRewardedVideoWnd.class),
                                        102);
                                host.canAdvance = false;
                                return;
                            }
                        }
                    }
                }
                host.postStep(step + 1);
                break;

            case 9:
                if (host.shouldShowRating(false)
                        && host.showRandomDialog()) {
                    host.canAdvance = false;
                    return;
                }
                host.postStep(step + 1);
                break;

            case 10: {
                final ArrayList<String> permissions = new ArrayList<>();
                String[] permAry = permissions.toArray(new String[0]);
                // A false result from the permission request halts the sequence under request code
                // 101; true means nothing is pending.
                if (!RuntimePermissionsWnd.startRequestIfNeeded(host,
                        null, 101, null, permAry)) {
                    host.canAdvance = false;
                    return;
                }
                host.postStep(step + 1);
                break;
            }

            case 11:
                AdsState adState = AdsState.INSTANCE;
                if (adState.enabled.get()
                        && !adState.purchased.get()
                        && !adState.adFree.get()
                        && host.canAdvance) {
                    host.canAdvance = false;
                    if (AppUseCountAdRule.DEBUG) {
                        // The coroutine runs only when no such ad is showing and the interval has
                        // elapsed; otherwise the host advances directly.
                        if (!AppUseCountAdRule.INSTANCE.isShowingNow()
                                && AppUseCountAdRule.INSTANCE.isIntervalElapsed(host)) {
                            CoroutineLauncher.launch(
                                    LifecycleOwnerKt.getLifecycleScope(host),
                                    AppDispatchers.mainImmediate,
                                    0,
                                    new AppTaskCoroutine(host, host, null, 0),
                                    2
                            );
                        } else {
                            host.advanceStep();
                        }
                    } else {
                        host.advanceStep();
                    }
                    // Both branches return without postStep, because the coroutine or advanceStep
                    // moves the sequence on.
                    return;
                }
                host.postStep(step + 1);
                break;

            case 12: {
                final ButtonHolder btnHolder = host.buttonHolder;
                if (null != btnHolder.pendingTask) {
                    // Any pending button task is cancelled before the button visibility is
                    // restored, so that task cannot change it afterward.
                    btnHolder.pendingTask.cancel(null);
                }
                btnHolder.pendingTask = null;
                ((Button) btnHolder.button).setVisibility(btnHolder.visibility);
                // The last step posts no further step; scheduling the rating prompt ends the
                // sequence.
                host.scheduleRatingPrompt();
                break;
            }

            default:
                // Any step number outside 1-12 also just schedules the rating prompt.
                host.scheduleRatingPrompt();
                break;
        }
    }
}
