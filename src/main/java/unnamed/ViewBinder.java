/*
 * Gathers unrelated static helpers. Fragment view binding returns ViewLifecycleHolder objects
 * built around a ViewBinderCoroutine, and two helpers detach listeners from view tree observers.
 * The rounding helpers reject NaN, and getEngine picks one transport lazily and caches it under
 * the class lock. findSegment walks and extends a linked chain of counted segments. Other helpers
 * clear app caches through a permission, reflection or a root worker, start windows for
 * force-stopping apps or listing group apps, and parse ad settings from JSON.
 */
package unnamed;

import dramerex.ae1;
import dramerex.g42;
import dramerex.k43;
import dramerex.nw1;
import dramerex.ow1;
import dramerex.x43;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker;
import com.lorsaza.gphone.app2sd.wnd.BatchForceStopAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.YieldKt;

public abstract class ViewBinder {
    /**
     * findSegment returns this exact object when the chain is closed, so callers must compare by
     * identity.
     */
    public static final TaggedString CLOSED_TOKEN = new TaggedString("CLOSED");
    public static final ValueFactory objectPool = new ValueFactory(9);
    public static final ValueFactory2 indexPool = new ValueFactory2(5);
    /**
     * Written only inside getEngine's synchronized block. Once set, it is never replaced.
     */
    public static DeviceCompatUtils engine;

    /**
     * The view with this id in the fragment: looked up on first use and kept until the fragment's
     * view (or, for a dialog without one, the fragment) is destroyed.
     */
    public static final ViewLifecycleHolder bind(Fragment fragment, int viewId) {
        // Dialogs get kind 3 with the one-argument holder. Other fragments get kind 2 with the
        // two-argument holder.
        return fragment instanceof DialogFragment
                ? new ViewLifecycleHolder(new ViewBinderCoroutine(viewId, 3))
                : new ViewLifecycleHolder(new ViewBinderCoroutine(viewId, 2), (byte) 0);
    }

    public static final ViewLifecycleHolder bindView(Fragment fragment, int viewId) {
        return bind(fragment, viewId);
    }

