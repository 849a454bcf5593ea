/*
 * Keeps the main thread's looper running after uncaught exceptions, and adds static helpers for
 * logging, theming, coroutine dispatchers and HTTP status-line parsing. init must run first. It
 * stores the host, picks a frame timer by SDK level and hooks the callback of ActivityThread's
 * main Handler by reflection; only if that works does it install the default uncaught exception
 * handler. reportFatal hands off to runMainLoop, which sets shuttingDown and re-enters Looper.loop
 * forever, passing each throwable to handleUncaughtException. setCollectionEnabled and
 * flushLogsToFile choose between AppLogger's custom and default stores by the same rule.
 */
package unnamed;

import dramerex.gq0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.common.base.Splitter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public abstract class AppCrashHandler {
  /**
   * Enable or disable log collection.
   * @param enabled true to enable; otherwise disable
   */
  public static synchronized void setCollectionEnabled(boolean enabled) {
    // Nothing changes while logging as a whole is off, so a call made then has no later effect.
    if (!AppLogger.isLoggingEnabled()) {
      return;
    }
    final MmkvLogger logger;
    // The custom store is used when it exists and is not disabled; otherwise the default store is
    // used.
    if (AppLogger.customStore != null && !AppLogger.isCustomStoreDisabled()) {
      logger = (MmkvLogger) AppLogger.customStore.value;
    } else {
      logger = (MmkvLogger) AppLogger.defaultStore.value;
    }
    // Holding the logger's monitor orders this write with any code that synchronizes on the same
    // logger instance.
    synchronized (logger) {
      logger.disabled = !enabled;
    }
  }
  /**
   * True for every byte except 0x80 to 0xBF (signed -128 to -65), the UTF-8 continuation range;
   * for example 0x41 gives true and 0x85, signed -123, gives false.
   */
  public static boolean isTrailingByte(byte b) {
    return b > -65;
  }
  public static void init(AppGroupHost crashHandler) {
    if (!HiddenApiExemptor.isHiddenApiAccessible()) {
      return;
    }
    // Repeat calls return here, so only the first host passed is kept.
    if (AppCrashHandler.initialized) {
      return;
    }
    // The flag is set before the reflective install, so later calls never retry an install that
    // failed.
    AppCrashHandler.initialized = true;
    AppCrashHandler.uncaughtHandler = crashHandler;
    // SDK 28 and up gets TypedHandler(12), 26 to 27 ApiLevelHelper(11), 24 to 25 TypedHandler(11),
    // and anything lower ApiLevelHelper(10).
    final int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 28) {
      AppCrashHandler.frameTimer = new TypedHandler(12);
    } else if (sdkInt >= 26) {
      AppCrashHandler.frameTimer = new ApiLevelHelper(11);
    } else if (sdkInt == 25 || sdkInt == 24) {
      AppCrashHandler.frameTimer = new TypedHandler(11);
    } else {
      AppCrashHandler.frameTimer = new ApiLevelHelper(10);
    }
    try {
      installMainHandlerCallback();
    } catch (Throwable ignored) {
      // On any reflection failure, init stops before the default uncaught exception handler is
      // set.
      return;
    }
    Thread.setDefaultUncaughtExceptionHandler(new CrashFilterHandler(0));
  }
  /** Writes the message to the app log; the result is Unit, as a suspend block's last value. */
  public static Object log(Context context, String message) {
    AppLogger.log(context, message);
    return UnitValue.INSTANCE;
  }

  public static synchronized boolean isFeatureEnabled(Context context, String category) {
    return AppLogger.isEnabledFor(context, category);
  }

  public static BatchTaskerCache getActiveTasker() {
    return (BatchTaskerCache) BgBatchTaskerSrvc.handlerContext.getValue();
  }
  public static synchronized String collectLogs(Context context) {
    String logs = "";
    if (context == null) {
      return logs;
    }
    // Only the default store is read here, unlike flushLogsToFile; a null store leaves the empty
    // string.
    LocaleManager2 instance = AppLogger.defaultStore;
    if (instance != null) {
      logs = ((MmkvLogger) instance.value).readAll(context);
    }
    return logs;
  }
  public static synchronized File flushLogsToFile(Context context) {
    if (context == null || !AppLogger.isLoggingEnabled()) {
      return null;
    }
    if (AppLogger.customStore != null && !AppLogger.isCustomStoreDisabled()) {
      return AppLogger.customStore.writeLogToFile(context);
    }
    return AppLogger.defaultStore.writeLogToFile(context);
  }
  public static void reportFatal(Throwable throwable) {
    if (uncaughtHandler == null) {
      return;
    }
    // Once runMainLoop has set shuttingDown, later fatal reports are ignored.
    if (shuttingDown) {
      return;
    }
    final var thread = Looper.getMainLooper().getThread();
    // Errors from the notification are swallowed so runMainLoop is still reached; its loop has no
    // exit, so this method does not return normally.
    try {
      if (BaseApplication.isCreated()) {
        ActivityProvider.getInstance().onUncaughtException(thread, throwable);
      }
    } catch (Throwable ignored) {}
    runMainLoop();
  }
  public static synchronized void logError(Context context, String details,
      Throwable error) {
    AppLogger.logError(context, details, error, false);
  }
  public static synchronized void logDuration(Context context, String task,
      long time) {
    AppLogger.logDuration(context, task, time);
  }
  public static final CoroutineDispatcher toListeningExecutor(Executor executor) {
    // An AppExecutor that already carries a dispatcher reuses it; any other executor gets a new
    // wrapper from ExecutorsKt.from on each call.
    var extras = executor instanceof AppExecutor ? (AppExecutor) executor : null;
    if (extras != null) {
      var existingExecutor = extras.dispatcher;
      if (existingExecutor != null) {
        return existingExecutor;
      }
    }
    return ExecutorsKt.from(executor);
  }
  public static void handleUncaughtException(Throwable throwable) {
    if (throwable != null && uncaughtHandler != null) {
      final var trace = throwable.getStackTrace();
      if (trace != null) {
        // Walks from the outermost frame inward, and the check below limits the walk to 20 frames;
        // a 50-frame trace checks indices 49 down to 30.
        for (int i = trace.length - 1; i > -1; --i) {
          if (trace.length - i > 20) {
            break;
          }
          var element = trace[i];
          if (!"android.view.Choreographer".equals(element.getClassName())) {
            continue;
          }
          if (!"Choreographer.java".equals(element.getFileName())) {
            continue;
          }
          if (!"doFrame".equals(element.getMethodName())) {
            continue;
          }
          // Only a throwable raised through Choreographer.doFrame reaches the host's target, with
          // the main thread as the thread argument; other throwables get no handling here and
          // runMainLoop carries on.
          var handler = uncaughtHandler;
          try {
            synchronized (AppGroupHost.class) {
              var exceptionHandler = (Thread.UncaughtExceptionHandler) handler.target;
              if (exceptionHandler != null) {
                exceptionHandler.uncaughtException(Looper.getMainLooper().getThread(), throwable);
              }
            }
            // Returns after the first matching frame, whether or not the target handler throws.
            return;
          } catch (Throwable ignored) {
            return;
          }
        }
      }
    }
  }
  /**
   * The action bar's themed context decides first; otherwise a color attribute decides, and a
   * color of 0 (unset or failed lookup) falls back to the boolean attribute on the activity,
   * default true.
   */
  public static final boolean isLightTheme(Activity activity) {
    if (activity instanceof AppCompatActivity) {
      var actionBar = ((AppCompatActivity) activity).getSupportActionBar();
      if (actionBar != null) {
        final var context = actionBar.getThemedContext();
        if (context != null) {
          return ThemeAttributes.getBoolean(
              2130969378, context, true);
        }
      }
    }
    int color = 0;
    try {
      color = ThemeAttributes.getColor(activity, 2130969260, 0);
    } catch (Exception ignored) {}
    if (color == 0) {
      return ThemeAttributes.getBoolean(2130969378, activity, true);
    }
    if (ActivityProvider.isDarkColor(color)) {
      return false;
    }
    return true;
  }
  public static void runMainLoop() {
    // Set first so that reportFatal ignores reports once the loop is being kept alive.
    AppCrashHandler.shuttingDown = true;
    if (uncaughtHandler != null) {
      try {
        // JobRunnable(2) is posted with a 1000 ms delay only when init has stored a host; posting
        // errors are ignored.
        ResultUtils.postWithDelay(new JobRunnable(2), 1000L);
      } catch (Throwable ignored) {}
    }
    // Keep the main looper alive after a crash on it
    while (true) {
      try {
        // Each throw out of Looper.loop is handled and the loop is re-entered.
        Looper.loop();
      } catch (Throwable throwable) {
        handleUncaughtException(throwable);
      }
    }
  }
  public static final int getThemeColor(blBaseGgFrgWnd fragment) {
    try {
      // Falls back from the first attribute to the second and then to gray; any exception also
      // yields gray.
      return ThemeAttributes.getColor(
          fragment, 2130969267,
          ThemeAttributes.getColor(fragment, 2130968925, Color.GRAY));
    } catch (Exception ignored) {
      return Color.GRAY;
    }
  }
  public static void installMainHandlerCallback() throws ClassNotFoundException,
      IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
    final Class<?> clazz = Class.forName("android.app.ActivityThread");
    final Method method = clazz.getDeclaredMethod("currentActivityThread", null);
    final Object result = method.invoke(null, null);
    Field field = clazz.getDeclaredField("mH");
    field.setAccessible(true);
    final android.os.Handler value = (Handler) field.get(result);
    field = android.os.Handler.class.getDeclaredField("mCallback");
    field.setAccessible(true);
    // Handler.dispatchMessage asks mCallback before handleMessage for messages without their own
    // Runnable, so MainHandlerCallback sees those first; any callback set earlier is replaced.
    field.set(value, new MainHandlerCallback(value));
  }

  public static Object fetchAsync(Context context, String category, kotlin.coroutines.Continuation continuationBase) {
    // A null category returns null at once, without starting the job.
    if (category == null) {
      return null;
    }
    return CoroutineLauncher.withContext(AppDispatchers.defaultContext, new ResumableJob(category, context, null, 13), continuationBase);
  }
  public static String getInvisibilityReason(View view) {
    // Checks run in a fixed order and the first failure wins, so a detached view that is also GONE
    // reports notAttached; null means none applies.
    if (view.isAttachedToWindow() == false) {
      return "notAttached";
    }
    final int visibility = view.getVisibility();
    if (visibility == View.GONE) {
      return "viewGone";
    }
    if (visibility == View.INVISIBLE) {
      return "viewInvisible";
    }
    if (visibility != View.VISIBLE) {
      return "viewNotVisible";
    }
    if (view.getAlpha() == 0) {
      return "viewAlphaZero";
    }
    return null;
  }

  public static void logDebug(String message) {
    Splitter splitter = gq0.a;
    gq0.b("4: ".concat(message));
  }

  public static StatusLine parseStatusLine(String statusLine) throws ProtocolException {
    Protocol protocol;
    int codeStart;
    // Accepts HTTP/1.0 or HTTP/1.1 with the code at index 9, or ICY (treated as HTTP/1.0) with the
    // code at index 4; for example, "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK".
    if (StringUtils.startsWithIgnoreCase(statusLine, "HTTP/1.", false)) {
      codeStart = 9;
      if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
        throw new ProtocolException(ObjectUtils.prependMessage(statusLine, "Unexpected status line: "));
      }
      // Index 7 holds the minor version digit, and only 0 and 1 are accepted.
      final char c = statusLine.charAt(7);
      if (c == '0') {
        protocol = Protocol.HTTP_1_0;
      } else if (c == '1') {
        protocol = Protocol.HTTP_1_1;
      } else {
        throw new ProtocolException(ObjectUtils.prependMessage(statusLine, "Unexpected status line: "));
      }
    } else {
      if (!StringUtils.startsWithIgnoreCase(statusLine, "ICY ", false)) {
        throw new ProtocolException(ObjectUtils.prependMessage(statusLine, "Unexpected status line: "));
      }
      protocol = Protocol.HTTP_1_0;
      codeStart = 4;
    }
    // The three code characters must be present, so "HTTP/1.1 20" (length 11, below 12) fails
    // here.
    if (statusLine.length() < codeStart + 3) {
      throw new ProtocolException(ObjectUtils.prependMessage(statusLine, "Unexpected status line: "));
    }
    int code;
    try {
      code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
    } catch (final NumberFormatException e) {
      throw new ProtocolException(ObjectUtils.prependMessage(statusLine, "Unexpected status line: "));
    }
    String message = "";
    // A line ending right after the code, such as "ICY 200", yields an empty message.
    if (statusLine.length() > codeStart + 3) {
      // The status code must be followed by a space before the message
      if (statusLine.charAt(codeStart + 3) != ' ') {
        throw new ProtocolException(ObjectUtils.prependMessage(statusLine, "Unexpected status line: "));
      }
      message = statusLine.substring(codeStart + 4);
    }
    return new StatusLine(protocol, code, message);
  }


  /**
   * Set by runMainLoop and checked by reportFatal.
   */
  public static boolean shuttingDown = false;
  public static boolean initialized = false;
  /**
   * Stored by init; while it is null, reportFatal returns early and handleUncaughtException
   * forwards nothing.
   */
  public static AppGroupHost uncaughtHandler = null;
  public static MessageListener frameTimer = null;
  public static final TaggedString REMOVED_TASK = new TaggedString("REMOVED_TASK");
  public static final TaggedString CLOSED_EMPTY = new TaggedString("CLOSED_EMPTY");
  public static final ValueFactory workerPool = new ValueFactory(11);
  public static final ValueFactory2 ioPool = new ValueFactory2(7);
}
