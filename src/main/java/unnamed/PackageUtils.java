package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.lorsaza.gphone.app2sd.main.PkgChgMgr.PkgChgRecv;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Package manager and build check utilities.
 */
public abstract class PackageUtils {

    /**
     * Bit 32 of the flags (1L << 32) on Android 15 and later, otherwise no flags; used only for
     * the first-install-time query.
     */
    public static final long highBitFlag = DeviceCompatUtils.isAndroid15OrLater()
            ? 0x0000000100000000L : 0;

    public static Method signatureMethod;
    public static Method tagMethod;
    /** PackageManager.getPackageCandidateVolumes and getPackageCurrentVolume, looked up on first use. */
    public static Method candidateVolumesMethod;
    public static Method currentVolumeMethod;

    /**
     * Returns the package manager, preferring the application context if available.
     */
    public static PackageManager getPackageManager(Context context) {
        // Non-Application contexts go through the application context; if it or its package
        // manager is null, the given context is used.
        if ((context instanceof Application) == false) {
            Context ctx = context.getApplicationContext();
            if (ctx != null) {
                PackageManager pm = ctx.getPackageManager();
                if (null != pm) return pm;
            }
        }
        return context.getPackageManager();
    }

    /**
     * Safely retrieves application info from PackageManager, handling API level differences.
     *
     * @param packageManager the package manager
     * @param packageName the package to query
     * @param flags the flags to use for the query
     *
     * @return the application info, or null if not found
     */
    public static ApplicationInfo getApplicationInfoSafe(PackageManager packageManager, String packageName,
                                                         long flags) {
        // On Android 13 and later the full 64-bit flags are passed; older releases take only the
        // low 32 bits, so highBitFlag is dropped there. Any throwable, including a missing
        // package, gives null.
        try {
            if (DeviceCompatUtils.isAndroid13OrLater()) {
                return packageManager.getApplicationInfo(packageName,
                        PackageManager.ApplicationInfoFlags.of(flags));
            } else {
                return packageManager.getApplicationInfo(packageName,
                        (int)(flags & 0xFFFFFFFFL));
            }
        } catch (Throwable err) {
            return null;
        }
    }

    /**
     * Returns the signature of the current app.
     */
    public static Signature getSignature(Context context) {
        byte[] sigBytes = BillingHelper.getInstance().getSignatureBytes(context);
        return new Signature(sigBytes);
    }

    /**
     * Safely retrieves package info from PackageManager, handling API level differences.
     *
     * @param packageManager the package manager
     * @param packageName the package to query
     * @param flags the flags to use for the query
     *
     * @return the package info, or null if not found
     */
    public static PackageInfo getPackageInfoSafe(PackageManager packageManager, String packageName,
                                                 long flags) {
        // Same flag handling as getApplicationInfoSafe; any throwable, including a missing
        // package, gives null.
        try {
            if (DeviceCompatUtils.isAndroid13OrLater()) {
                return packageManager.getPackageInfo(packageName,
                        PackageManager.PackageInfoFlags.of(flags));
            } else {
                return packageManager.getPackageInfo(packageName,
                        (int)(flags & 0xFFFFFFFFL));
            }
        } catch (Throwable err) {
            return null;
        }
    }