    /**
     * Takes the parallax listener off the view: its layout listener from the observer saved at
     * attach, and the attach listener itself.
     */
    public static final void unbind(View view, ViewTreeObserver observer, ScrollParallaxListener listener) {
        // The observer saved at attach may have died since. Calling remove on a dead
        // ViewTreeObserver throws, so it is skipped then.
        if (observer != null && observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
        view.removeOnAttachStateChangeListener(listener);
    }

    /**
     * The fragment is not looked at: this always builds the dialog-style kind 3 holder.
     */
    public static final ViewLifecycleHolder createHolder(BaseAppFragment fragment, int asyncTaskId) {
        return new ViewLifecycleHolder(new ViewBinderCoroutine(asyncTaskId, 3));
    }

    public static DeviceCompatUtils getEngine(Context context, CronetSourceType cronetSourceType) {
        DeviceCompatUtils transport;
        synchronized (ViewBinder.class) {
            // Only the first call chooses. After that, later context and source-type arguments
            // have no effect.
            if (engine == null && Build.VERSION.SDK_INT >= 30) {
                // The telemetry preference defaults to true for the platform and Play Services
                // sources and to false for any other source.
                boolean telemetryDefault = cronetSourceType == CronetSourceType.CRONET_SOURCE_PLATFORM || cronetSourceType == CronetSourceType.CRONET_SOURCE_PLAY_SERVICES;
                if (Base64Codec.getPreferences(context).getBoolean("android.net.http.EnableTelemetry", telemetryDefault)) {
                    try {
                        // If building the telemetry transport throws, engine stays null and the
                        // NoOp transport below is used instead.
                        engine = new TelemetryTransport();
                    } catch (Exception unused) {
                    }
                }
            }
            if (engine == null) {
                engine = new NoOpTransport();
            }
            transport = engine;
        }
        return transport;
    }

    public static final Object dispatchOrRun(ContinuationBase frame) {
        Object result = YieldKt.yield(frame);
        // COROUTINE_SUSPENDED is passed up so the caller suspends too. Any other result means
        // yield finished, so Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    public static void startForceStop(Object fragmentOrActivity, ArrayList<String> pkgNames, int reqCode) {
        Activity activity;
        if (pkgNames.isEmpty()) {
            return;
        }
        Random random = BaseApplication2.random;
        // The caller's list is changed in place. For example, a list holding "a" and the package
        // name from NetworkUtils becomes just "a", while a list holding only that name becomes
        // empty and nothing is started.
        pkgNames.remove(NetworkUtils.getInstance().getPackageName());
        if (pkgNames.isEmpty()) {
            return;
        }
        if (fragmentOrActivity instanceof Activity) {
            activity = (Activity) fragmentOrActivity;
        } else if (fragmentOrActivity instanceof Fragment) {
            activity = ((Fragment) fragmentOrActivity).requireActivity();
        } else {
            // Anything that is neither an Activity nor a Fragment is silently ignored.
            return;
        }
        Intent intent = new Intent(activity, BatchForceStopAppsWnd.class);
        intent.putExtra(BatchForceStopAppsWnd.COMPONENT_KEY, new ComponentName(activity, activity.getClass()));
        intent.putStringArrayListExtra(BatchForceStopAppsWnd.PKG_NAMES_KEY, pkgNames);
        // Starting from the fragment sends the result to that fragment's onActivityResult rather
        // than to its activity.
        if (fragmentOrActivity instanceof Fragment) {
            ((Fragment) fragmentOrActivity).startActivityForResult(intent, reqCode, null);
        } else {
            activity.startActivityForResult(intent, reqCode);
        }
    }

    public static int roundFloat(float x) {
        if (!Float.isNaN(x)) {
            // Math.round(float) rounds halves up, so 2.5f gives 3 and -2.5f gives -2. Values
            // beyond the int range saturate.
            return Math.round(x);
        }
        // NaN goes to throwIllegalArgument. The 0 is reached only if that call returns.
        ArgumentChecker.throwIllegalArgument("Cannot round NaN value.");
        return 0;
    }

    public static boolean clearAllAppCaches(BaseWindowActivity context) {
        // Returns false without side effects when there is neither the permission nor the root
        // cleaner setting.
        if (!canClearCaches(context)) {
            return false;
        }
        AppSizeCalc.resetIfCached(context);
        AdsState adsState = AdsState.INSTANCE;
        // Only when ads are enabled and there is no level-1 purchase are the purchased/adFree
        // flags reset.
        if (adsState.enabled.get() && LicWnd.getLevel1Purchase() == null) {
            adsState.purchased.set(false);
            adsState.adFree.set(false);
            adsState.enabled.set(true);
        }
        Intent intent = new Intent("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished");
        intent.setPackage(context.getPackageName());
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 201326592);
        AppCrashHandler.isFeatureEnabled(context, "clear all cache: start");
        boolean hasPermission = false;
        try {
            hasPermission = context.checkPermission("android.permission.CLEAR_APP_CACHE", Process.myPid(), Process.myUid()) == 0;
        } catch (Throwable unused) {
        }
        if (!hasPermission) {
            // Without the system permission the caches are cleared by the root worker.
            AtomicInteger activeCount = RootBatchHandleAppsWorker.activeCount;
            // The root worker runs in a launched coroutine, so true means started, not finished.
            CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.defaultContext, 0, new ScheduleRootBatchWorkerCoroutine(context, broadcast, null), 2);
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // freeStorageAndNotify is a hidden API, so it is called through reflection.
            Method method = Class.forName("android.content.pm.PackageManager").getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
            long totalStorageSize = MiscAppUtils.getTotalStorageSize();
            // A size of 1024 bytes or less is replaced by 1073741824 (2^30). Asking to free size
            // minus one bytes, for example 1073741823, makes the system drop caches to reach that
            // amount.
            if (totalStorageSize <= 1024) {
                totalStorageSize = 1073741824;
            }
            ClearCacheObserver observer = new ClearCacheObserver();
            // The observer is handed the pending intent built above for the finished broadcast.
            observer.pendingIntent = broadcast;
            Object[] objArray = {Long.valueOf(totalStorageSize - 1), observer};
            method.invoke(packageManager, objArray);
            return true;
        } catch (Exception unused) {
            // Any reflection or invocation failure reports false.
            return false;
        }
    }

    public static boolean canClearCaches(FragmentActivity activity) {
        try {
            if (activity.checkPermission("android.permission.CLEAR_APP_CACHE", Process.myPid(), Process.myUid()) == 0) {
                return true;
            }
        } catch (Throwable unused) {
        }
        // Without the permission, the result depends only on whether the root cache cleaner
        // preference is on.
        return PrefWnd.isRootCacheCleanerEnabled(activity);
    }

    public static final ViewLifecycleHolder createHolderForResult(ActivityResultFragment activityResult, int asyncTaskId) {
        // Same holder shape as bind uses for non-dialog fragments.
        return new ViewLifecycleHolder(new ViewBinderCoroutine(asyncTaskId, 2), (byte) 0);
    }

    // Walks forward to the first live segment whose id reaches targetId, creating missing segments on the way.
    public static final Object findSegment(CountedSegment segment, long targetId, SuspendInvoker factory) {
        while (true) {
            // Removable segments are skipped even when their id is high enough.
            if (segment.segmentId >= targetId && !segment.isRemovable()) {
                return segment;
            }
            Object nextValue = segment.getNextOrClosed();
            TaggedString taggedString = CLOSED_TOKEN;
            if (nextValue == taggedString) {
                return taggedString;
            }
            CountedSegment countedSegment = (CountedSegment) nextValue;
            if (countedSegment == null) {
                // A missing next segment is created with id + 1. For example, from id 3 with
                // target 5, segments 4 and 5 are created in turn.
                countedSegment = (CountedSegment) factory.invoke(Long.valueOf(segment.segmentId + 1), segment);
                if (!segment.trySetNext(countedSegment)) {
                    // Another thread linked a segment first, so the loop re-reads next from the
                    // same segment.
                    continue;
                } else if (segment.isRemovable()) {
                    // Once a successor is linked, a removable current segment can be unlinked.
                    segment.remove();
                }
            }
            segment = countedSegment;
        }
    }

    public static boolean showSysNotSupportDialog(BaseWindowActivity activity) {
        // After "don't show again", storage settings open directly and false is returned.
        if (DialogPrefs.isDontShowAgain("SysNotSupportClearAllCacheDlgFrg")) {
            StorageSettingsDialogFrg.openStorageSettings(activity);
            return false;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // A dialog already shown under "ivp" counts as shown, so no second copy is added.
        if (supportFragmentManager.findFragmentByTag("ivp") != null) {
            return true;
        }
        if (FragmentWndActivity.IsWndInvalid(activity)) {
            return false;
        }
        MiscUtils.showDialogSafely(activity, new StorageSettingsDialogFrg(), supportFragmentManager, "ivp");
        return true;
    }

    public static final void removeLayoutListener(View $this$removeObserverFix, ViewTreeObserver originObserver, ViewTreeObserver.OnGlobalLayoutListener toBeRemoved) {
        if (!originObserver.isAlive()) {
            // A dead original observer is swapped for the view's current one before removing.
            originObserver = $this$removeObserverFix.getViewTreeObserver();
        }
        if (originObserver != null && originObserver.isAlive()) {
            originObserver.removeOnGlobalLayoutListener(toBeRemoved);
        }
    }

    public static int roundToInt(double x) {
        if (!Double.isNaN(x)) {
            // Clamping before the cast avoids overflow: 3e9 gives Integer.MAX_VALUE, -3e9 gives
            // Integer.MIN_VALUE, and 2.5 gives 3.
            if (x > 2.147483647E9d) {
                return Integer.MAX_VALUE;
            }
            if (x < -2.147483648E9d) {
                return Integer.MIN_VALUE;
            }
            return (int) Math.round(x);
        }
        ArgumentChecker.throwIllegalArgument("Cannot round NaN value.");
        return 0;
    }

    public static void openShowAppsOfGroups(Activity context, long groupId, int filterType) {
        Intent intent = new Intent(context, ShowAppsOfGroupsWnd.class);
        intent.putExtra("gi", groupId);
        intent.putExtra("fo", filterType);
        intent.putExtra("sf", true);
        intent.setFlags(67108864);
        context.startActivity(intent);
    }

    public static long roundToLong(double x) {
        if (!Double.isNaN(x)) {
            // Math.round(double) already saturates at the long range, so no clamping is needed
            // here.
            return Math.round(x);
        }
        ArgumentChecker.throwIllegalArgument("Cannot round NaN value.");
        return 0L;
    }

    public static final CancellationException newCancellation(String str, Throwable th) {
        CancellationException cancellationException = new CancellationException(str);
        // The cause is attached so the original throwable stays visible in the stack trace.
        cancellationException.initCause(th);
        return cancellationException;
    }

    public static g42 toErrorResult(Exception e) {
        k43 builder = x43.a();
        builder.a(e);
        return builder.e();
    }

    public static ow1 parseAdSettings(JsonObject jsonObject) {
        try {
            int impressionValue = ae1.a(jsonObject, "impression_prerequisite", 0);
            // Codes map 1 to CLICK and 2 to NOTIFICATION_CLICK. Code 0 and any other value, such
            // as 5, map to UNDEFINED.
            nw1 impressionPrerequisite = impressionValue != 0 ? impressionValue != 1 ? impressionValue != 2 ? nw1.UNDEFINED : nw1.NOTIFICATION_CLICK : nw1.CLICK : nw1.UNDEFINED;
            int clickValue = ae1.a(jsonObject, "click_prerequisite", 0);
            nw1 clickPrerequisite = clickValue != 0 ? clickValue != 1 ? clickValue != 2 ? nw1.UNDEFINED : nw1.NOTIFICATION_CLICK : nw1.CLICK : nw1.UNDEFINED;
            return new ow1(impressionPrerequisite, clickPrerequisite, ae1.a(jsonObject, "notification_flow_enabled", false));
        } catch (Exception e) {
            // On any failure, the exception message (or the class name when the message is null)
            // is added to the error result's s list, and null is returned instead of settings.
            g42 errorResult = toErrorResult(e);
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getName();
            }
            errorResult.s.add(message);
            return null;
        }
    }
}
