package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker;
import com.lorsaza.gphone.app2sd.setup.SetupPermissionWnd;
import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

/**
 * One callback object serving many interfaces: kind picks the branch inside methods that switch on
 * it, and target must be of the type that branch casts to, or the call fails with
 * ClassCastException.
 */
public final class MultiplexedCallback implements ActivityResultCallback, SuccessContinuation, ResultCallback2, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public MultiplexedCallback(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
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
                // -1 is Activity.RESULT_OK; any other result, including a cancel, leaves
                // preferences and scheduling untouched.
                if (activityResult.getResultCode() == -1) {
                    Context context = setupPermissionWnd.requireContext();
                    String str = PrefWnd.componentExtra;
                    SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(context).edit();
                    edit.putBoolean("noty_large_cache_enable", true);
                    // The preference is saved before the worker is scheduled, so the scheduled
                    // work finds the notification already enabled.
                    ObjectUtils.saveEditor(edit);
                    CacheCheckerWorker.launchCheck(context);
                    setupPermissionWnd.getSetupModel().advanceStep();
                    return;
                }
                return;
            default:
                AdBannerController adBannerController = (AdBannerController) obj2;
                ActivityResult activityResult2 = (ActivityResult) obj;
                // Any result, successful or not, is handed to a job launched in the activity's
                // lifecycle.
                LifecycleLaunches.launch((BaseWindowActivity) adBannerController.owner, new ResumableJob(activityResult2, adBannerController, null, 9));
                return;
        }
    }

    @Override
    public void onResult(ViewTreeListener loadHandle, boolean loaded) {
        AdHostWnd adHostWnd = (AdHostWnd) this.target;
        FragmentActivity fragmentActivity = adHostWnd.requireActivity();
        View view = adHostWnd.extraSectionView;
        // Visibility 0 is View.VISIBLE, so an ad is placed only into a view that is still hidden,
        // after a successful load, in a BaseWindowActivity.
        if (loaded && (fragmentActivity instanceof BaseWindowActivity) && view != null && view.getVisibility() != 0) {
            BaseWindowActivity baseWindowActivity = (BaseWindowActivity) fragmentActivity;
            AdController adManager = baseWindowActivity.GetAdManager();
            // Other ad manager types skip loading, but the handle below is still released.
            if (adManager instanceof AdBannerHelper) {
                ((AdBannerHelper) adManager).loadAdInto((blBaseGgFrgWnd) fragmentActivity, view, true, true, "/Ad/AppOpts");
            }
            // The handle must be a LifecycleObserverImpl; it is detached and released only on this
            // path, so failed loads keep it registered for later results.
            LifecycleObserverImpl lifecycleObserverImpl = (LifecycleObserverImpl) loadHandle;
            lifecycleObserverImpl.host.getLifecycle().removeObserver(lifecycleObserverImpl);
            lifecycleObserverImpl.unbind();
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ((blBaseGgFrgWnd) this.target).OnApplyWindowInsetsToRootView(view, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
