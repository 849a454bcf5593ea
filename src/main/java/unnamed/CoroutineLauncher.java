/*
 * Starts coroutines through BuildersKt, choosing context and start mode from a bit mask, and joins
 * coroutine contexts through several methods that all merge the right-hand elements into the left.
 * runBlocking bridges blocking callers and keeps the interrupt flag. The picture-in-picture checks
 * combine a device feature, the app-op and the package's activity flags. dateFormat shares one
 * formatter under the class lock, while the backup report builds its own from the agent's
 * preferences.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Starts coroutines the way compiled Kotlin does (launch with a default-argument mask), joins
 * coroutine contexts, and answers a few picture-in-picture questions.
 */
public final class CoroutineLauncher {
    /**
     * Set from the HDMI audio plug state: 1 unplugged, 2 plugged.
     */
    public static volatile int maxDepth;

    /**
     * Created on the first dateFormat(long) call and read or written only inside that synchronized
     * method, so the class lock guards it.
     */
    private static SimpleDateFormat dateFormat;

    private CoroutineLauncher() {
    }

    private static CoroutineStart start(int start) {
        // Takes the index as an ordinal of CoroutineStart, so 0 is DEFAULT and 1 is LAZY; an index
        // outside the enum throws ArrayIndexOutOfBoundsException.
        return CoroutineStart.values()[start];
    }

    /**
     * mask bit 1: no context given, bit 2: default start.
     */
    @SuppressWarnings("unchecked")
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        // Example: mask 3 gives the empty context and DEFAULT, so both the context and start
        // arguments are ignored; mask 0 uses both as given.
        CoroutineContext ctx = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart mode = (mask & 2) != 0 ? CoroutineStart.DEFAULT : start(start);
        return BuildersKt.launch(scope, ctx, mode, block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // OR-ing in 2 always selects DEFAULT, so the 0 passed as start is never looked up; bit 1
        // from the caller still decides the context.
        return launch(scope, context, 0, block, mask | 2);
    }

    public static Job launchWithMode(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    @SuppressWarnings("unchecked")
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    @SuppressWarnings("unchecked")
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        // On interruption the flag is set again before wrapping, so code further up still sees the
        // thread as interrupted; the wrapper is unchecked because this method declares no
        // exceptions.
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public static Object runBlocking(Function2 block) {
        return runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    public static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        return CoroutineContext.DefaultImpls.plus(context, other);
    }

    public static CoroutineContext plusContext(CoroutineContext context, CoroutineContext other) {
        return CoroutineContext.DefaultImpls.plus(context, other);
    }

    public static CoroutineContext combineContexts(CoroutineContext context, CoroutineContext other) {
        return CoroutineContext.DefaultImpls.plus(context, other);
    }

    public static CoroutineContext combine(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    /**
     * The last value reached, not end itself: start 1, end 9, step 3 walks 1, 4, 7 and gives 7,
     * while end 10 gives 10.
     */
    public static int progressionLast(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    /**
     * BuildersKt.kt's formatTimestamp (that file is left out): one shared format, used only under this class's lock
     * (SimpleDateFormat is not thread-safe).
     */
    public static synchronized String dateFormat(long time) {
        // Format(Object) takes the boxed long as epoch milliseconds.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        }
        return dateFormat.format(time);
    }

    public static boolean isPipSupported(Context context) {
        // Only the device feature; whether any app declares support is checked by hasPipActivity.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public static boolean isPipAllowed(Context context, String packageName) {
        // The app-op query is used only from Android 8 on.
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops == null) {
            return false;
        }
        try {
            // Uses this process's uid; modes other than MODE_ALLOWED, such as ignored or default,
            // count as not allowed, and any failure also gives false.
            return ops.checkOpNoThrow("android:picture_in_picture", Process.myUid(), packageName) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether the package has an enabled activity that supports picture-in-picture (from Android 8 on).
     */
    public static boolean hasPipActivity(Context context, String packageName) {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        // GET_ACTIVITIES is needed for packageInfo.activities to be filled; a null result gives
        // false.
        PackageInfo packageInfo = PackageUtils.getPackageInfoSafe(PackageUtils.getPackageManager(context), packageName,
                PackageUtils.highBitFlag | PackageManager.GET_ACTIVITIES);
        if (packageInfo != null && packageInfo.activities != null) {
            // Disabled activities are skipped, and the first enabled one with the flag ends the
            // search.
            for (ActivityInfo activity : packageInfo.activities) {
                // 4194304 is ActivityInfo.FLAG_SUPPORTS_PICTURE_IN_PICTURE
                if (activity.enabled && (activity.flags & 4194304) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the device and the app have picture-in-picture, so the progress window takes that path; whether the
     * user allows it is the permission that path asks for (PermissionUtils), not part of this.
     */
    public static boolean smallBuffer(Context context) {
        // Short-circuits, so the package lookup runs only on devices with the feature.
        return isPipSupported(context) && hasPipActivity(context, context.getPackageName());
    }

    /**
     * Appends the backup agent's record to a device report: the last restore and full backup and
     * their counts, as blFullBackupAgent stores them, and which kinds of backup the app allows.
     */
    public static void appendCoroutineInfo(Context context, StringBuilder sb) {
        // A formatter of its own, so this report does not take the class lock the shared one
        // needs.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        SharedPreferences prefs = context.getSharedPreferences("_bl_backup_agent", 0);
        DeviceInfoReporter.appendSectionHeader("app backup/restore", sb);
        // 0 stands for never recorded and is shown as none.
        long lastRestore = prefs.getLong("lr", 0L);
        DeviceInfoReporter.appendNullableValue(sb, "restore", lastRestore == 0L ? "none" : format.format(lastRestore));
        DeviceInfoReporter.appendEntry(sb, "restore cnt", prefs.getInt("lrc", 0), false, null);
        int flags = context.getApplicationInfo().flags;
        // 0x8000 is ApplicationInfo.FLAG_ALLOW_BACKUP and 0x4000000 FLAG_FULL_BACKUP_ONLY:
        // traditional backup needs the first set and the second clear.
        DeviceInfoReporter.appendEntry(sb, "trad. backup", (flags & 0x8000) == 32768 && (flags & 0x4000000) == 0, false, null);
        long lastBackup = prefs.getLong("lb", 0L);
        DeviceInfoReporter.appendNullableValue(sb, "trad. backup", lastBackup == 0L ? "none" : format.format(lastBackup));
        DeviceInfoReporter.appendEntry(sb, "trad. backup cnt", prefs.getInt("lbc", 0), false, null);
        // Full backup needs both bits: 0x4000000 + 0x8000 = 67108864 + 32768 = 67141632.
        DeviceInfoReporter.appendEntry(sb, "full backup", (flags & 0x4008000) == 67141632, false, null);
        long lastFullBackup = prefs.getLong("lfb", 0L);
        DeviceInfoReporter.appendNullableValue(sb, "full backup", lastFullBackup != 0L ? format.format(lastFullBackup) : "none");
        DeviceInfoReporter.appendEntry(sb, "full backup cnt", prefs.getInt("lfbc", 0), false, null);
    }
}
