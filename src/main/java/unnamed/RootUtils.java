/*
 * Gathers static helpers for a root-aware Android app. They detect root and the SELinux mode, run
 * scripts through su, parse su's version output and show toasts. They also keep per-widget label
 * and size settings in SharedPreferences and move those settings when widget ids change. The rest
 * is coroutine glue that resumes or invokes continuations inside a thread context. Root facts are
 * cached in static fields: isSelinuxEnforcing and getSuVersion feed isSuVersionSupported, which
 * decides whether runSuWithContext passes a "-cn" context to runSuCommand, and ensureRootUid
 * builds on runSuWithContext.
 */
package unnamed;

import kotlin.Lazy;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.sqlite.SQLiteStatement;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import androidx.collection.MutableObjectLongMap;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;
import kotlin.Result.Failure;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;

public abstract class RootUtils {
   public static final WidgetUpdater lockPool = new WidgetUpdater(15);
   public static final ValueFactory2 rootShell = new ValueFactory2(1);
   /**
    * Index 0 caches the answer to "su -V" and index 1 the answer to "su -v"; null means not yet
    * asked, while an empty string means su was asked and no line matched.
    */
   public static final String[] suVersions = new String[]{null, null};
   public static Method packageHasActiveAdminsMethod;
   /**
    * Set before the lookup is tried, so a failed getMethod is not retried and
    * packageHasActiveAdminsMethod simply stays null.
    */
   public static boolean reflectionResolved;
   /**
    * Stays null until the first isDeviceRooted call, which fills it under the class lock.
    */
   public static Boolean rootedCache;
   public static Boolean selinuxEnforcing;
   /**
    * Powers of 1000, where index n from 1 up holds 1000^n and index 0 repeats the base, e.g.
    * decimalScales[3] = 1000000000.
    */
   public static final long[] decimalScales = new long[]{1000L, 1000L, 1000000L, 1000000000L, 1000000000000L, 1000000000000000L, 1000000000000000000L};
   /**
    * The same layout in powers of 1024, e.g. binaryScales[3] = 1073741824 = 1024^3 and
    * binaryScales[0] = binaryScales[1] = 1024.
    */
   public static final long[] binaryScales = new long[]{1024L, 1024L, 1048576L, 1073741824L, 1099511627776L, 1125899906842624L, 1152921504606846976L};

   /**
    * Runs su with only "exit" as its script and picks a line from the output. In code mode the
    * first line that parses as a positive int wins, so output "abc\n24" gives "24". In the other
    * mode the first line containing a dot wins. Synchronized so each cache slot is filled once.
    */
   public static synchronized String getSuVersion(boolean useVersionCode) {
      int index = !useVersionCode ? 1 : 0;

      if (suVersions[index] == null) {
         StringBuilder output = new StringBuilder(128);
         runSuCommand(new String[]{useVersionCode ? "-V" : "-v"}, "", output);
         String[] lines = output.toString().split("\n");

         String version = null;
         for (String line : lines) {
            if (!useVersionCode) {
               if (line.contains(".")) {
                  version = line;
                  break;
               }
            } else {
               try {
                  if (Integer.parseInt(line) > 0) {
                     version = line;
                     break;
                  }
               } catch (NumberFormatException e) {
               }
            }
         }

         // An empty string is stored on no match so the su probe is not repeated on later calls.
         suVersions[index] = version == null ? "" : version;
      }

      return suVersions[index];
   }

   /**
    * Returns true if "id" reports uid=0 (case-insensitive). Otherwise it logs the failure and
    * tries echoing a marker, and passes only if that exits with 0 and the marker comes back. The
    * builder ends up holding the output of the last command run.
    */
   public static boolean ensureRootUid(StringBuilder output) {
      int exitCode = runSuWithContext("id", output);
      if (!output.toString().toLowerCase(Locale.US).contains("uid=0")) {
         BaseApplication app = BaseApplication.instance;
         AppLogger.logMessage(ActivityProvider.current(), ConcatHashUtils.newBuilderWithInt(exitCode, "failed to get root permission(id), return code:", ", output:").append(output.toString()).append("$").toString());
         output.setLength(0);
         int echoCode = runSuWithContext("echo -BOC-", output);
         if (echoCode != 0 || !output.toString().contains("-BOC-")) {
            AppLogger.logMessage(ActivityProvider.current(), ConcatHashUtils.newBuilderWithInt(echoCode, "failed to get root permission(echo), return code:", ", output:").append(output.toString()).append("$").toString());
            return false;
         }
      }

      return true;
   }

