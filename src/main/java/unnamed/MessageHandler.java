/*
 * Handler bound to an activity. Its mode2 value, fixed at construction, picks which set of message
 * rules handleOtherMessage applies to the held activity. Most branches fetch the activity through
 * getActivity and do nothing when it is null, so messages that arrive after the activity is gone
 * are dropped. Message 100 mostly launches or opens something, 101 shows a message or handles a
 * package, and 102 advances a batch queue. The scheduleNotify message matches the 101 handling of
 * modes 1 and 2, and the requestAppPermission message matches that of mode 3.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.NotiWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

import java.util.ArrayList;
import java.util.Random;

public final  class MessageHandler extends HandlerCanceller {
   public static boolean active;
   public final int mode2;

   public MessageHandler(BaseWindowActivity activity, int mode) {
      super(activity);
      this.mode2 = mode;
   }

   public MessageHandler(FragmentActivity activity, boolean flag, int mode) {
      super(activity, flag);
      this.mode2 = mode;
   }

   public void scheduleNotify(String message, boolean withTitle) {
      // Any pending 101 message is dropped first, so rapid calls collapse into the last one: two
      // calls 100 ms apart show only the second message, 500 ms after it. arg1 carries withTitle
      // as 1 or 0.
      this.removeMessages(101);
      this.sendMessageDelayed(this.obtainMessage(101, withTitle ? 1 : 0, 0, message), 500L);
   }

   public void requestAppPermission(String pkgName) {
      // The held activity is cast to NotiWnd, so this helper fits only a handler attached to that
      // window.
      NotiWnd wnd = (NotiWnd)this.getActivity();
      if (wnd != null) {
         Bundle bundle = new Bundle();
         bundle.putString("pn", pkgName);
         // A 101 message carrying the package name, with arg1 left at 0, is posted only when
         // startRequestIfNeeded returns true; otherwise nothing is scheduled.
         if (RuntimePermissionsWnd.startRequestIfNeeded(wnd, null, 101, bundle, RuntimePermissionsWnd.getRequiredPermissions())) {
            this.sendMessageDelayed(this.obtainMessage(101, pkgName), 300L);
         }

      }
   }

   @Override
   public final void handleOtherMessage(Message msg) {
      int mode = this.mode2;
      // Locals shared by the branches: title stays null unless a branch sets it, and launchTarget
      // stays null when no launch class is known.
      int sw = 0;
      Class launchTarget = null;
      Bundle extras = null;
      String title = null;
      switch (mode) {
         case 0: {
            AppHostActivity activity = (AppHostActivity)this.getActivity();
            int what = msg.what;
            // Forwards to the next activity. The sw extra (0 when absent) and every extra of the
            // starting intent are passed on, and then this activity finishes.
            if (what == 100) {
               if (activity != null) {
                  ResultUtils.dispatchEvent(new JobRunnable(3));

                  // Any failure while launching or finishing is swallowed here.
                  try {
                     Intent intent = activity.getIntent();
                     if (intent != null) {
                        sw = intent.getIntExtra(AppHostActivity.swKey, 0);
                        extras = intent.getExtras();
                     }

                     AppHostActivity.launchActivity(activity, sw, extras);
                     activity.finish();
                  } catch (Throwable ignored) {
                  }
               }
            } else if (what == 101) {
               // In mode 0, message 101 kills the process even when the activity is already gone.
               ProcessUtil.killProcess();
            }
            return;
         }
         case 1: {
            int what = msg.what;
            if (what == 100) {
               Activity activity = this.getActivity();
               if (activity != null) {
                  String pkgName = (String)msg.obj;
                  boolean turbo = AutoAccessSrvc.turboFlag;
                  // Opens the app's info screen with msg.arg1 passed through. Text describing the
                  // outcome goes to AppCrashHandler.isFeatureEnabled, and its result is dropped.
                  AppCrashHandler.isFeatureEnabled(activity,
                        "acs: open App Info window, success="
                        + AppListHelper.openAppInfoWithTip(activity, null, pkgName, -1, true, false, true, msg.arg1, null) + ", for "
                        + pkgName);
               }
            } else if (what == 101) {
               Context context = this.getActivity();
               if (context != null) {
                  // When arg1 is non-zero, the string resource becomes the title; otherwise title
                  // stays null.
                  boolean withTitle = msg.arg1 != 0;
                  String message = (String)msg.obj;
                  if (withTitle) {
                     title = context.getString(2131886231);
                  }

                  // Only a FragmentActivity gets the dialog; for any other context nothing is
                  // shown.
                  if (context instanceof FragmentActivity) {
                     DialogUtils.showMessage((FragmentActivity)context, title, message);
                  } else {
                     int ignored = DialogUtils.requestCode;
                  }
               }
            } else if (what == 102) {
               // Message 102 asks the BatchClearCacheWnd to process its queue.
               BatchClearCacheWnd wnd = (BatchClearCacheWnd)this.getActivity();
               if (wnd != null) {
                  wnd.processQueue();
               }
            }
            return;
         }
         case 2: {
            int what = msg.what;
            if (what == 100) {
               Activity activity = this.getActivity();
               if (activity != null) {
                  String pkgName = (String)msg.obj;
                  boolean turbo = AutoAccessSrvc.turboFlag;
                  // Same as the mode 1 handling of 100, but the outcome is not reported.
                  AppListHelper.openAppInfoWithTip(activity, null, pkgName, -1, true, false, true, msg.arg1, null);
               }
            } else if (what == 101) {
               BatchTaskListActivity activity = (BatchTaskListActivity)this.getActivity();
               if (activity != null) {
                  boolean withTitle = msg.arg1 != 0;
                  String message = (String)msg.obj;
                  // The title is the string resource when arg1 is non-zero, and null otherwise,
                  // because title is never set in this branch.
                  activity.showError(withTitle ? activity.getString(2131886231) : title, message);
               }
            } else if (what == 102) {
               BatchTaskListActivity activity = (BatchTaskListActivity)this.getActivity();
               if (activity != null) {
                  activity.processNextPkg();
               }
            }
            return;
         }
         case 3: {
            NotiWnd wnd = (NotiWnd)this.getActivity();
            if (wnd != null) {
               int what = msg.what;
               if (what == 100) {
                  Random random = BaseApplication2.random;
                  Class launchClass = NetworkUtils.getInstance().launchClass;
                  if (launchClass != null) {
                     launchTarget = launchClass;
                  }

                  // With no launch class, no activity starts, but finishAndLaunch(false) still
                  // runs.
                  if (launchTarget != null) {
                     wnd.startActivity(new Intent(wnd, launchTarget));
                  }
                  wnd.finishAndLaunch(false);
               } else if (what == 101) {
                  String pkgName = (String)msg.obj;
                  // An empty package name falls straight back to message 100, the finish path.
                  if (TextUtils.isEmpty(pkgName)) {
                     wnd.handler.sendEmptyMessage(100);
                  } else if (PrefWnd.isRootAppMoverEnabled(wnd)) {
                     String func = RootFuncWnd.EXTRA_FUNC;
                     ArrayList pkgNames = new ArrayList(1);
                     pkgNames.add(pkgName);
                     RootFuncWnd.startAppMover(wnd, null, pkgNames, true, 10000);
                  } else if (!AppListHelper.openAppInfoWithTip(wnd, null, pkgName, 10000, false, wnd.showTips, true, 0, null)) {
                     wnd.handler.sendEmptyMessage(100);
                  }
               } else if (what == 102) {
                  String missingPkg = (String)msg.obj;
                  // Both the window's package name and the missing package must be non-empty;
                  // otherwise the message is ignored.
                  if (!TextUtils.isEmpty(wnd.packageName) && !TextUtils.isEmpty(missingPkg)) {
                     AboutWnd.startWithMissingApp(wnd, null, true, msg.arg1, missingPkg, wnd.packageName, 100);
                  }
               }
            }
            return;
         }
         default:
            // Every other mode handles only message 100. It marks the TaskHost pending before
            // calling onStart2, so onStart2 sees the flag already set.
            if (msg.what == 100) {
               TaskHost host = (TaskHost)this.getActivity();
               if (host != null) {
                  host.pending = true;
                  host.onStart2();
               }
            }
            return;
      }

   }
}
