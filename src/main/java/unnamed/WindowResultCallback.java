/*
 * Gathers several unrelated callbacks into one class, and kind picks what target is cast to.
 * onActivityResult handles kind 1 and sends every other kind to the ad launcher branch. then
 * serves the remote config fetch, and onResult serves the ad host's load notice. A target of the
 * wrong type for its kind fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker;
import com.lorsaza.gphone.app2sd.setup.SetupPermissionWnd;
import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * The app's kinds of MultiplexedCallback (whose other kinds are library lambdas): 1 and 2 are
 * activity results (SetupPermissionWnd's notification permission, AdBannerController's launcher),
 * 3 the remote config fetch's success continuation, 4 AdHostWnd's ad-visibility result. kind picks
 * the branch, and target must be of the type that branch casts to.
 */
public final class WindowResultCallback implements ActivityResultCallback, SuccessContinuation, ResultCallback2 {
    /**
     * Only onActivityResult reads this; then and onResult act on target alone.
     */
    public final int kind;
    public final Object target;

    public WindowResultCallback(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // Wraps the fetch response in an already-completed task, so the chained step goes on with
        // the same response.
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) this.target;
        ConfigContainer configContainer = (ConfigContainer) obj;
        return Tasks.forResult(fetchResponse);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 1:
                SetupPermissionWnd setupPermissionWnd = (SetupPermissionWnd) obj2;
                ActivityResult activityResult = (ActivityResult) obj;
                ApiLevelHelper typedHandler = SetupPermissionWnd.stepLimit;
                // -1 is Activity.RESULT_OK. Any other result leaves the setup step and the
                // preference unchanged.
                if (activityResult.getResultCode() == -1) {
                    Context context = setupPermissionWnd.requireContext();
                    String str = PrefWnd.componentExtra;
                    SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(context).edit();
                    // Turns the large-cache notification on and starts its check before moving on,
                    // so the next setup step finds it active.
                    edit.putBoolean("noty_large_cache_enable", true);
                    ObjectUtils.saveEditor(edit);
                    CacheCheckerWorker.launchCheck(context);
                    setupPermissionWnd.getSetupModel().advanceStep();
                    return;
                }
                return;
            default:
                AdBannerController adBannerController = (AdBannerController) obj2;
                ActivityResult activityResult2 = (ActivityResult) obj;
                // The result is handled in a ResumableJob (kind 9) started on the ad controller's
                // owner window.
                LifecycleLaunches.launch((BaseWindowActivity) adBannerController.owner, new ResumableJob(activityResult2, adBannerController, null, 9));
                return;
        }
    }

    @Override
    public void onResult(ViewTreeListener loadHandle, boolean loaded) {
        AdHostWnd adHostWnd = (AdHostWnd) this.target;
        FragmentActivity fragmentActivity = adHostWnd.requireActivity();
        View view = adHostWnd.extraSectionView;
        // 0 is View.VISIBLE, so an ad is loaded into the extra section only when that section is
        // still hidden and the load succeeded.
        if (loaded && (fragmentActivity instanceof BaseWindowActivity) && view != null && view.getVisibility() != 0) {
            BaseWindowActivity baseWindowActivity = (BaseWindowActivity) fragmentActivity;
            AdController adManager = baseWindowActivity.GetAdManager();
            if (adManager instanceof AdBannerHelper) {
                ((AdBannerHelper) adManager).loadAdInto((blBaseGgFrgWnd) fragmentActivity, view, true, true, "/Ad/AppOpts");
            }
            LifecycleObserverImpl lifecycleObserverImpl = (LifecycleObserverImpl) loadHandle;
            // The observer is removed and unbound only after such a load. Failed or skipped loads
            // keep it registered so a later result can still fill the section.
            lifecycleObserverImpl.host.getLifecycle().removeObserver(lifecycleObserverImpl);
            lifecycleObserverImpl.unbind();
        }
    }
}
