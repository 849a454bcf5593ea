/*
 * Packs seventeen small coroutine bodies into one class; caseIndex picks the body and target is
 * the object it works on, with a type that depends on the case. create rebuilds the task with the
 * same case and target for a new continuation, and invoke runs that copy's invokeSuspend at once.
 * The bodies cover the app-open ad on the splash window, enabling a settings control, marking a
 * setup description as shown, size history windows with ads, building the app group list, offering
 * the clear-cache tile and keeping a single image batch running. Several bodies launch further
 * CoroutineTask or helper coroutines through CoroutineLauncher.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.QsTiles.ClearCacheTileSrvc;
import com.lorsaza.gphone.app2sd.SizeHistory.AppSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd;
import com.lorsaza.gphone.app2sd.misc.AdAppOpenSplashWnd;
import com.lorsaza.gphone.app2sd.setup.MessageFragment;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Random;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineTask extends AbstractLambda implements SuspendInvoker {
    /**
     * Selects the body in create, invoke and invokeSuspend; create keeps the value unchanged and
     * maps any index above 15 to 16.
     */
    public final int caseIndex;
    /**
     * Each case casts this to its own type, so the object must match caseIndex or the cast fails.
     */
    public final Object target;

    public CoroutineTask(Object obj, Continuation continuation2, int i) {
        super(2, continuation2);
        this.caseIndex = i;
        this.target = obj;
    }

    /**
     * Returns a fresh task with the same case and target, bound to continuation2; the scope
     * argument obj is not kept.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        switch (this.caseIndex) {
            case 0:
                return new CoroutineTask((AdAppOpenSplashWnd) this.target, continuation2, 0);
            case 1:
                return new CoroutineTask((ActivityComponents) this.target, continuation2, 1);
            case 2:
                return new CoroutineTask((AppOptsWnd) this.target, continuation2, 2);
            case 3:
                return new CoroutineTask((MessageFragment) this.target, continuation2, 3);
            case 4:
                return new CoroutineTask((Map) this.target, continuation2, 4);
            case 5:
                return new CoroutineTask((AppSizeHistoryWnd) this.target, continuation2, 5);
            case 6:
                return new CoroutineTask((MultiTaskHolder) this.target, continuation2, 6);
            case 7:
                return new CoroutineTask((PackageSizeLoader) this.target, continuation2, 7);
            case 8:
                return new CoroutineTask((DeviceSizeHistoryWnd) this.target, continuation2, 8);
            case 9:
                return new CoroutineTask((AppSelectionFragment) this.target, continuation2, 9);
            case 10:
                return new CoroutineTask((MyAppsDb) this.target, continuation2, 10);
            case 11:
                return new CoroutineTask((ManageAppGroupsWnd) this.target, continuation2, 11);
            case 12:
                return new CoroutineTask((BatchClearCacheWnd) this.target, continuation2, 12);
            case 13:
                return new CoroutineTask((BaseResult) this.target, continuation2, 13);
            case 14:
                return new CoroutineTask((AppOpenAdManager) this.target, continuation2, 14);
            case 15:
                return new CoroutineTask((Runnable) this.target, continuation2, 15);
            default:
                return new CoroutineTask((ImageLoader) this.target, continuation2, 16);
        }
    }

    /**
     * Runs a fresh copy at once with Unit as the resumed value. Cases 4, 7, 10 and 12 pass the
     * body's value back to the caller, and every other case discards that value and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        Continuation continuation2 = (Continuation) obj2;
        switch (i) {
            case 0:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 1:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 2:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 3:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 4:
                return ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
            case 5:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 6:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 7:
                return ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
            case 8:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 9:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 10:
                return ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
            case 11:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 12:
                return ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
            case 13:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 14:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            case 15:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
            default:
                ((CoroutineTask) create((CoroutineScope) obj, continuation2)).invokeSuspend(unitValue);
                break;
        }
        return unitValue;
    }

    /**
     * Each case first hands the resumed value to ResultUtils.unwrapFailure and then runs straight
     * through on the calling thread; no case suspends here, though some launch further coroutines.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = this.target;
        boolean z = false;
        switch (this.caseIndex) {
            case 0:
                ResultUtils.unwrapFailure(obj);
                AdAppOpenSplashWnd adAppOpenSplashWnd = (AdAppOpenSplashWnd) obj2;
                AppOpenAdManager appOpenAdManager = AdConfig.appOpenManager;
                // Without an available app-open ad the window goes straight to finish.
                if (appOpenAdManager.isAdAvailable()) {
                    ObjectAnimator objectAnimator = adAppOpenSplashWnd.progressAnimator;
                    if (objectAnimator != null) {
                        // The progress animation starts only when an ad is available.
                        objectAnimator.start();
                    }
                    if (AdConfig.appOpenEnabled && !appOpenAdManager.isShowingNow()) {
                        // Availability is read again here. If the ad is gone, a load is started
                        // through case 14 in the manager's scope, but only when the manager is
                        // enabled and this is the main process, and the window still finishes.
                        if (!appOpenAdManager.isAdAvailable()) {
                            if (appOpenAdManager.enabled) {
                                BaseApplication baseApplication = BaseApplication.instance;
                                if (ActivityProvider.getApplication().mainProcess) {
                                    CoroutineLauncher.launch(appOpenAdManager.scope, AppDispatchers.mainContext, 0, new CoroutineTask(appOpenAdManager, null, 14), 2);
                                }
                            }
                        } else if (appOpenAdManager.canShow(adAppOpenSplashWnd)) {
                            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(adAppOpenSplashWnd), AppDispatchers.mainImmediateContext, 0, new AppOpenSplashCheck(adAppOpenSplashWnd, adAppOpenSplashWnd, null), 2);
                            return UnitValue.INSTANCE;
                        }
                    }
                }
                adAppOpenSplashWnd.finish();
                return UnitValue.INSTANCE;
            case 1:
                ResultUtils.unwrapFailure(obj);
                ActivityComponents activityComponents = (ActivityComponents) obj2;
                InterstitialAdLoader interstitialAdLoader = activityComponents.navigator;
                FragmentActivity fragmentActivity = activityComponents.activity;
                // The settings control is enabled only when no fragment is showing and the loader
                // allows an ad; otherwise it is disabled.
                if (InterstitialAdLoader.isNoFragmentShowing(fragmentActivity) && interstitialAdLoader.shouldShowAd(fragmentActivity, true, true)) {
                    z = true;
                }
                activityComponents.settings.setEnabled(z);
                return UnitValue.INSTANCE;
            case 2:
                ResultUtils.unwrapFailure(obj);
                AppActivityHelper.showDelayed((AppOptsWnd) obj2);
                return UnitValue.INSTANCE;
            case 3:
                ResultUtils.unwrapFailure(obj);
                MessageFragment messageFragment = (MessageFragment) obj2;
                ApiLevelHelper helper = MessageFragment.sHelper;
                messageFragment.getHostContext();
                helper.getClass();
                // Flag d is saved asynchronously under AppSetupShowDescFrg. The view model state
                // then becomes SHOWING and AboutWnd opens with request code 100; the launch is
                // skipped when createIntent returns null.
                ScopedEntry scopedEntry = DefaultPool.pool.getOrCreateEntry("AppSetupShowDescFrg");
                PreferenceEditor preferenceEditor = new PreferenceEditor(scopedEntry);
                preferenceEditor.putBoolean("d", true);
                preferenceEditor.commitAsync(true);
                ((MessageFragment.MessageViewModel) messageFragment.viewModel.getValue()).messageState.setValue(ShowState.SHOWING);
                String aboutTag = AboutWnd.EXTRA_CALLER;
                Intent createIntent = AboutWnd.createIntent(messageFragment.getHostContext(), 1);
                if (createIntent != null) {
                    messageFragment.startActivityForResult(createIntent, 100, null);
                }
                return UnitValue.INSTANCE;
            case 4:
                ResultUtils.unwrapFailure(obj);
                // The wrapper is the coroutine's value, and invoke passes it back.
                return new KeyedValueIndex((Map) obj2);
            case 5:
                ResultUtils.unwrapFailure(obj);
                AppSizeHistoryWnd appSizeHistoryWnd = (AppSizeHistoryWnd) obj2;
                int i = AppSizeHistoryWnd.$stable;
                // Shows an ad first, then the delayed content, then logs the screen; case 8 does
                // the same for the device history window.
                appSizeHistoryWnd.showAd("/Ad/AppSizeHistory");
                AppActivityHelper.showDelayed(appSizeHistoryWnd);
                AnalyticsManager.logEvent(appSizeHistoryWnd, "/AppSizeHistory");
                return UnitValue.INSTANCE;
            case 6:
                ResultUtils.unwrapFailure(obj);
                ((MultiTaskHolder) obj2).reset();
                return UnitValue.INSTANCE;
            case 7:
                ResultUtils.unwrapFailure(obj);
                // The loader's result becomes the coroutine's value.
                return ((PackageSizeLoader) obj2).loadInBackground();
            case 8:
                ResultUtils.unwrapFailure(obj);
                DeviceSizeHistoryWnd deviceSizeHistoryWnd = (DeviceSizeHistoryWnd) obj2;
                int i2 = DeviceSizeHistoryWnd.$stable;
                deviceSizeHistoryWnd.showAd("/Ad/DeviceSizeHistory");
                AppActivityHelper.showDelayed(deviceSizeHistoryWnd);
                AnalyticsManager.logEvent(deviceSizeHistoryWnd, "/DeviceSizeHistory");
                return UnitValue.INSTANCE;
            case 9:
                ResultUtils.unwrapFailure(obj);
                // the rows read the group links of the view model, so these are loaded again
                ((AppSelectionFragment) obj2).getViewModel().debouncer.subscribe();
                return UnitValue.INSTANCE;
            case 10:
                ResultUtils.unwrapFailure(obj);
                ArrayList arrayList = new ArrayList();
                MyAppsDb myAppsDb = (MyAppsDb) obj2;
                Random random = BaseApplication2.random;
                BaseApplication2 instance = NetworkUtils.getInstance();
                // The list starts with a made-up group with id -1, labelled with a leading "* ",
                // followed by the stored groups. SortComparator(10) then sets the final order, so
                // this group's place depends on that comparator.
                StringBuilder sb = new StringBuilder("* ");
                sb.append(instance.getString(2131886200));
                arrayList.add(new AppGroup(12, -1L, sb.toString()));
                arrayList.addAll((Collection) myAppsDb.getGroupDao().getAllGroups());
                SortUtils.sortList(arrayList, new SortComparator(10));
                return arrayList;
            case 11:
                ResultUtils.unwrapFailure(obj);
                ManageAppGroupsWnd manageAppGroupsWnd = (ManageAppGroupsWnd) obj2;
                // The message string is formatted with 10 as its argument.
                DialogUtils.showMessage(manageAppGroupsWnd, null, manageAppGroupsWnd.getString(2131886641, new Integer(10)));
                return UnitValue.INSTANCE;
            case 12:
                ResultUtils.unwrapFailure(obj);
                int i3 = ClearCacheTileSrvc.$stable;
                BatchClearCacheWnd batchClearCacheWnd = (BatchClearCacheWnd) obj2;
                // Returns FALSE below Android 13, and also when the tile_clear_cache preferences
                // have ct set or a nonzero t. Only with ct false and t equal to 0 is the tile
                // requested and TRUE returned.
                if (!DeviceCompatUtils.isAndroid13OrLater()) {
                    return Boolean.FALSE;
                }
                long j = CacheHolder.getPreferences(batchClearCacheWnd, "tile_clear_cache").getLong(0L, "t");
                boolean z2 = CacheHolder.getPreferences(batchClearCacheWnd, "tile_clear_cache").getBoolean("ct", false);
                if (z2 || j != 0L) {
                    return Boolean.FALSE;
                }
                ResourceUtils.addClearCacheTile(batchClearCacheWnd);
                return Boolean.TRUE;
            case 13:
                ResultUtils.unwrapFailure(obj);
                ((BaseResult) obj2).deliver();
                return UnitValue.INSTANCE;
            case 14:
                ResultUtils.unwrapFailure(obj);
                ((AppOpenAdManager) obj2).loadIfNeeded(new Helper(10));
                return UnitValue.INSTANCE;
            case 15:
                ResultUtils.unwrapFailure(obj);
                ((Runnable) obj2).run();
                return UnitValue.INSTANCE;
            default:
                ResultUtils.unwrapFailure(obj);
                ImageLoader imageLoader = (ImageLoader) obj2;
                Job job2 = imageLoader.currentRequest;
                // A new BatchRunner is launched only when there is no request job or the current
                // one is no longer active, so a call made while one is running does nothing.
                if (((job2 == null || !job2.isActive()) ? 0 : 1) == 0) {
                    imageLoader.currentRequest = CoroutineLauncher.launch(imageLoader.scope, AppDispatchers.mainImmediateContext, 0, new BatchRunner(imageLoader, null), 2);
                }
                return UnitValue.INSTANCE;
        }
    }
}
