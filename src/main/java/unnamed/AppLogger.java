package unnamed;

import android.content.Context;
import android.os.StatFs;
import android.util.Log;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The app log. Messages go to the custom store when one is set and enabled, else to the default
 * store, a file-backed log (LocaleManager2 of kind 4). Also holds a few coroutine-scope and
 * storage-size helpers.
 */
public final class AppLogger {
    public static final AppLogger INSTANCE = new AppLogger();
    public static final String TAG = "AppMgr";

    public static volatile LocaleManager2 customStore;
    public static volatile LocaleManager2 logger;
    public static volatile boolean customStoreDisabled;
    public static final LocaleManager2 defaultStore = new IntTask(4);
    public static final LocaleManager2 defaultLogger = defaultStore;

    public static Object scanHandler;
    public static Object idleHandler;

    private AppLogger() {
    }

    public static String tag() {
        return TAG;
    }

    public static BaseApplication2 getContext() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getCrashHandler() {
        return BaseApplication2.instance;
    }

    public static boolean isLoggingEnabled() {
        return defaultStore != null;
    }

    public static boolean isLoggable() {
        return isLoggingEnabled();
    }

    public static boolean isCustomStoreDisabled() {
        return customStoreDisabled;
    }

    public static boolean isDisabled() {
        return customStoreDisabled;
    }

    private static LocaleManager2 store() {
        LocaleManager2 custom = customStore != null ? customStore : logger;
        if (custom != null && !customStoreDisabled) {
            return custom;
        }
        return defaultStore;
    }

    /**
     * Writes one line; a throwable adds its stack trace, detailed or short.
     */
    public static synchronized boolean write(Context context, String message, Throwable t, boolean detailed) {
        if (context == null) {
            return false;
        }
        BaseApplication app = context.getApplicationContext() instanceof BaseApplication
                ? (BaseApplication) context.getApplicationContext() : BaseApplication.instance;
        try {
            if (app != null) {
                return store().logMessage(app, message, t, detailed);
            }
            return store().logMessageWithContext(context, message, t, detailed);
        } catch (Throwable e) {
            Log.w(TAG, message, t);
            return false;
        }
    }

    public static void log(Context context, String message) {
        write(context, message, null, false);
    }

    public static void logMessage(Context context, String message) {
        write(context, message, null, false);
    }

    public static void logDebug(Context context, String message) {
        write(context, message, null, false);
    }

    public static void warn(Context context, String message) {
        write(context, message, null, false);
    }

    public static void logError(Context context, String message) {
        write(context, message, null, false);
    }

    public static void logError(Context context, String message, Throwable t, boolean detailed) {
        write(context, message, t, detailed);
    }

    public static void logError(String message, Throwable t) {
        write(BaseApplication.instance, message, t, false);
    }

    public static void logException(Context context, String message, Throwable t, boolean detailed) {
        write(context, message, t, detailed);
    }

    public static void error(Context context, String message, Throwable t, boolean detailed) {
        write(context, message, t, detailed);
    }

    public static void e(String message, Throwable t) {
        write(BaseApplication.instance, message, t, false);
    }

    public static void reportException(String message, Throwable t) {
        write(BaseApplication.instance, message, t, true);
    }

    /**
     * Writes the line with a time after it (the log's "-time" suffix), e.g. when a work was
     * scheduled or will run.
     */
    public static synchronized void logDuration(Context context, String task, long time) {
        ((MmkvLogger) store().value).writeLine(context, task, time);
    }

    /**
     * Logs the category line and reports whether it was written.
     */
    public static boolean isEnabledFor(Context context, String category) {
        return write(context, category, null, false);
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean toBooleanValue(Boolean value) {
        return value != null && value;
    }

    public static boolean isEnabled(Boolean value) {
        return value != null && value;
    }

    public static long getTotalBytes(StatFs stat) {
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /**
     * Built-in storage (the data partition, or emulated storage on it) gives its size as sold, as getFreeBytes.
     */
    public static long totalBytes(StatFs stat) {
        return getFreeBytes(stat);
    }

    public static long totalBytesLegacy(StatFs stat) {
        return (long) stat.getBlockCount() * (long) stat.getBlockSize();
    }

    /**
     * Emulated storage shares its blocks with the data partition; its size is the partition's size as sold.
     */
    public static long getTotalBytesEmulated(StatFs stat) {
        return getFreeBytes(stat);
    }

    /**
     * The volume's size as sold, its total taken to a size step (the device report prints it beside a
     * total, as it does AndroidUtils.roundUpSize of a files folder's total; StoragePaths takes it as the
     * data partition's size).
     */
    public static long getFreeBytes(StatFs stat) {
        return AndroidUtils.roundUpSize(getTotalBytes(stat));
    }

    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope attach(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void cancelScope(CoroutineScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }

    /**
     * Runs block in a child scope and returns when it and all its children are done.
     */
    public static Object runScoped(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    /** An animated number of a transform (rotation, opacity range, skew). */
    public static ListBackedValue parseAnimatable(JsonReader2 reader, AnimationComposition composition, boolean isDp) {
        return AnimatableValueParser.parseFloat(reader, composition, isDp);
    }

    /** An animated whole number of a transform (opacity). */
    public static AdapterFactory2 parseAnimatableAdapter(JsonReader2 reader, AnimationComposition composition) {
        return AnimatableValueParser.parseInteger(reader, composition);
    }
}
