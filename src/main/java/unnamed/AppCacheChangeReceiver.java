/*
 * Turns app2sd broadcasts into work on one AppListFragment, and the fragment's eventSink decides
 * whether any visible feedback happens. A finished cache clear closes the free-cache window and
 * schedules message 130, and a status update may launch the free-all-cache flow. A window refresh
 * first drops the adapter and resets the app store. After that, it and every remaining action mark
 * any adapter as selected and, when the sink is closed and notifyActivity returns true, show a
 * toast and call startMoveApps.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd;

/**
 * Routes app2sd broadcasts to one AppListFragment, and acts only while fragment.getActivity() returns an
 * activity.
 */
public final class AppCacheChangeReceiver extends BroadcastReceiver {
    public final AppListFragment fragment;

    public AppCacheChangeReceiver(final AppListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final AppListFragment fragment = this.fragment;
        final EventSink eventSink = fragment.eventSink;
        final String action = intent.getAction();
        if (action != null) {
            final FragmentActivity lifecycleActivity = fragment.getActivity();
            if (lifecycleActivity != null) {
                // If notifyActivity() is false, this action does nothing. If it is true, the cache
                // window is dismissed, a dialog shows when the fragment is resumed, and message 130 is
                // posted after 60 ms.
                if (action.equals("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished")) {
                    if (eventSink.notifyActivity()) {
                        FreeAllCacheWnd.ni.dismissIfShown(fragment.getActivity());
                        if (fragment.isResumed()) {
                            NativeBannerDialog.showDialog(lifecycleActivity, fragment.getString(2131886433));
                        }
                        AppCrashHandler.isFeatureEnabled(lifecycleActivity, "request to get pkgs size: clear cache finished(move apps)");
                        fragment.uiHandler.sendEmptyMessageDelayed(130, 60L);
                        return;
                    }
                }
                else {
                    if (!action.equals("com.lorsaza.gphone.app2sd.AppWndRefresh")) {
                        // SortChanged, PkgChanged, PkgRemoved and any action other than
                        // ActionStatusUpdated skip this branch and fall through to the shared
                        // adapter and restart steps below.
                        if (!action.equals("com.lorsaza.gphone.app2sd.SortChanged") && !action.equals("com.lorsaza.gphone.app2sd.PkgChanged") && !action.equals("com.lorsaza.gphone.app2sd.PkgRemoved")
                                && action.equals("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated")) {
                            // A missing "su" extra reads as 0, so only an explicit 2 launches the
                            // flow; notifyActivity is called only once closed is true.
                            if (intent.getIntExtra("su", 0) == 2 && eventSink.closed && eventSink.notifyActivity()) {
                                AppListFragment.launchFreeAllCache(fragment);
                            }
                            return;
                        }
                    }
                    else {
                        // Because the adapter is set to null here, the selected flag below is
                        // never set on this path.
                        fragment.adapter = null;
                        fragment.appStore.reset();
                    }
                    final BaseListAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // This is the BaseListAdapter flag that ManageAppsAdapter.refresh sets
                        // back to false.
                        adapter.selected = true;
                    }
                    if (!eventSink.closed || !eventSink.notifyActivity()) {
                        return;
                    }
                    // PkgChanged and PkgRemoved share one toast, AppLocationChanged and
                    // AppWndRefresh each get their own, and SortChanged or any other action shows
                    // none but still reaches startMoveApps.
                    if (!action.equals("com.lorsaza.gphone.app2sd.PkgChanged") && !action.equals("com.lorsaza.gphone.app2sd.PkgRemoved")) {
                        if (action.equals("com.lorsaza.gphone.app2sd.AppLocationChanged")) {
                            RootUtils.showToastResource(lifecycleActivity, 2131886129, 0);
                        }
                        else if (action.equals("com.lorsaza.gphone.app2sd.AppWndRefresh")) {
                            RootUtils.showToastResource(lifecycleActivity, 2131886878, 0);
                        }
                    }
                    else {
                        RootUtils.showToastResource(lifecycleActivity, 2131886798, 0);
                    }
                    fragment.startMoveApps();
                }
            }
        }
    }
}
