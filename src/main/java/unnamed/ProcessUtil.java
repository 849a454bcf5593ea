/*
 * Lazily caches the current process name and a short suffix derived from it in volatile statics,
 * filled under the class lock. initProcessInfo must run before processSuffix is read, and
 * getProcessName and initWebViewSafely both call it first. initWebViewSafely uses these values to
 * give each process its own WebView data directory or to disable WebView. Helpers for restarting
 * and killing the process sit alongside.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.List;

public abstract class ProcessUtil {

  public static volatile String processName;

  public static volatile String processSuffix;

  public static String getProcessName(Context context) {
    initProcessInfo(context);
    if (processName != null) {
      return processName;
    }
    synchronized (ProcessUtil.class) {
      return processName;
    }
  }

  public static void initProcessInfo(Context context) {
    // Double-checked locking. The volatile field publishes the name, and the recheck under the
    // lock keeps the lookup to one thread.
    if (processName == null) {
      synchronized (ProcessUtil.class) {
        if (processName == null) {
          String name = null;
          // From API 28 the platform returns the name directly. Older versions scan the running
          // processes for an entry whose pid matches this one.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
          } else {
            final int myPid = android.os.Process.myPid();
            final ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
              final List<ActivityManager.RunningAppProcessInfo> processes =
                  activityManager.getRunningAppProcesses();
              if (processes != null && processes.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                  if (info != null && info.processName != null && myPid == info.pid) {
                    name = info.processName;
                    break;
                  }
                }
              }
            }
          }
          processName = name;
          // An empty or unmatched lookup falls back to the package name, so processName is set
          // before the suffix step reads it.
          if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
          }
        }
      }
    }
    if (processSuffix == null) {
      synchronized (ProcessUtil.class) {
        if (processSuffix == null) {
          final String packageName = context.getPackageName();
          final String current = processName;
          // Example with package pkg.app: process pkg.app:remote gives ":remote", which becomes
          // "remote"; process pkg.app gives an empty rest, which becomes "main"; a name that does
          // not start with the package is used whole.
          if (current.startsWith(packageName)) {
            final String substring = current.substring(packageName.length());
            final String suffix =
                (substring.startsWith(":") || substring.startsWith(".")) ? substring.substring(1)
                    : substring;
            processSuffix = suffix.length() == 0 ? "main" : suffix;
          } else {
            processSuffix = processName;
          }
        }
      }
    }
  }

  /**
   * A null context counts as a match.
   */
  public static boolean isCurrentProcess(Context context) {
    if (context == null) {
      return true;
    }
    final String processName = getProcessName(context);
    return matchesProcess(context, processName);
  }

  public static boolean isMainProcess(Context context) {
    if (context == null) {
      return true;
    }
    final String processName = getProcessName(context);
    // The main process is the one whose name equals the package name.
    return processName.equals(context.getPackageName());
  }

  public static boolean initWebViewSafely(Context context, boolean killProcess) {
    boolean sharedFlag = false;
    // Resources count as usable only if the context, its resources and their configuration are all
    // non-null. Any exception while reading the string also marks them unusable.
    boolean correctResource = (context != null) && (context.getResources() != null)
        && (context.getResources().getConfiguration() != null);

    try {
      // 2131886226 is R.string.bl_disagree
      if (correctResource && context.getString(2131886226).length() == 0) {
        throw new Exception("get an empty text from R.string.bl_disagree!");
      }
    } catch (Exception ignored) {
      correctResource = false;
    }

    // With unusable resources and killProcess set, the process is killed before the flag is
    // recorded.
    if (correctResource) {
      sharedFlag = true;
    } else if (killProcess) {

      killProcess();
    }

    // Publishes the result to TypedHandler.sharedFlag under that class's lock.
    synchronized (TypedHandler.class) {
      TypedHandler.sharedFlag = sharedFlag;
    }


    if (sharedFlag) {
      // setDataDirectorySuffix exists only from API 28 and throws if WebView is already
      // initialized in this process, which the empty catch absorbs.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

        if (isCurrentProcess(context)) {

          initProcessInfo(context);
          String suffix;
          if (processSuffix != null) {
            suffix = processSuffix;
          } else {
            synchronized (ProcessUtil.class) {
              suffix = processSuffix;
            }
          }

          try {
            WebView.setDataDirectorySuffix(suffix);
          } catch (Throwable th) {
          }

        } else {

          try {
            // Blocks WebView use in this process; the call throws if WebView is already in use,
            // and that is absorbed.
            WebView.disableWebView();
          } catch (Throwable th2) {
          }
        }
      }
    }
    return sharedFlag;
  }

  /**
   * Restarts through the package's launch intent when one exists, otherwise through
   * ProcessPhoenix's default. Any failure is swallowed and the app keeps running.
   */
  public static void restartApp(final BaseWindowActivity activity) {
    try {
      final Intent intent =
          PackageUtils.getPackageManager(activity).getLaunchIntentForPackage(activity.getPackageName());
      if (intent != null) {
        ProcessPhoenix.triggerRebirth(activity, intent);
        return;
      }
      ProcessPhoenix.triggerRebirth(activity);
    } catch (Exception exc) {
    }
  }

  public static void killProcess() {
    try {
      final int myPid = android.os.Process.myPid();
      android.os.Process.killProcess(myPid);
      // Reached only if killProcess returns before the process dies; exit code 10 then ends the
      // VM.
      System.exit(10);
    } catch (Throwable th) {
    }
  }

  public static boolean matchesProcess(Context context, String processName) {
    // Returns true when either argument is null.
    if (context == null) {
      return true;
    } else if (processName == null) {
      return true;
    } else {
      final String packageName = context.getPackageName();
      return processName.equals(packageName) || processName.endsWith("");
    }
  }

  public static boolean isMainThread() {
    // True only when called on the main thread.
    return Looper.getMainLooper().isCurrentThread();

  }
}