    /**
     * Returns the first install time of this app, or 0 if unknown.
     */
    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfoSafe(getPackageManager(context), context.getPackageName(), highBitFlag);
        // Null when the package query fails, so 0 means unknown, not the epoch.
        if (info != null) {
            return info.firstInstallTime;
        }
        return 0L;
    }

    /**
     * Returns the build tag, enclosed in '#': CRC, compressed size and size of a jar entry,
     * followed by the three build check codes (2 where unknown).
     */
    public static String getBuildTag(Context context) {
        // E.g. CRC 0x1a2b, sizes 100 and 250 and codes {1, -1, 0} give "#1A2B:100:250120#"; the
        // codes follow the size with no separator.
        StringBuilder sb = new StringBuilder("#");
        try {
            final String name = Base64Codec.decode("IAMPBxYdB20LCww", "Context");
            // A null name leaves only "##"; an exception keeps whatever was appended and still
            // closes with '#'.
            if (null != name) {
                JarFile jf = new JarFile(context.getPackageCodePath());
                ZipEntry je = jf.getJarEntry(name);
                if (null != je) {
                    long crc = je.getCrc();
                    long size = je.getCompressedSize();
                    long expSize = je.getSize();
                    sb.append(Long.toHexString(crc).toUpperCase(Locale.US));
                    sb.append(':');
                    sb.append(size);
                    sb.append(':');
                    sb.append(expSize);
                } else {
                    long crc = 0;
                    long size = 0;
                    long expSize = 0;
                    sb.append(Long.toHexString(crc).toUpperCase(Locale.US));
                    sb.append(':');
                    sb.append(size);
                    sb.append(':');
                    sb.append(expSize);
                }
                jf.close();
                int[] checkCodes = getBuildCheckResult(context);
                sb.append((checkCodes[0] < 0) ? (2) : checkCodes[0]);
                sb.append((checkCodes[1] < 0) ? (2) : checkCodes[1]);
                sb.append((checkCodes[2] < 0) ? (2) : checkCodes[2]);
            }
        } catch (Exception err) {
            ActivityProvider.logError("get build tag err:", err);
        }
        return sb.append('#').toString();
    }

    /**
     * Returns whether the signature bytes have been cached.
     */
    public static boolean isBuildTagCached() {
        return (BillingHelper.getInstance().value != null);
    }

    /**
     * Retrieves installed packages, handling API level differences.
     *
     * @param packageManager the package manager
     *
     * @return list of installed packages
     */
    public static List<PackageInfo> getInstalledPackagesSafe(PackageManager packageManager) {
        if (DeviceCompatUtils.isAndroid13OrLater()) {
            return packageManager.getInstalledPackages(
                    PackageManager.PackageInfoFlags.of(0L));
        } else {
            return packageManager.getInstalledPackages(0);
        }
    }

    /**
     * Retrieves installed applications, handling API level differences.
     *
     * @param packageManager the package manager
     * @param flags          the flags to use for the query
     * @return list of installed applications
     */
    public static List<ApplicationInfo> getInstalledApplicationsSafe(
            PackageManager packageManager, long flags) {
        if (DeviceCompatUtils.isAndroid13OrLater()) {
            return packageManager.getInstalledApplications(
                    PackageManager.ApplicationInfoFlags.of(flags));
        } else {
            // Same low-32-bit truncation as getApplicationInfoSafe, but exceptions are not caught
            // here.
            return packageManager.getInstalledApplications(
                    (int) (flags & 0xFFFFFFFFL));
        }
    }

    /**
     * Returns whether the package is archivable; false before Android 15 or on error.
     *
     * @param packageManager the package manager
     * @param packageName the package to check
     *
     * @return true if archivable, false otherwise
     */
    public static boolean isAppArchivable(PackageManager packageManager, String packageName) {
        boolean ret = false;
        if (DeviceCompatUtils.isAndroid15OrLater()) {
            try {
                ret = packageManager.isAppArchivable(packageName);
            } catch (Exception err) {}
        }
        return ret;
    }

    /**
     * Returns the signature bytes of the current app.
     */
    public static byte[] getSignatureBytes(Context context) {
        return BillingHelper.getInstance().getSignatureBytes(context);
    }

    /**
     * Compares a jar entry with the values stored in the "package" asset.
     * Returns three codes (entry time, size, CRC): 1 on match, 0 on mismatch, -1 if unknown.
     */
    public static int[] getBuildCheckResult(Context context) {
        long[] sigVal;
        BufferedReader reader = null;
        String fname = new String("Package").toLowerCase(Locale.US);
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fname)), 1024);
            String line = reader.readLine();
            // The line needs at least 16 hex digits: two 8-digit fields, each XOR-ed with its own
            // mask. A shorter line or bad hex lands in the -1 branch.
            sigVal = new long[] {
                    Long.parseLong(line.substring(0, 8), 16) ^ 0xfcfccfcfL,
                    Long.parseLong(line.substring(8, 16), 16) ^ 0xcfcffcfcL};
        } catch (FileNotFoundException err) {
            // A missing asset gives 0, which, like -1, fails the sigVal[0] > 0 test, so all three
            // codes come back -1.
            sigVal = new long[] {0, 0};
        } catch (Throwable err) {
            sigVal = new long[] {-1, -1};
        } finally {
            if (null != reader) AndroidUtils.closeQuietly(reader);
        }
        if (sigVal[0] > 0) {
            int[] ret = null;
            try {
                String entryName = Base64Codec.decode("IAMNHxYGB0cLCzs", "Collection");
                if (null != entryName) {
                    JarFile jf = new JarFile(context.getPackageCodePath());
                    ZipEntry je = jf.getJarEntry(entryName);
                    long mtime = -1;
                    if (null != je) {
                        mtime = je.getTime();
                        // The entry time is shifted by the default time zone's offset before the
                        // comparison with the fixed value, so the result depends on the device's
                        // zone.
                        if (mtime != -1) mtime += TimeZone.getDefault().getOffset(mtime);
                    }
                    // A missing entry gives time -1, size 0 and CRC 0; the size then never
                    // matches, since sigVal[0] is positive here.
                    long size = (null == je) ? 0 : je.getSize();
                    long crc = (null != je) ? je.getCrc() : 0;
                    jf.close();
                    ret = new int[] {
                            (mtime == 347158862000L) ? 1 : 0,
                            (size == sigVal[0]) ? 1 : 0,
                            (crc == sigVal[1]) ? 1 : 0};
                }
            } catch (Exception err) {
                ActivityProvider.logError(null, err);
            }
            // Failing to decode the name or read the jar gives three -1 codes.
            if (ret == null) {
                ret = new int[] {-1, -1, -1};
            }
            // With app_gpaip set, the size and CRC codes are forced to 1; even all -1 results
            // become {-1, 1, 1}.
            return isGpaipEnabled(context) ? new int[] {ret[0], 1, 1} : ret;
        }
        return new int[] {-1, -1, -1};
    }

    /**
     * Returns whether the "app_gpaip" string resource is "1"; false if it does not exist.
     */
    public static boolean isGpaipEnabled(Context context) {
        Integer resId = ResourceUtils.findResourceId(context.getResources(),
                "app_gpaip", "string", context.getPackageName());
        // A missing resource (null or id 0) gives false without calling getString.
        return ((null == resId) ? 0 : resId.intValue()) == 0
                    ? false
                    : "1".equals(context.getString(resId));
    }

    /**
     * Sets whether the package change receiver is enabled.
     */
    public static void setPkgChangeReceiverEnabled(BaseApplication2 context, boolean enabled) {
        try {
            ComponentName cn = new ComponentName(context, PkgChgRecv.class);
            PackageManager pm = PackageUtils.getPackageManager(context);
            // COMPONENT_ENABLED_STATE_DEFAULT equals neither target, so a component in its
            // manifest default is always written once.
            int cur = pm.getComponentEnabledSetting(cn);
            if (enabled) {
                if (cur == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) return;
            } else {
                if (cur == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) return;
            }
            // DONT_KILL_APP keeps the app process alive across the change.
            pm.setComponentEnabledSetting(cn, enabled
                    ? (PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                    : (PackageManager.COMPONENT_ENABLED_STATE_DISABLED),
                    PackageManager.DONT_KILL_APP);
        } catch (Exception err) {
            ActivityProvider.logError("for " + PkgChgRecv.class.getName(), err);
        }
    }

    /**
     * Starts the size/usage query for the given packages and waits up to five minutes for it.
     */
    public static void queryUsageStats(Context context, final Object task,
                                       Collection<String> lightweightApps) {
        // The caller blocks on this latch below.
        CountDownLatch c = new CountDownLatch(1);
        AppStatsTracker t = new AppStatsTracker(task, c, false);
        AppScope scope = AppScope.INSTANCE;
        if (AndroidUtils.isOreoOrLater()) {
            if (Build.VERSION.SDK_INT >= 26) {
                StorageSizeCalculator calculator = new StorageSizeCalculator(context, t, lightweightApps);
                int size = calculator.packageNames.size();
                String[] permissions = {"android.permission.PACKAGE_USAGE_STATS"};
                if (PermissionUtils.areAllPermissionsGranted(calculator.context, permissions)) {
                    CoroutineLauncher.launch(scope, AppDispatchers.background, 0,
                            new AppsOfGroupsCoroutine(size, 2, null, calculator), 2);
                } else {
                    CoroutineLauncher.launch(scope, AppDispatchers.background, 0,
                            new StorageStatsCoroutine(calculator, size, null), 2);
                }
            }
        } else {
            PackageSizeCollector collector = new PackageSizeCollector(context, t, lightweightApps);
            int size = collector.getPackageNames().size();
            CoroutineLauncher.launch(scope, AppDispatchers.background, 0,
                    new AppsOfGroupsCoroutine(size, 1, null, collector), 2);
        }
        try {
            // Blocks the calling thread for up to five minutes; the timeout result is ignored, so
            // the method returns whether or not the query finished.
            c.await(5, TimeUnit.MINUTES);
        } catch (InterruptedException err) {
            // Interruption is rethrown unchecked; the thread's interrupt flag is left cleared.
            throw sneakyThrow(err);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception passes
        // undeclared; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
