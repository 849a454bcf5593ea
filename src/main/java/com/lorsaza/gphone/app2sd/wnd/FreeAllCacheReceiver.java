/*
 * Broadcast receiver tied to one FreeAllCacheWnd that reacts to three actions. A status update
 * with a non-zero "su" extra refreshes the window's cache info. A clear-caches-finished broadcast
 * dismisses the shown indicator, switches the window to its cache list with a finished message,
 * starts a size calculation if none is running, and refreshes. An accessibility-service finish,
 * only while the window is waiting for it, brings the window back to the front and continues
 * clearing through accessibility.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;

import unnamed.AppCrashHandler;
import unnamed.AppSizeCalc;
import unnamed.RootUtils;

public final class FreeAllCacheReceiver extends BroadcastReceiver {
    public final FreeAllCacheWnd owner;
    public FreeAllCacheReceiver(FreeAllCacheWnd wnd) {
        owner = wnd;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        // An intent without an action can match none of the branches, so it is dropped.
        if (action == null) {
            return;
        }

        FreeAllCacheWnd wnd = owner;
        if ("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated".equals(action)) {
            int status = intent.getIntExtra("su", 0);
            if (0 != status) {
                wnd.refreshCacheInfo();
            }
        } else if ("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished".equals(action)) {
            FreeAllCacheWnd.ni.dismissIfShown(wnd);

            wnd.showCacheList = true;
            wnd.statusText = wnd.getString(R.string.clear_all_cache_finished);
            AppCrashHandler.isFeatureEnabled(wnd, "request to get pkgs size: clear cache finished");
            // A new size calculation starts only when none is running, so repeated finish
            // broadcasts don't start a second one.
            if (!AppSizeCalc.isRunning()) {
                RootUtils.showToastResource(wnd, R.string.sz_cal_in_progress, Toast.LENGTH_LONG);
                AppSizeCalc.startCalcSize(wnd);
            }
            wnd.refreshCacheInfo();
        } else if ("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished".equals(action)) {
            // Ignored unless the window is waiting for the accessibility service, so a finish
            // broadcast at any other time changes nothing.
            if (!wnd.awaitingAccessibility) {
                return;
            }
            boolean ok = intent.getBooleanExtra("sc", false);
            AppCrashHandler.isFeatureEnabled(ctx, "acs.ACTION_FINISHED received, " + (ok ? "succ" : "fail"));

            boolean defaultTurbo = AutoAccessSrvc.turboFlag;
            // CLEAR_TOP with SINGLE_TOP brings the existing window back to the front instead of
            // stacking a new instance, and clearing then continues on the owner window.
            Intent wndIntent = new Intent(wnd, FreeAllCacheWnd.class);
            wndIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            wnd.startActivity(wndIntent);
            wnd.clearCachesViaAccessibility();
        }
    }
}
