/*
 * Broadcast receiver bound to one ManageAllAppsFrg that reacts to a set of custom action strings.
 * It does nothing when the intent has no action or the fragment has no activity. A
 * clear-cache-finished action dismisses FreeAllCacheWnd if shown, may show a banner and posts
 * message 130 to the fragment's handler. A status update whose extra su is 2 shows pending free
 * cache. The other actions mark the adapter, pick a toast and schedule a refresh when the event
 * sink allows it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd;

public final class AppActionReceiver extends BroadcastReceiver {
   public final ManageAllAppsFrg fragment;

   public AppActionReceiver(ManageAllAppsFrg fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Read once per broadcast; its closed flag and the result of notifyActivity decide whether
      // any user-visible work below happens.
      EventSink eventSink = this.fragment.eventSink;
      String action = intent.getAction();
      if(action != null) {
         FragmentActivity activity = this.fragment.getActivity();
         if(activity != null) {
            if(action.equals("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished")) {
               // Unlike the later branches, this one checks only notifyActivity and not closed.
               if(eventSink.notifyActivity()) {
                  FreeAllCacheWnd.ni.dismissIfShown(this.fragment.getActivity());
                  // The banner dialog is shown only while the fragment is resumed.
                  if(this.fragment.isResumed()) {
                     NativeBannerDialog.showDialog(activity, this.fragment.getString(2131886433));
                  }

                  AppCrashHandler.isFeatureEnabled(activity, "request to get pkgs size: clear cache finished(manage apps)");
                  this.fragment.handler.sendEmptyMessageDelayed(130, 60L);
               }
               // Returns whether or not notifyActivity allowed the work, so this action never
               // reaches the refresh steps below.
               return;
            }

            if(action.equals("com.lorsaza.gphone.app2sd.AppWndRefresh")) {
               ManageAllAppsFrg fragment = this.fragment;
               // Clearing the adapter here also means the adapter-selected step below is skipped
               // for this action.
               fragment.adapter = null;
               fragment.appCache.reset();
            } else if(!action.equals("com.lorsaza.gphone.app2sd.SortChanged") && !action.equals("com.lorsaza.gphone.app2sd.PkgChanged") && !action.equals("com.lorsaza.gphone.app2sd.PkgRemoved") && action.equals("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated")) {
               // Short-circuit order: notifyActivity is called only when su is 2 and the sink is
               // closed; a missing su extra reads as 0 and fails the test.
               if(intent.getIntExtra("su", 0) == 2 && eventSink.closed && eventSink.notifyActivity()) {
                  ManageAllAppsFrg.showPendingFreeCache(this.fragment);
               }

               return;
            }

            if(this.fragment.adapter != null) {
               this.fragment.adapter.selected = true;
            }

            if(eventSink.closed && eventSink.notifyActivity()) {
               // PkgChanged and PkgRemoved share one toast, AppLocationChanged and AppWndRefresh
               // each get their own, and any other action, such as SortChanged, shows no toast but
               // still schedules a refresh.
               if(!action.equals("com.lorsaza.gphone.app2sd.PkgChanged") && !action.equals("com.lorsaza.gphone.app2sd.PkgRemoved")) {
                  if(action.equals("com.lorsaza.gphone.app2sd.AppLocationChanged")) {
                     RootUtils.showToastResource(activity, 2131886129, 0);
                  } else if(action.equals("com.lorsaza.gphone.app2sd.AppWndRefresh")) {
                     RootUtils.showToastResource(activity, 2131886878, 0);
                  }
               } else {
                  RootUtils.showToastResource(activity, 2131886798, 0);
               }

               this.fragment.scheduleRefresh();
            }
         }
      }
   }
}
