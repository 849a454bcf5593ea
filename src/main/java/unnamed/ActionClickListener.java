/*
 * Turns a click on one app row into one of several per-app actions, picked by the actionType fixed
 * at construction. Each branch takes the bound AppEntry's package name, wraps it as a one-element
 * collection and passes it to a batch helper along with the window and -1. The branches for
 * actionType 0 and 3 to 5, and any value outside 0 to 5, then call refresh on the window. Opening
 * the market and showing size history do not refresh.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.SizeHistory.AppSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchArchiveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchForceStopAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchHideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 calls startBatchArchive, 1 launches the size-history coroutine, 2 opens the market, 3
     * force-stops, 4 and 5 call startBatchHideApps with true and false, and any other value clears
     * the cache.
     */
    public final int actionType;
    public final AdHostWnd window;
    public final AppEntry item;

    public ActionClickListener(AdHostWnd window, AppEntry item, int actionType) {
        this.actionType = actionType;
        this.window = window;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                AtomicBoolean atomicBoolean = AppInfoCache.refreshPending;
                // Below Android 15 nothing is archived, but the window is still refreshed.
                if (DeviceCompatUtils.isAndroid15OrLater()) {
                    String archiveTag = BatchArchiveAppsWnd.TAG;
                    ArrayList<String> archiveList = new ArrayList<>();
                    archiveList.add(this.item.packageName);
                    ViewUtils.startBatchArchive(this.window, archiveList, false, -1);
                }
                this.window.refresh();
                return;
            case 1:
                AppSizeHistoryWnd.Companion companion = AppSizeHistoryWnd.Companion;
                FragmentActivity host = this.window.getHostActivity();
                String pkg = this.item.packageName;
                String lbl = this.item.label;
                if (DeviceCompatUtils.isAndroid10OrLater()) {
                    // The coroutine runs on the host activity's lifecycle scope, so it is
                    // cancelled when that activity is destroyed. Below Android 10 this click does
                    // nothing at all.
                    CoroutineLauncher.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(host), AppDispatchers.mainImmediateContext, 0, new SuspendActionLambda(pkg, host, lbl, null, 3), 2);
                    return;
                }
                return;
            case 2:
                AdHostWnd appsWnd = this.window;
                AppListHelper.openInMarket(-1, appsWnd, this.item.packageName);
                return;
            case 3:
                AdHostWnd appsWnd2 = this.window;
                String forceStopTag = BatchForceStopAppsWnd.TAG;
                ArrayList<String> forceStopList = new ArrayList<>();
                forceStopList.add(this.item.packageName);
                if (!forceStopList.isEmpty()) {
                    ViewBinder.startForceStop(appsWnd2, forceStopList, -1);
                }
                this.window.refresh();
                return;
            case 4:
                AdHostWnd appsWnd3 = this.window;
                String hideTag = BatchHideAppsWnd.TAG;
                ArrayList<String> hideList = new ArrayList<>();
                hideList.add(this.item.packageName);
                // The same helper serves case 5 as well; only the boolean differs: true here,
                // false there.
                ApiLevelHelper.startBatchHideApps(appsWnd3, hideList, true, -1);
                this.window.refresh();
                return;
            case 5:
                AdHostWnd appsWnd4 = this.window;
                String unhideTag = BatchHideAppsWnd.TAG;
                ArrayList<String> unhideList = new ArrayList<>();
                unhideList.add(this.item.packageName);
                ApiLevelHelper.startBatchHideApps(appsWnd4, unhideList, false, -1);
                this.window.refresh();
                return;
            default:
                FragmentActivity host2 = this.window.getHostActivity();
                AppOptsWnd.PkgArgsViewModel optsViewModel = this.window.getViewModel();
                if (optsViewModel == null) {
                    throw null;
                }
                Random random = BaseApplication2.random;
                PackageSizeCache clearCacheOptions = NetworkUtils.getInstance().helper;
                // Cache clearing takes an immutable singleton set rather than a list. It also
                // takes the PackageSizeCache from the NetworkUtils instance.
                ClearAppsCacheWnd.startClearing(host2, null, clearCacheOptions, Collections.singleton(this.item.packageName), false, null, -1);
                this.window.refresh();
                return;
        }
    }
}