   /**
    * The CLOSED_TOKEN marker is rejected through Assertions.fail. Any other value is cast.
    */
   public static final CountedSegment castSegment(Object value) {
      if (value != ViewBinder.CLOSED_TOKEN) {
         return (CountedSegment) value;
      }
      Assertions.fail("Does not contain segment");
      return null;
   }

   /**
    * Returns null for a null context or text, for a non-Application context that IsWndInvalid
    * rejects, or when makeText or show throws; otherwise it returns the shown toast, built on the
    * application context.
    */
   public static Toast showToast(Context context, int duration, String text) {
      if (context != null && text != null) {
         if (!(context instanceof Application) && blBaseGgFrgWnd.IsWndInvalid(context)) {
            return null;
         } else {
            Toast toast;
            try {
               toast = Toast.makeText(context.getApplicationContext(), text, duration);
               toast.show();
            } catch (Exception e) {
               return null;
            }

            return toast;
         }
      } else {
         return null;
      }
   }

   public static int maskedHash(int first, int second) {
      return ConcatHashUtils.combineHashes3(first, second, 31);
   }

   /**
    * Looks up a hidden DevicePolicyManager method by reflection once and reuses it. A missing
    * method, or any exception from the call (including unboxing a null result), yields false.
    */
   public static boolean hasActiveAdmins(DevicePolicyManager manager, String packageName) {
      if (!reflectionResolved) {
         reflectionResolved = true;

         try {
            Class[] parameterTypes = new Class[]{String.class};
            packageHasActiveAdminsMethod = DevicePolicyManager.class.getMethod("packageHasActiveAdmins", parameterTypes);
         } catch (Exception e) {
         }
      }

      Method method = packageHasActiveAdminsMethod;
      if (method != null) {
         try {
            return (Boolean) method.invoke(manager, packageName);
         } catch (Exception e) {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Double-checked caching: the answer is rooted when Build.TAGS contains "test-keys", when
    * hasSuBinary finds a file, or when either check command returns a non-empty list. Only a fully
    * negative run stores FALSE.
    */
   public static boolean isDeviceRooted() {
      if (rootedCache == null) {
         synchronized (RootUtils.class) {
            if (rootedCache == null) {
               String tags = Build.TAGS;
               if ((tags == null || !tags.contains("test-keys")) && !hasSuBinary()) {
                  ArrayList firstResult = CommandRunner.runCommand(RootCheckCommand.CHECK_SU_BINARY1.commandArgs);
                  if (firstResult != null && firstResult.size() != 0) {
                     rootedCache = Boolean.TRUE;
                  } else {
                     ArrayList secondResult = CommandRunner.runCommand(RootCheckCommand.CHECK_SU_BINARY2.commandArgs);
                     if (secondResult != null && secondResult.size() != 0) {
                        rootedCache = Boolean.TRUE;
                     } else {
                        rootedCache = Boolean.FALSE;
                     }
                  }
               } else {
                  rootedCache = Boolean.TRUE;
               }
            }
         }
      }
      return rootedCache;
   }

   /**
    * Reuses the one shared buffer, so callers must hold WidgetConfig.lock while building and using
    * a key; e.g. widgetId 7 with prefix "nw" gives "nw7".
    */
   public static String prefixedKey(int widgetId, String prefix) {
      StringBuffer buffer = WidgetConfig.lock;
      buffer.setLength(0);
      return buffer.append(prefix).append(widgetId).toString();
   }

   /**
    * A failed string lookup or any other exception is swallowed, and the method then returns null
    * like a null context does.
    */
   public static Toast showToastResource(Context context, int textResId, int duration) {
      if (context != null) {
         try {
            return showToast(context, duration, context.getString(textResId));
         } catch (Exception e) {
         }
      }

      return null;
   }

   /**
    * Starts "su" plus any extra args, with stderr merged into stdout. It splits commands on "&&"
    * into one trimmed line each, so "ls && id" becomes "ls\nid\nexit\n". Output lines are joined
    * with "\n" and no trailing newline. The result is the exit code, or -1 after an IO error or
    * interrupt.
    */
   public static int runSuCommand(String[] suArgs, String commands, StringBuilder output) {
      int exitCode = -1;
      BufferedWriter writer = null;
      BufferedReader reader = null;

      try {
         Process process;
         if (suArgs != null && suArgs.length != 0) {
            String[] command = new String[suArgs.length + 1];
            command[0] = "su";
            int target = 1;
            for (String arg : suArgs) {
               command[target] = arg;
               target++;
            }
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
         } else {
            process = new ProcessBuilder("su").redirectErrorStream(true).start();
         }

         StringBuilder script = new StringBuilder(128);
         if (commands.length() > 0) {
            for (String part : commands.split("&&")) {
               if (part != null) {
                  String trimmed = part.trim();
                  if (trimmed.length() > 0) {
                     script.append(trimmed);
                     script.append("\n");
                  }
               }
            }
         }
         // Without the closing exit the su shell would keep waiting for input, and the read loop
         // below would never see end of stream.
         script.append("exit\n");

         writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
         try {
            writer.write(script.toString());
            writer.flush();
         } catch (IOException e) {
         }

         // The caller's builder is cleared only once the process has started; if starting throws,
         // its old contents stay.
         output.setLength(0);
         reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
         int lineCount = 0;
         while (true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }

            if (lineCount != 0) {
               output.append("\n");
            }

            output.append(line);
            lineCount++;
         }
         reader.close();
         // Nulled after closing so the finally block does not close the reader a second time.
         reader = null;
         // Waiting happens only after the output is fully drained, so the process cannot stall on
         // a full output pipe.
         process.waitFor();
         exitCode = process.exitValue();
         process.destroy();
      } catch (InterruptedException e) {
         BaseApplication app = BaseApplication.instance;
         AppLogger.logException(ActivityProvider.current(), "run root cmd", e, false);
      } catch (IOException e) {
         BaseApplication app = BaseApplication.instance;
         AppLogger.logException(ActivityProvider.current(), "run root cmd", e, false);
      } finally {
         if (writer != null) {
            try {
               writer.close();
            } catch (Exception e) {
            }
         }

         if (reader != null) {
            try {
               reader.close();
            } catch (Exception e) {
            }
         }
      }

      return exitCode;
   }

   /**
    * Fills defaults first, then reads each value under the key prefix plus widgetId. The lock is
    * held because prefixedKey writes into the shared buffer that is the lock object.
    */
   public static WidgetConfig loadSettings(SharedPreferences preferences, int widgetId) {
      WidgetConfig config = new WidgetConfig();
      config.labelEnabled = true;
      config.labelSize = 1;
      config.labelText = "abcdefghijklmnopqrstuvwxyz.";
      config.widgetId = widgetId;
      synchronized (WidgetConfig.lock) {
         config.labelEnabled = preferences.getBoolean(prefixedKey(widgetId, "lb_e"), true);
         config.labelSize = preferences.getInt(prefixedKey(widgetId, "lb_s"), 1);
         String labelText = preferences.getString(prefixedKey(widgetId, "lb_l"), null);
         config.labelText = labelText != null ? labelText : "abcdefghijklmnopqrstuvwxyz.";
         config.normalWidth = preferences.getInt(prefixedKey(widgetId, "nw"), 0);
         config.normalHeight = preferences.getInt(prefixedKey(widgetId, "nh"), 0);
         config.expandedWidth = preferences.getInt(prefixedKey(widgetId, "xw"), 0);
         config.expandedHeight = preferences.getInt(prefixedKey(widgetId, "xh"), 0);
      }
      return config;
   }

   public static final boolean isSentinel(Object value) {
      return value == ViewBinder.CLOSED_TOKEN;
   }

   /**
    * When isSuVersionSupported holds, su is started with "-cn u:r:init:s0"; otherwise plain su
    * runs the commands.
    */
   public static int runSuWithContext(String commands, StringBuilder output) {
      String seContext;
      if (isSuVersionSupported()) {
         if (isSuVersionSupported()) {
            seContext = "u:r:init:s0";
         } else {
            seContext = null;
         }

         return runSuCommand(new String[]{"-cn", seContext}, commands, output);
      } else {
         return runSuCommand((String[]) null, commands, output);
      }
   }

   /**
    * Takes the finished state of task and turns it into a result, wrapping an exception in
    * Failure. In undispatched mode, delegate must be a DispatchedContinuation: its inner
    * continuation is resumed directly, with the thread context switched to countOrElement around
    * the call.
    */
   public static final void resumeWithResult(CancellableContinuationImpl task, Continuation delegate, boolean undispatched) {
      Object state = task.takeState$kotlinx_coroutines_core();
      Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
      Object result;
      if (exception != null) {
         result = new Failure(exception);
      } else {
         result = task.getSuccessfulResult$kotlinx_coroutines_core(state);
      }

      if (undispatched) {
         DispatchedContinuation wrapper = (DispatchedContinuation) delegate;
         Continuation inner = wrapper.continuation;
         Object countOrElement = wrapper.countOrElement;
         CoroutineContext context = inner.getContext();
         Object oldState = ObjectUtils.updateContext(context, countOrElement);
         UndispatchedCoroutine handle;
         if (oldState != ObjectUtils.NO_ELEMENTS) {
            handle = MiscUtils.prepareUndispatched(inner, context, oldState);
         } else {
            handle = null;
         }

         try {
            wrapper.continuation.resumeWith(result);
         } finally {
            // The old context is restored when there is no UndispatchedCoroutine handle, or when
            // the handle's clearThreadContext returns true.
            if (handle == null || handle.clearThreadContext()) {
               ObjectUtils.restoreContext(context, oldState);
            }

         }

      } else {
         delegate.resumeWith(result);
      }
   }

   /**
    * oldIds and newIds are parallel arrays, and newIds needs at least as many entries. Every old
    * config is read before any is saved, so saving under a new id cannot overwrite an old id that
    * is still unread. For example, old [3,5] and new [5,8] save 3's settings as 5 and 5's as 8,
    * then clear 3's.
    */
   public static void updateWidgetSettings(Context context, int[] oldIds, int[] newIds) {
      int count = oldIds.length;
      SharedPreferences preferences = context.getSharedPreferences("widget_find_apps", 0);
      SparseArray configs = new SparseArray<>();

      for (int oldId : oldIds) {
         configs.put(oldId, loadSettings(preferences, oldId));
      }

      for (int i = 0; i < count; ++i) {
         WidgetConfig config = (WidgetConfig) configs.get(oldIds[i]);
         config.widgetId = newIds[i];
         config.saveToPrefs(context);
      }

      for (int i = 0; i < count; ++i) {
         int oldId = configs.keyAt(i);
         // Old ids that reappear among the new ids are skipped, because their keys now hold
         // another widget's freshly saved settings.
         if (!CommonUtils.containsInt(newIds, oldId)) {
            WidgetConfig config = (WidgetConfig) configs.valueAt(i);
            // The previous loop set widgetId to the new id; it is set back to the old id before
            // clearPrefs.
            config.widgetId = oldId;
            WidgetConfig.clearPrefs(config, context);
         }
      }

   }

   /**
    * With a non-null cause, the statement is closed through PathBuilder.closeStatement, and any
    * failure there is added to cause as suppressed. Otherwise it is released by runtime type, and
    * unsupported types go to failUnsupported. Anything thrown is rethrown unchecked.
    */
   public static final void closeResource(SQLiteStatement statement, Throwable cause) {
      try {
         if (statement != null) {
            if (cause != null) {
               try {
                  PathBuilder.closeStatement(statement);
                  return;
               } catch (Throwable suppressed) {
                  AppUtils.addSuppressed(cause, suppressed);
                  return;
               }
            }

            if (statement instanceof AutoCloseable) {
               statement.close();
            } else if (statement instanceof ExecutorService) {
               ExecutorService service = (ExecutorService) statement;
               // The common pool is never shut down here; other executors are shut down and waited
               // for.
               if (service != ForkJoinPool.commonPool()) {
                  boolean terminated = service.isTerminated();
                  if (!terminated) {
                     service.shutdown();
                     boolean interrupted = false;
                     // Waits in one-day steps until the executor terminates. The first interrupt
                     // escalates to shutdownNow, and the interrupt flag is restored once waiting
                     // ends.
                     while (!terminated) {
                        try {
                           terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                           if (!interrupted) {
                              service.shutdownNow();
                              interrupted = true;
                           }
                        }
                     }

                     if (interrupted) {
                        Thread.currentThread().interrupt();
                     }
                  }
               }
            } else if (statement instanceof TypedArray) {
               ((TypedArray) statement).recycle();
            } else if (statement instanceof MediaMetadataRetriever) {
               ((MediaMetadataRetriever) statement).release();
            } else {
               if (!((Object) statement instanceof MediaDrm)) {
                  Assertions.failUnsupported();
                  return;
               }

               ((MediaDrm) (Object) statement).release();
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow rethrows thrown itself, checked or not, so the outer throw is never
         // reached.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Reads the first byte of the enforce file once and caches the answer. A missing file or a read
    * error counts as enforcing.
    */
   public static synchronized boolean isSelinuxEnforcing() {
      if (selinuxEnforcing == null) {
         boolean exists = new File("/sys/fs/selinux/enforce").exists();
         Boolean enforcing = null;
         if (exists) {
            try {
               InputStream stream = new FileInputStream("/sys/fs/selinux/enforce");
               try {
                  // '1' means enforcing
                  enforcing = stream.read() == 49;
               } finally {
                  stream.close();
               }
            } catch (Exception e) {
            }
         }

         selinuxEnforcing = enforcing == null ? Boolean.TRUE : enforcing;
      }

      return selinuxEnforcing;
   }

   /**
    * True only when SELinux is enforcing and the "-v" version splits on '.' or ':' into a numeric
    * major and minor. The minor is right-padded with zeros to four digits; a minor already four
    * digits or longer is left as is.
    */
   public static boolean isSuVersionSupported() {
      if (isSelinuxEnforcing()) {
         String version = getSuVersion(false);
         Object[] parsed = null;
         if (!TextUtils.isEmpty(version)) {
            String[] parts = version.split("[\\.:]");
            if (parts.length >= 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
               try {
                  int major = Integer.parseInt(parts[0]);
                  int minorLength = parts[1].length();
                  if (minorLength < 4) {
                     parts[1] = parts[1] + "0000".substring(0, 4 - minorLength);
                  }
                  int minor = Integer.parseInt(parts[1]);
                  boolean isSuperSu = parts.length == 3 && "SUPERSU".equals(parts[2].toUpperCase(Locale.US));
                  parsed = new Object[]{major, minor, isSuperSu};
               } catch (NumberFormatException e) {
               }
            }
         }

         if (parsed != null) {
            int major = (Integer) parsed[0];
            int minor = (Integer) parsed[1];
            // The checks reduce to a SUPERSU suffix, a major of exactly 2 and a padded minor below
            // 6700: "2.65:SUPERSU" gives 6500 and passes, while "2.67:SUPERSU" gives 6700 and
            // fails.
            if ((Boolean) parsed[2] && major <= 2 && major > 1 && (major != 2 || minor < 6700)) {
               return true;
            }
         }
      }
      return false;
   }

   public static boolean hasSuBinary() {
      try {
         String su = "su";
         String[] paths = new String[]{"/su/bin/" + su, "/system/bin/" + su, "/system/xbin/" + su, "/sbin/" + su, "/data/local/xbin/" + su, "/data/local/bin/" + su, "/system/sd/xbin/" + su, "/system/bin/failsafe/" + su, "/data/local/" + su, "/system/bin/.ext/" + su, "/system/usr/we-need-root/" + su, "/data/local/" + su};

         // The bound of 12 matches the array length; the first existing path returns true, and any
         // exception from the checks yields false.
         for (int i = 0; i < 12; ++i) {
            if ((new File(paths[i])).exists()) {
               return true;
            }
         }
      } catch (Exception e) {
      }

      return false;
   }

   /**
    * Switches the thread context to countOrElement and wraps completion in a ScopedContinuation. A
    * block that is not a BaseContinuationImpl gets an extra wrapper, chosen by whether the scoped
    * context is empty. The block is invoked with receiver, and the old context is restored even if
    * it throws.
    */
   public static final Object invokeInContext(CoroutineContext context, Object receiver, Object countOrElement, SuspendInvoker block, Continuation completion) {
      Object oldState = ObjectUtils.updateContext(context, countOrElement);

      Object result;
      try {
         ScopedContinuation scoped = new ScopedContinuation(completion, context);
         if (!(block instanceof BaseContinuationImpl)) {
            CoroutineContext scopedContext = scoped.getContext();
            BaseContinuationImpl wrapped;
            if (scopedContext == EmptyCoroutineContext.INSTANCE) {
               wrapped = new SuspendWrapper2(scoped);
            } else {
               wrapped = new StartContinuation(scoped, scopedContext);
            }

            RuntimeHelpers.checkFunctionArity(2, block);
            result = block.invoke(receiver, wrapped);
         } else {
            RuntimeHelpers.checkFunctionArity(2, block);
            result = block.invoke(receiver, scoped);
         }
      } finally {
         ObjectUtils.restoreContext(context, oldState);
      }

      return result;
   }

   /**
    * Mode is mapped by decrementChecked: 0 gives a SynchronizedLazy, 1 a ContinuationSpec and 2 a
    * UnsafeLazy, the last two with the KIND_NINE encoder. Any other ordinal reaches
    * throwCustomRuntime.
    */
   public static Lazy createContinuation(int mode, ResultSupplier supplier) {
      ApiLevelHelper encoder = ApiLevelHelper.KIND_NINE;
      int ordinal = PathBuilder.decrementChecked(mode);
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal == 2) {
               UnsafeLazy handle = new UnsafeLazy();
               handle.supplier = supplier;
               handle.encoder = encoder;
               return handle;
            } else {
               ErrorHelpers.throwCustomRuntime();
               return null;
            }
         } else {
            ContinuationSpec spec = new ContinuationSpec();
            spec.supplier = supplier;
            spec.encoder = encoder;
            return spec;
         }
      } else {
         // This is the only variant here that is built without the KIND_NINE encoder.
         return new SynchronizedLazy(supplier);
      }
   }

   /**
    * The cache size of each of the packages that the app list knows, by package name (getAdjustedSize
    * reads the cache, getCacheSize the data: see PackageSizeLoader.applyStats).
    */
   public static MutableObjectLongMap<String> getCacheSizes(Context context, java.util.List<String> packages) {
      PackageSizeCache cache = BaseApplication2.getInstance().packageSizeCache;
      // Read once per call, so every package in the result uses the same external-storage setting.
      boolean withExternal = PrefWnd.isExternalCacheAvailable(context);
      MutableObjectLongMap<String> sizes = new MutableObjectLongMap<>();
      for (String pkg : packages) {
         AppEntry entry = cache.getPackageOrLoad(pkg);
         // Packages for which getPackageOrLoad returns null are left out of the map rather than
         // stored as zero.
         if (entry != null) {
            sizes.set(pkg, entry.getAdjustedSize(withExternal, false));
         }
      }
      return sizes;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
