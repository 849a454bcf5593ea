/*
 * Builds a plain-text diagnostic report by appending lines of the form "name:value$\n" to a
 * caller-supplied StringBuilder, with a leading "*" on a line whose value the code treats as
 * notable. writeReport covers the app package, permissions, session and ad consent.
 * appendNotificationAndSystemInfo covers notifications, device and ROM, memory, storage, developer
 * settings, shell tools and Play services. appendDisplayInfo covers screen metrics and UI modes,
 * and getStorageLog returns a separate listing of the app's own directories. Every section writer
 * funnels its lines through appendEntry, directly or through the appendStarIfTrue,
 * appendStarIfFalse, appendValues and appendNullableValue wrappers, so the star and T/F
 * conventions stay in one place. Some lookups go through shared process-wide helpers such as
 * MiscAppUtils.scratchInts and the ParseCache singleton.
 */
package unnamed;

import dramerex.go;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.LocaleList;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;

import androidx.collection.ArraySet;
import androidx.core.content.PackageManagerCompat;
import androidx.window.WindowSdkExtensions;
import androidx.window.core.layout.WindowSizeClass;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.HardwareFoldingFeature;
import androidx.window.layout.WindowInfoTracker;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Holds only static methods; being abstract, it is not instantiated here, and every method writes
 * into the StringBuilder it is given rather than keeping report state of its own.
 */
public abstract class DeviceInfoReporter {

    static {
        new AtomicInteger(-1);
    }

    /**
     * Appends the package, permission and session details of the app to the given StringBuilder.
     */
    public static void writeReport(Context context, String inputText, String versionCode, StringBuilder target, String unless) {
        // The section header goes first, so everything below lands under "package info". inputText
        // and versionCode are printed together, and versionCode is also mixed into the "pkg"
        // fingerprint further down; unless is copied verbatim into the middle of the report.
        appendSectionHeader("package info", target);

        // The pattern gives a two-digit year, a 24-hour time and a numeric zone offset such as
        // +0000; Locale.US keeps the digits ASCII whatever the device language.
        final SimpleDateFormat dtf = new SimpleDateFormat("yy/MM/dd HH:mm:ssZ", Locale.US);
        ApplicationInfo ai = context.getApplicationInfo();

        // pkg name
        appendNullableValue(target, "pkg", context.getPackageName());

        // version
        appendValues(target, "version", inputText, '(', versionCode, ')');
        // Passing false as hideIfTrue means these SDK lines are never starred; the Integer is
        // printed as a plain number.
        appendEntry(target, "min_sdk", SdkInfo.getMinSdkVersion(context), false, null);
        int targetSdk = SdkInfo.getTargetSdkVersion(context);
        int applyTargetSdk = targetSdk;
        appendEntry(target, "target_sdk", applyTargetSdk, false, null);

        // hidden api access
        HiddenApiExemptor.exemptHiddenApis();
        // The flag is read after exemptHiddenApis has run, so it reports whether that call
        // finished initializing, and the second flag reports whether access is usable now.
        boolean addedFlag = HiddenApiExemptor.initialized.get();
        boolean bypassStatus = HiddenApiExemptor.isHiddenApiAccessible();
        // Only the case where both checks pass goes unstarred; for example initialized true but
        // access false prints "*call_dark_api:T/F$\n".
        target.append(addedFlag && bypassStatus ? "" : "*");
        target.append("call_dark_api:").append(addedFlag ? 'T':'F');
        target.append('/').append(bypassStatus ? 'T':'F').append("$\n");

        // now time
        appendNullableValue(target, "now", dtf.format(System.currentTimeMillis()));

        // build time
        long maxDepth;
        try {
            // The decoded value is the name of an entry inside the installed APK; when decoding
            // yields null, no jar is opened and the build time falls back to 0.
            String lengthData = Base64Codec.decryptString("Mw0CGBICFmMFCxk", "PackageManager");
            if (lengthData != null) {
                // The package code path is the APK file itself, which a JarFile can read like any
                // zip archive.
                JarFile jarFile = new JarFile(context.getPackageCodePath());
                ZipEntry zipEntry = jarFile.getJarEntry(lengthData);
                // -1 marks an APK that lacks the entry, which keeps it distinct from the 0 written
                // when decoding or reading fails.
                maxDepth = -1;
                if (zipEntry != null) {
                    // ZipEntry.getTime returns -1 when the archive stores no time for the entry;
                    // that value is kept as is instead of being shifted.
                    long extraStats = zipEntry.getTime();
                    if (extraStats != -1) {
                        // add local timezone offset
                        TimeZone tz = TimeZone.getDefault();
                        // The offset of the default zone at that instant is added, so a device one
                        // hour ahead of UTC adds 3600000 ms to the entry time.
                        extraStats += tz.getOffset(extraStats);
                    }
                    maxDepth = extraStats;
                }
                jarFile.close();
            } else {
                maxDepth = 0;
            }
        } catch (Exception e) {
            // Any failure while opening or reading the APK is logged and the build time becomes 0.
            ActivityProvider.logError("get build time err:", e);
            maxDepth = 0;
        }
        // The first slot is the measured entry time, printed raw; the second is a fixed
        // millisecond constant, printed through dtf. Both go on the one "build_time" line as
        // "raw:formatted".
        long[] stack = new long[]{maxDepth, 1777857380818L};

        // build time
        appendValues(target, "build_time", stack[0], ':', dtf.format(stack[1]));

        appendEntry(target, "build_tag", PackageUtils.getBuildTag(context), false, null);
        // The gpaip line is written only when enabled, so a report without it means the check
        // returned false.
        if (PackageUtils.isGpaipEnabled(context)) {
            appendEntry(target, "build_gpaip", true, false, null);
        }

        // install and update times
        appendNullableValue(target, "1st install", dtf.format(PackageUtils.getFirstInstallTime(context)));
        // PackageUtils.getPackageInfoSafe may return null, and the next line then formats 0, which
        // prints the epoch instant in the local zone.
        PackageInfo pi = PackageUtils.getPackageInfoSafe(PackageUtils.getPackageManager(context), context.getPackageName(), PackageUtils.highBitFlag);
        appendNullableValue(target, "last update", dtf.format(pi != null ? pi.lastUpdateTime : 0));

        // dual app
        String filesDir = context.getFilesDir().getPath();
        // Dual-app detection is a path heuristic on the files directory and does not query the
        // user manager.
        boolean dualSpace = false;
        // A files path containing a "/999/" segment is taken as a dual-app install outright.
        if (filesDir.contains("/999/")) {
            dualSpace = true;
        } else {
            // Otherwise every dot in the path is counted; "/data/user/0/com.example.app/files" has
            // 2 dots and stays below the limit.
            int dotCount = 0;
            for (int i = 0; i < filesDir.length(); i++) {
                if (filesDir.charAt(i) == '.') {
                    dotCount++;
                }
            }
            int maxDotCount;
            // Paths that contain ".addon." are allowed 6 dots instead of 4, so only a count of 7
            // or more marks them as dual.
            if (filesDir.contains(".addon.")) {
                maxDotCount = 6;
            } else {
                maxDotCount = 4;
            }
            if (dotCount > maxDotCount) {
                dualSpace = true;
            }
        }
        // A dual-app install is starred; a normal one prints "dual app:F$\n".
        appendStarIfTrue(target, "dual app", dualSpace);

        // sys app
        boolean isSystemApp = false;
        // A missing PackageManager or ApplicationInfo leaves the app counted as a non-system app.
        PackageManager pmExt = PackageUtils.getPackageManager(context);
        if (pmExt != null) {
            ApplicationInfo aiExt = PackageUtils.getApplicationInfoSafe(pmExt, context.getPackageName(), PackageUtils.highBitFlag);
            // Either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP is enough, so an updated preinstalled
            // app also counts as a system app.
            isSystemApp = (aiExt != null &&
                (aiExt.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) != 0);
        }
        appendStarIfTrue(target, "sys app", isSystemApp);

        // apk base/split paths + on external storage
        File baseApk = PackageInfoUtils.findApkFile(ai);
        // A base APK that cannot be found prints the literal text "null" through
        // appendNullableValue.
        appendNullableValue(target, "apk base", (baseApk == null ? null : baseApk.getAbsolutePath()));
        String[] splitApks = ai.splitSourceDirs;
        // The split line is written only when split APKs exist, e.g. "apk
        // split:[/data/app/.../split_config.arm64_v8a.apk]$\n".
        if (splitApks != null) {
            appendNullableValue(target, "apk split", Arrays.toString(splitApks));
        }
        // An app installed on external storage is starred, since the report marks that location as
        // notable.
        boolean isOnSD = AppUtils3.isExternalApp(context, context.getPackageName());
        final String starStr = (isOnSD ? "*" : "");
        target.append(starStr);
        target.append("on SD:").append(isOnSD);
        // From API 26 the storage volume UUID follows in parentheses; the check guards a field
        // that older releases do not have.
        if (Build.VERSION.SDK_INT >= 26) {
            target.append('(');
            target.append(ai.storageUuid);
            target.append(')');
        }
        target.append("$\n");

        // memory usage
        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        long used;
        // The PID goes into a shared scratch array owned by MiscAppUtils instead of a fresh one,
        // so its first slot is overwritten on every call.
        int[] intBuffer2 = MiscAppUtils.scratchInts;
        intBuffer2[0] = android.os.Process.myPid();
        try {
            // getProcessMemoryInfo returns one entry per PID passed, so only the first entry is
            // read; a null or empty result, or an exception, records 0 bytes used.
            Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(intBuffer2);
            if (memInfo == null || memInfo.length == 0) {
                used = 0;
            } else {
                final Debug.MemoryInfo m = memInfo[0];
                // Total PSS is in kilobytes, so 51200 KB becomes 52428800 bytes before formatting.
                used = m.getTotalPss() * 1024L;
            }
        } catch (Exception ex) {
            used = 0;
        }
        // Tests the large-heap bit (1048576) of the application flags; with it set, the large
        // memory class is used as the heap ceiling.
        boolean autoBackup = (context.getApplicationInfo().flags & 1048576 /* ApplicationInfo.FLAG_LARGE_HEAP */ ) != 0;
        // The memory class is in megabytes, so 256 becomes 268435456 bytes; the cast to long keeps
        // the product from overflowing int.
        long max = (long)(autoBackup ? am.getLargeMemoryClass() : am.getMemoryClass()) * 1048576L;
        appendValues(target, "mem", "used/", MiscAppUtils.formatFileSize(used, 2, false), ",max_heap/", MiscAppUtils.formatFileSize(max, 2, false));

        // signature-based "pkg" item
        byte[] sigBlock;
        // When the minimum SDK is 24 or more, the signature comes from the PackageManager; below
        // that, the certificate is read from a signed entry in the APK itself.
        if (SdkInfo.getMinSdkVersion(context) >= 24) {
            Signature sig = PackageInfoUtils.getSignature(
                    PackageUtils.getPackageManager(context), context.getPackageName());
            sigBlock = (sig != null ? sig.toByteArray() : null);
        } else {
            // slow path (using JarEntry)
            JarFile jarFile = null;
            try {
                // The decoded text names the APK entry whose certificates are read; if that entry
                // is missing the signature stays null.
                String k = Base64Codec.decryptString("AxsCFAobASkoABkTESAAXB0MAQ", "BufferedInputStream");
                jarFile = new JarFile(context.getPackageCodePath());
                JarEntry je = jarFile.getJarEntry(k);
                if (je != null) {
                    // The 2048-byte buffer is only a sink; its contents are discarded because only
                    // the full read matters.
                    byte[] buffer = new byte[2048];
                    InputStream stream = null;
                    Certificate[] certs;
                    try {
                        stream = new BufferedInputStream(jarFile.getInputStream(je));
                        // the entry must be read completely before its certificates are available
                        while (stream.read(buffer, 0, 2048) != -1) {}
                        // getCertificates returns null until the entry has been read to the end,
                        // which is why the loop above drains the stream first.
                        certs = je.getCertificates();
                    } catch (Throwable e) {
                        certs = null;
                    }
                    // The stream is closed whether or not reading threw, but only if it was
                    // opened.
                    if (stream != null) {
                        AndroidUtils.closeQuietly(stream);
                    }
                    if (certs != null) {
                        // Only the first certificate of the entry is used for the fingerprint.
                        sigBlock = certs[0].getEncoded();
                    } else {
                        sigBlock = null;
                    }
                } else {
                    sigBlock = null;
                }
                AndroidUtils.closeQuietly(jarFile);
            } catch (Throwable e) {
                // On any failure the jar is closed when it was opened, and the signature is
                // treated as absent.
                if (jarFile != null) {
                    AndroidUtils.closeQuietly(jarFile);
                }
                sigBlock = null;
            }
        }
        // "error" survives only when a signature exists but a hex conversion returns null; no
        // signature at all gives "null".
        String pkg = "error";
        if (sigBlock == null) {
            pkg = "null";
        } else {
            String plain = Base64Codec.toHexString(sigBlock);
            if (plain != null) {
                // The Base64 form of the signature, the version code and the package name are
                // joined, so a change in any of them changes the fingerprint.
                String encoded = Base64Codec.encodeToString(sigBlock)
                        + versionCode + context.getPackageName();
                // The joined text is turned into hex via its bytes in the platform default
                // charset; empty text would give null and keep "error".
                String sigHex = encoded.length() > 0
                        ? Base64Codec.toHexString(encoded.getBytes())
                        : null;
                if (sigHex != null) {
                    // The result has the same length as sigHex: all but its last 7 characters,
                    // then 2 characters taken 5 and 4 places from the end of the signature hex,
                    // then sigHex's last 5. A 100-character sigHex gives 93 + 2 + 5 = 100
                    // characters.
                    pkg = sigHex.substring(0, sigHex.length() - 7)
                        + plain.substring(plain.length() - 5, plain.length() - 3)
                        + sigHex.substring(sigHex.length() - 5);
                }
            }
        }
        appendEntry(target, "pkg", pkg, false, null);

        // get app session
        final BaseApplication app = ActivityProvider.getApplicationInstance();
        // The whole session block is skipped when no application instance is registered.
        if (app != null) {
            // loadSession runs before sessionCount is read, so the count comes from freshly loaded
            // session data.
            app.loadSession();
            // - session count
            appendEntry(target, "sess cnt", app.sessionCount, false, null);
            long sessionDuration, durCurSession, durAvgSession;
            app.getForegroundTime();
            // - session duration
            sessionDuration = app.sessionElapsedMs;
            // The current foreground time comes from the second getForegroundTime call; the first
            // call's result is not kept.
            durCurSession = app.getForegroundTime();
            // The session data is loaded again just before avgSessionMs is read.
            app.loadSession();
            durAvgSession = app.avgSessionMs;
            // Durations are whole seconds by integer division, so 125400 ms prints as 125; the
            // line reads "sess time:ad/125s,cu/30s,av/60s$\n".
            appendValues(target, "sess time", "ad/", sessionDuration / 1000, "s,", "cu/", durCurSession / 1000, "s,", "av/", durAvgSession / 1000, 's');
        }

        // installer
        PackageManager pm = PackageUtils.getPackageManager(context);
        String installer = pm.getInstallerPackageName(context.getPackageName());
        // Any installer other than "com.android.vending", including none, is starred.
        target.append("com.android.vending".equals(installer) ? "" : "*");
        // An empty installer name is printed as null, so an empty string and a missing installer
        // look the same in the report.
        target.append("installer:").append(TextUtils.isEmpty(installer)?null:installer).append("$\n");

        // install referrer
        target.append("referrer:");
        Map<String, String> params = InstallReferrerHelper.getInstallReferrerParams(context);
        // A null map means no referrer data was obtained, and the line reads "referrer:none$\n".
        if (params == null) {
            target.append("none");
        } else {
            String param;
            // first tracks whether a comma is needed, so pieces are comma-separated with no
            // leading comma; source "google" and campaign "spring" give
            // "referrer:s/google,c/spring".
            boolean first = true;
            // utm source
            param = params.get("utm_source");
            if (param != null) {
                target.append("s/").append(param);
                first = false;
            }
            // utm medium
            param = params.get("utm_medium");
            if (param != null) {
                if (!first) { target.append(","); }
                target.append("m/").append(param);
                first = false;
            }
            // utm campaign
            param = params.get("utm_campaign");
            if (param != null) {
                if (!first) { target.append(","); }
                target.append("c/").append(param);
                first = false;
            }
            final SimpleDateFormat dtf2 = new SimpleDateFormat("yy/MM/dd HH:mm:ssZ", Locale.US);

            // rc: referrer click timestamp
            long click_ts2 = CacheHolder.getPreferences(context, "_install_referrer").getLong(0L, "rc");
            if (click_ts2 != 0) {
                if (!first) { target.append(","); }
                target.append("rc/").append(dtf2.format(click_ts2));
                first = false;
            }
            // ib: installation begin timestamp
            long begin_ts2 = CacheHolder.getPreferences(context, "_install_referrer").getLong(0L, "ib");
            if (begin_ts2 != 0) {
                if (!first) { target.append(","); }
                target.append("ib/").append(dtf2.format(begin_ts2));
                first = false;
            }
            // iv: install version
            String version2 = CacheHolder.getPreferences(context, "_install_referrer").getString("iv", null);
            if (!TextUtils.isEmpty(version2)) {
                if (!first) { target.append(","); }
                target.append("iv/").append(version2);
            }
        }
        target.append("$\n");

        // Auto revoke permissions
        Future<Integer> future = PackageManagerCompat.getUnusedAppRestrictionsStatus(context);
        int s = 0;
        try {
            s = future.get(3L, TimeUnit.SECONDS).intValue();
        } catch (Exception ignored) {}
        String autoRevoke;
        // The numbers are the androidx UnusedAppRestrictionsConstants values, mapped to their
        // constant names.
        switch (s) {
            case 0:
                autoRevoke = "ERROR";
                break;
            case 1:
                autoRevoke = "FEATURE_NOT_AVAILABLE";
                break;
            case 2:
                autoRevoke = "DISABLED";
                break;
            case 3:
                autoRevoke = "API_30_BACKPORT";
                break;
            case 4:
                autoRevoke = "API_30";
                break;
            case 5:
                autoRevoke = "API_31";
                break;
            default:
                // Any other value is labelled through ConcatHashUtils.concatWithInt with the
                // "UNKNOWN(" and ")" pieces.
                autoRevoke = ConcatHashUtils.concatWithInt(s, "UNKNOWN(", ")");
                break;
        }
        // Only DISABLED (2) goes unstarred; every other status, including ERROR, carries the star
        // in its name.
        if (s == 2) {
            appendEntry(target, "auto remove permissions", autoRevoke, false, null);
        } else {
            appendEntry(target, "*auto remove permissions", autoRevoke, false, null);
        }

        // pip permission
        if (CoroutineLauncher.isPipSupported(context) && CoroutineLauncher.hasPipActivity(context, context.getPackageName())) {
            try {
                appendStarIfFalse(target, "allow-pip permission", CoroutineLauncher.isPipAllowed(context, context.getPackageName()));
            } catch (Throwable ignored) {}
        }

        // Requested permissions that are not granted
        String[] permissions;
        try {
            PackageUtils.getPackageManager(context);
            context.getPackageName();
            // The requested permissions come from the manifest via PackageInfoUtils; a throw skips
            // the whole section and leaves permissions null.
            permissions = PackageInfoUtils.getRequestedPermissions(context);
            if (permissions != null) {
                target.append("denied permissions:");
                for (String permission : permissions) {
                    // Empty names are skipped; each requested permission that is not granted gets
                    // its own line indented by two spaces.
                    if (!TextUtils.isEmpty(permission) && !PermissionUtils.isPermissionGranted(context, permission)) {
                        target.append('\n').append("  ");
                        if (permission.startsWith("android.permission.")) {
                            // 19 is the length of "android.permission.", so
                            // "android.permission.CAMERA" is listed as "CAMERA"; other prefixes
                            // are kept whole.
                            permission = permission.substring(19);
                        }
                        target.append(permission);
                    }
                }
                target.append("$\n");
            } else {
                // A null list still writes the header with no entries, then leaves permissions
                // null so the later permission checks are skipped.
                target.append("denied permissions:$\n");
                permissions = null;
            }
        } catch (Throwable ignored) {
            permissions = null;
        }

        // MMKV
        final boolean soLoaded;
        boolean prevSoLoaded = MmkvRegistry.initialized;
        // The loaded flag is read while holding the MmkvRegistry class lock, so it sees the value
        // as of the latest update made under that lock.
        synchronized (MmkvRegistry.class) { soLoaded = MmkvRegistry.initialized; }
        appendStarIfFalse(target, "mmkv_so_loaded", soLoaded);
        // The arguments 1, 2 and 4 select the three error lists named by the labels; a null list
        // means none of that kind, and each non-null list prints starred.
        List<String> instances = MmkvRegistry.listInstances(1);
        if (instances != null) {
            appendEntry(target, "*mmkv_create_err", instances, false, null);
        }
        instances = MmkvRegistry.listInstances(2);
        if (instances != null) {
            appendEntry(target, "*mmkv_crc_err", instances, false, null);
        }
        instances = MmkvRegistry.listInstances(4);
        if (instances != null) {
            appendEntry(target, "*mmkv_flen_err", instances, false, null);
        }

        // unless is appended exactly as given, so any "$\n" terminators or section headers must
        // already be in it.
        if (unless != null) {
            target.append(unless);
        }

        // background activity
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 26 neither background line is written.
        if (sdkInt >= 26) {
            // With target SDK 26 or higher, background limits apply regardless of settings, so the
            // line is fixed at true without checking an app-op.
            if (targetSdk >= 26) {
                appendEntry(target, "sys blocks bg activity", true, false, null);
            } else {
                // app-op modes: 0 allowed, 1 ignored, 2 errored
                int bgMode = AppUtils2.checkAppOp(context, 63, android.os.Process.myUid(), context.getPackageName());
                // Mode 2 prints "*sys blocks bg activity:true (deny)$\n" through modeToString.
                if (bgMode == 2) {
                    target.append("*sys blocks bg activity:true");
                    target.append(" (").append(modeToString(bgMode)).append(")$\n");
                } else {
                    // Mode 1 prints "*user blocks bg activity:true (ignore)$\n"; any other mode
                    // prints false with its name, e.g. "(allow)" for 0.
                    boolean userBlocked = bgMode == 1;
                    target.append(userBlocked ? "*" : "");
                    target.append("user blocks bg activity:").append(userBlocked);
                    target.append(" (").append(modeToString(bgMode)).append(")$\n");
                }
            }
        }
        // Each special-access check runs only when the manifest requests the matching permission,
        // so unrequested abilities leave no line.
        if (permissions != null) {
            // display over other apps
            if (CommonUtils.equalsAny(Manifest.permission.SYSTEM_ALERT_WINDOW, permissions)) {
                appendStarIfFalse(target, "can draw over other apps", PermissionUtils.canDrawOverlays(context));
            }
            // modify system settings
            if (CommonUtils.equalsAny(Manifest.permission.WRITE_SETTINGS, permissions)) {
                // The requested list is fetched again and must still contain WRITE_SETTINGS; if it
                // is null or lacks it, false is reported without asking Settings.System.canWrite.
                String[] requested = PackageInfoUtils.getRequestedPermissions(context);
                appendStarIfFalse(target, "can modify system settings",
                        requested == null || !CommonUtils.equalsAny(Manifest.permission.WRITE_SETTINGS, requested)
                                ? false : Settings.System.canWrite(context));
            }
            // manage external storage
            File apexDir = StoragePaths.apexRoot;
            // All-files access is checked only on Android 11 or later, with a target SDK of 30 or
            // more, and when MANAGE_EXTERNAL_STORAGE is requested.
            if (DeviceCompatUtils.isAndroid11OrLater() && SdkInfo.getTargetSdkVersion(context) >= 30
                    && CommonUtils.equalsAny(Manifest.permission.MANAGE_EXTERNAL_STORAGE, permissions)) {
                appendStarIfFalse(target, "can manage external storage", PermissionUtils.isManageExternalStorageGranted(context));
            }
            // turn screen on
            if (CommonUtils.equalsAny(Manifest.permission.WAKE_LOCK, permissions)) {
                // The mode of app-op 61 is compared with MODE_ALLOWED, and any other mode gives a
                // starred false.
                int turnScreenOnMode = AppUtils2.checkAppOp(context, 61, android.os.Process.myUid(), context.getPackageName());
                appendStarIfFalse(target, "can turn screen on", AppOpsManager.MODE_ALLOWED == turnScreenOnMode);
            }
        }

        // schedule exact alarms
        if (DeviceCompatUtils.isAndroid12Compatible(context)) {
            // canScheduleAlarms is read before the branch so both branches print the same value.
            boolean canSchedule = AlarmPermissions.canScheduleAlarms();
            // The result is starred only when SCHEDULE_EXACT_ALARM is requested; otherwise it is
            // written as a plain entry.
            if (permissions != null
                 ? CommonUtils.equalsAny(Manifest.permission.SCHEDULE_EXACT_ALARM, permissions) : false) {
                appendStarIfFalse(target, "can schedule exact alarm", canSchedule);
            } else {
                appendEntry(target, "can schedule exact alarm", canSchedule, false, null);
            }
        }
        // in doze whitelist
        PowerManager pwrm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager or a throw while checking counts as not whitelisted, which is
        // starred.
        boolean iboApplied = false;
        if (pwrm != null) {
            try {
                iboApplied = pwrm.isIgnoringBatteryOptimizations(context.getPackageName());
            } catch (Throwable ignored) {
                iboApplied = false;
            }
        }
        appendStarIfFalse(target, "doze whitelist", iboApplied);

        // Background restriction and standby buckets are read only from API 28.
        if (sdkInt >= 28) {
            // background restricted
            boolean backgroundRestricted;
            ActivityManager am2;
            // A missing ActivityManager reports the app as not restricted.
            if (sdkInt >= 28 && (am2 = context.getSystemService(ActivityManager.class)) != null) {
                backgroundRestricted = am2.isBackgroundRestricted();
            } else {
                backgroundRestricted = false;
            }
            appendStarIfTrue(target, "bg restricted", backgroundRestricted);
            // standby bucket
            UsageStatsManager usageStatsManager = context.getSystemService(UsageStatsManager.class);
            int bucket = usageStatsManager.getAppStandbyBucket();
            // Values of FREQUENT (30) and above, i.e. FREQUENT, RARE, RESTRICTED and the 50 case,
            // are starred; ACTIVE (10), WORKING_SET (20) and 5 are not.
            final String starBucketStr = (bucket >= UsageStatsManager.STANDBY_BUCKET_FREQUENT ? "*" : "");
            final String standbyBucket;
            switch (bucket) {
                // The 5 and 50 cases are bucket values that the code names itself, since they have
                // no public UsageStatsManager constant here.
                case 5:
                    standbyBucket = "EXEMPTED"; break;
                case UsageStatsManager.STANDBY_BUCKET_ACTIVE:
                    standbyBucket = "ACTIVE"; break;
                case UsageStatsManager.STANDBY_BUCKET_WORKING_SET:
                    standbyBucket = "WORKING_SET"; break;
                case UsageStatsManager.STANDBY_BUCKET_FREQUENT:
                    standbyBucket = "FREQUENT"; break;
                case UsageStatsManager.STANDBY_BUCKET_RARE:
                    standbyBucket = "RARE"; break;
                case UsageStatsManager.STANDBY_BUCKET_RESTRICTED:
                    standbyBucket = "RESTRICTED"; break;
                case 50:
                    standbyBucket = "NEVER"; break;
                default:
                    // Unlisted buckets are labelled through ConcatHashUtils.concatWithInt with the
                    // "UNKNOWN(" and ")" pieces.
                    standbyBucket = ConcatHashUtils.concatWithInt(bucket, "UNKNOWN(", ")"); break;
            }
            target.append(starBucketStr).append("standby bucket:").append(standbyBucket).append("$\n");
        }

        // The ad and consent lines are written only when an application instance exists and it is
        // not a debug build.
        if (app != null && !app.isDebugBuild()) {
            // ad version
            String adVersion = null;
            try {
                // go.a is read only to exercise the ad SDK class; if the access throws, adVersion
                // stays null and "0.0.0" is printed, otherwise the fixed "1.0.0".
                dramerex.ho adsSdk = go.a;
                adVersion = "1.0.0";
            } catch (Throwable ignored) {}
            appendEntry(target, "ad version", adVersion == null || adVersion.length() == 0 ? "0.0.0" : adVersion, false, null);
            // GDPR
            boolean applies = ConsentHelper.isGdprApplies(context);
            boolean show_privacy_options = ConsentHelper.isPrivacyOptionsRequired();
            // Consent lines appear only when GDPR applies or privacy options are required; the
            // starred lines mark whichever is false.
            if (applies || show_privacy_options) {
                appendStarIfFalse(target, "require privacy options", show_privacy_options);
                appendStarIfFalse(target, "in gdpr", applies);
                // ConsentStatus
                int status = ((zzj) ConsentHelper.getConsentInformation()).case_();
                final String consentStatus;
                switch (status) {
                    case 0:
                        consentStatus = "UNKNOWN"; break;
                    case 1:
                        consentStatus = "NOT_REQUIRED"; break;
                    case 2:
                        consentStatus = "REQUIRED"; break;
                    case 3:
                        consentStatus = "OBTAINED"; break;
                    default:
                        consentStatus = "UNKNOWN(" + status + ")"; break;
                }
                appendEntry(target, "ad consent", consentStatus, false, null);
                // The two consent checks are shown only inside GDPR scope, and each is starred
                // when consent is missing.
                if (applies) {
                    appendStarIfFalse(target, "consent to show ads",  ConsentHelper.hasNonPersonalizedConsent(context));
                    appendStarIfFalse(target, "personalized ads", ConsentHelper.isConsentGiven(context));
                }
            }
        }
    }

    /**
     * Writes one line describing what notifications show on the lock screen, starred unless
     * everything is shown.
     */
    public static void appendLockScreenSetting(Context context, StringBuilder target) {
        String visibility = "show all";
        int showsAll = 1;
        try {
            ContentResolver c = context.getContentResolver();
            // Both secure settings default to 0, so a missing first setting counts as "hide all";
            // the private-notifications setting is read only when showing is on.
            if (Settings.Secure.getInt(c, "lock_screen_show_notifications", 0) == 0) {
                visibility = "hide all";
                showsAll = 0;
            } else if (Settings.Secure.getInt(c, "lock_screen_allow_private_notifications", 0) == 0) {
                visibility = "hide sensitive";
                showsAll = 0;
            }
        } catch (Throwable ignored) {}
        // The star, label, value and terminator are written as four pieces through
        // ConcatHashUtils.appendFour.
        ConcatHashUtils.appendFour(target, showsAll != 0 ? "" : "*", "noty on locked screen:", visibility, "$\n");
    }

    /**
     * Writes path, total, available and, when known, removable lines for one files directory, with
     * the "internal " or "external " prefix chosen by the flag.
     */
    public static void appendFilesDirInfo(Context context, boolean internal, StringBuilder target, File filesDir) {
        Boolean removable = null;
        try {
            // removable stays null when the check throws, which later skips the removable line and
            // treats the volume as fixed.
            removable = Environment.isExternalStorageRemovable(filesDir);
        } catch (Exception ignored) {}
        String prefix = (internal ? "internal " : "external ");
        target.append(prefix).append("files path:");
        appendFilePath(context, target, filesDir);
        target.append("$\n");
        target.append(prefix).append("files total:").append(filesDir.getTotalSpace());
        // From API 26 the total also gets a formatted figure: the raw total for removable volumes,
        // else the total rounded up by AndroidUtils.roundUpSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O /* android 8 */) {
            long totalBtyes = filesDir.getTotalSpace();
            long capacity = (removable != null && removable) ? totalBtyes : AndroidUtils.roundUpSize(totalBtyes);
            target.append("(").append(MiscAppUtils.formatFileSize(capacity, 1, false)).append(")");
        }
        target.append("$\n");
        target.append(prefix).append("files avail:").append(filesDir.getFreeSpace()).append("$\n");
        // The removable line is written only when the check above succeeded.
        if (removable != null) {
            target.append(prefix).append("files removable:").append(removable).append("$\n");
        }
    }

    /*
     * Functions to append sections
     */

    public static void appendStarIfTrue(StringBuilder sb, String name, boolean value) {
        // Passes true as both the star switch and the value compared, so the entry is starred
        // exactly when value is true.
        appendEntry(sb, name, value, true, true);
    }

    /**
     * Writes developer-option lines; every setting after the first is starred only when developer
     * options are on.
     */
    public static void appendDeveloperSettings(Context context, StringBuilder target) {
        // Developer options
        boolean devOpts = false;
        try {
            // A missing setting or a throw counts as off through the default of 0.
            devOpts = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        } catch (Exception ignored) {}
        appendStarIfTrue(target, "developer options", devOpts);

        // Don't keep activities
        boolean finishActivities = false;
        try {
            finishActivities = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
        } catch (Exception ignored) {}
        // "don't keep activities" is starred only when it is on and developer options are enabled.
        target.append(devOpts && finishActivities ? "*" : "");
        target.append("don't keep activities:").append(finishActivities).append("$\n");

        // Background process limit
        int bpl = Integer.MIN_VALUE;
        Object at = null;
        try {
            // The process limit is read by reflection through ActivityManagerNative.getDefault and
            // its getProcessLimit method; any exception leaves the sentinel.
            Class<?> ActivityManagerNative = Class.forName("android.app.ActivityManagerNative");
            Method getDefaultAmn = ActivityManagerNative.getMethod("getDefault");
            at = getDefaultAmn.invoke(null);
        } catch (Exception ignored) {}
        if (at != null) {
            try {
                Method getProcessLimit = at.getClass().getMethod("getProcessLimit");
                Integer pl = (Integer)getProcessLimit.invoke(at);
                if (pl != null) {
                    bpl = pl;
                }
            } catch (Exception ignored) {}
        }
        // With developer options on, every value except -1 is starred, including an unreadable
        // limit.
        target.append((devOpts && bpl != -1) ? "*" : "");
        // Non-negative limits print as numbers, the sentinel as "not defined", -1 as "standard"
        // and other negatives as numbers; a limit of 2 prints "background process limit:2$\n".
        target.append("background process limit:").append(bpl >= 0 ? bpl : (bpl == Integer.MIN_VALUE ? "not defined" : (bpl == -1 ? "standard" : bpl))).append("$\n");

        // Force GPU rendering
        boolean renderEnabled = AppStorageUtils.getSystemPropertyBoolean("persist.sys.ui.hw");
        target.append((devOpts && renderEnabled) ? "*" : "");
        target.append("force GPU rendering:").append(renderEnabled).append("$\n");

        // Force allow apps on external
        boolean forceOnExternal = MiscUtils.isForceAllowOnExternal(context);
        target.append((devOpts && forceOnExternal) ? "*" : "");
        target.append("force allow apps on external:").append(forceOnExternal).append("$\n");

        // background activity starts
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            boolean starts;
            if (DeviceCompatUtils.isAndroid10OrLater()) {
                try {
                    // The global setting defaults to 0, so a missing setting or a throw reports
                    // false.
                    starts = Settings.Global.getInt(context.getContentResolver(),
                            "background_activity_starts_enabled", 0) != 0;
                } catch (Exception ignored) {
                    starts = false;
                }
            } else {
                starts = true;
            }
            target.append((devOpts && starts) ? "*" : "");
            target.append("allow background activity starts:").append(starts).append("$\n");
        }

        // turn on MIUI optimization
        if (DeviceCompatUtils.isMiui()) {
            // The MIUI optimization setting is read with Integer.MIN_VALUE as default, so the
            // sentinel means the setting does not exist.
            int val0;
            if (DeviceCompatUtils.isMiui()) {
                val0 = Integer.MIN_VALUE;
                try {
                    val0 = Settings.Secure.getInt(context.getContentResolver(), "miui_optimization", Integer.MIN_VALUE);
                } catch (Exception ignored) {
                }
            } else {
                val0 = 0;
            }
            boolean beforeExec = val0 != Integer.MIN_VALUE;

            int val;
            if (DeviceCompatUtils.isMiui()) {
                val = Integer.MIN_VALUE;
                try {
                    val = Settings.Secure.getInt(context.getContentResolver(), "miui_optimization", Integer.MIN_VALUE);
                } catch (Exception ignored) {
                }
            } else {
                val = 0;
            }
            // The second read decides the value: true only when the setting exists and is
            // non-zero.
            boolean afterExec = val != Integer.MIN_VALUE && val != 0;
            // With developer options on, a missing setting or an enabled one is starred; the value
            // prints "true"/"false" or "not exist".
            target.append((devOpts && (!beforeExec || afterExec)) ? "*" : "");
            target.append("turn on MIUI optimization:").append(beforeExec ? afterExec : "not exist").append("$\n");
        }
    }

    /**
     * Append information about notifications and system
     */
    public static void appendNotificationAndSystemInfo(Context context, StringBuilder target) {
        // The whole notification block runs before the system section, and the blocked-channel
        // lines are written only when notifications are enabled for the app.
        appendSectionHeader("notification info", target);

         StatusBarNotification[] activeNotifs;
         NotificationManager nm = context.getSystemService(NotificationManager.class);
         // Without a NotificationManager a single starred line is written and the group and
         // channel listings are skipped.
         if (nm == null) {
             target.append("*no notification manager").append("$\n");
         } else {
             boolean enabled = NotificationChannels.notificationsEnabled(context);
             // The inverted value is passed, so a starred "user blocks noty:T" means notifications
             // are off.
             appendStarIfTrue(target, "user blocks noty", !enabled);
             if (enabled) {
                 // channel status
                 Set<String> blockedChannels = null;
                 if (Build.VERSION.SDK_INT >= 26 /* Build.VERSION_CODES.O */) {
                    // Channels with IMPORTANCE_NONE are blocked by the user; an empty set becomes
                    // null so no line is written.
                    NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    ArraySet<String> blocked = new ArraySet<>(0);
                    for (NotificationChannel c : mgr.getNotificationChannels()) {
                        if (c.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                            blocked.add(c.getId());
                        }
                    }
                    blockedChannels = (blocked.size() > 0 ? blocked : null);
                 }
                 if (blockedChannels != null) {
                     for (String id : blockedChannels) {
                         // Each blocked channel ID gets its own starred line.
                         appendNullableValue(target, "*user blocks noty channel", id);
                     }
                 }
             }
             // get the notifications
             try {
                 // A throw is logged and the active list is treated as empty, so the listing is
                 // skipped.
                 activeNotifs = nm.getActiveNotifications();
             } catch (Exception e) {
                 ActivityProvider.logError("getActiveNotifications", e);
                 activeNotifs = null;
             }

             if (activeNotifs != null && activeNotifs.length > 0) {
                 context.getPackageName();
                 for (StatusBarNotification it : activeNotifs) {
                     // Each notification writes a title line "noty #<id>:<title>$\n" and a detail
                     // line starting with two spaces.
                     target.append("noty #").append(it.getId()).append(":");
                     String title = (it.getNotification() == null || it.getNotification().extras == null || it.getNotification().extras.getCharSequence("android.title") == null ? null : it.getNotification().extras.getCharSequence("android.title").toString());
                     // Titles longer than 32 characters become 31 characters plus an ellipsis, so
                     // a 40-character title prints as 32 characters; a missing title prints empty.
                     title = (title == null ? "" : (title.length() > 32 ? title.substring(0, 31) + "…" : title));
                     target.append(title).append("$\n");
                     String summary = (it.getNotification() == null || it.getNotification().extras == null || it.getNotification().extras.getCharSequence("android.text") == null ? null : it.getNotification().extras.getCharSequence("android.text").toString());
                     // Texts longer than 16 characters are cut to 15 plus an ellipsis, keeping the
                     // detail line short.
                     summary = (summary == null ? "" : (summary.length() > 16 ? summary.substring(0, 15) + "…" : summary));
                     target.append("  ").append(summary);
                     // FLAG_GROUP_SUMMARY marks the notification that summarizes a group.
                     if (it.getNotification() != null && (it.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                         target.append(", group_summary");
                     }
                     if (it.isGroup()) {
                         target.append(", in_group(")
                             .append(it.getNotification() == null ? null : it.getNotification().getGroup())
                             .append(')');
                     }
                     // Channel IDs exist only from API 26, so older releases and missing
                     // notifications skip the channel part.
                     String channelId = 
                         Build.VERSION.SDK_INT < Build.VERSION_CODES.O || it.getNotification() == null ?
                             null : it.getNotification().getChannelId();
                     if (channelId != null) {
                         target.append(", channel(").append(channelId).append(')');
                     }
                     target.append("$\n");
                 }
             }

             // group/channel info
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O /* Android 8.0 */) {
                 // Groups are listed only above API 27, and inside that branch isBlocked is always
                 // reached, so blocked groups are starred.
                 if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                     // notification groups
                     List<NotificationChannelGroup> groups = nm.getNotificationChannelGroups();
                     if (groups != null) {
                         for (NotificationChannelGroup group : groups) {
                             final boolean blocked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? group.isBlocked() : false;
                             target.append(blocked ? "*" : "");
                             target.append("group:").append(group.getId())
                               .append('(').append(group.getName()).append(')');
                             target.append("$\n");
                         }
                     }
                 }

                 // Each channel gets one line, starred when its importance is IMPORTANCE_NONE.
                 List<NotificationChannel> channels = nm.getNotificationChannels();
                 if (channels != null) {
                     for (NotificationChannel channel : channels) {
                         // Importance
                         final int importance = channel.getImportance();
                         final String importanceName;
                         switch (importance) {
                             case NotificationManager.IMPORTANCE_UNSPECIFIED:
                                 importanceName = "IMPORTANCE_UNSPECIFIED"; break;
                             case NotificationManager.IMPORTANCE_NONE:
                                 importanceName = "IMPORTANCE_NONE"; break;
                             case NotificationManager.IMPORTANCE_MIN:
                                 importanceName = "IMPORTANCE_MIN"; break;
                             case NotificationManager.IMPORTANCE_LOW:
                                 importanceName = "IMPORTANCE_LOW"; break;
                             case NotificationManager.IMPORTANCE_DEFAULT:
                                 importanceName = "IMPORTANCE_DEFAULT"; break;
                             case NotificationManager.IMPORTANCE_HIGH:
                                 importanceName = "IMPORTANCE_HIGH"; break;
                             case NotificationManager.IMPORTANCE_MAX:
                                 importanceName = "IMPORTANCE_MAX"; break;
                             default:
                                 // Importance values outside the listed constants are labelled
                                 // through ConcatHashUtils.concatWithInt.
                                 importanceName = ConcatHashUtils.concatWithInt(importance, "IMPORTANCE_UNKNOWN(", ")"); break;
                         }
                         boolean mute = importance == NotificationManager.IMPORTANCE_NONE;
                         // Sound
                         boolean sound = channel.getSound() != null;
                         // Vibrations
                         boolean vibrate = channel.shouldVibrate();
                         // Lights
                         boolean lights = channel.shouldShowLights();
                         // Override do not disturb
                         boolean overrideBlockingDnd = channel.canBypassDnd();
                         // Badges
                         boolean badges = channel.canShowBadge();
                         // Lock Screen priority
                         int lockScreenPriority = channel.getLockscreenVisibility();

                         final String lockScreenPriorityName;
                         switch (lockScreenPriority) {
                             case Notification.VISIBILITY_PUBLIC:
                                 lockScreenPriorityName = "VISIBILITY_PUBLIC";
                                 break;
                             case Notification.VISIBILITY_PRIVATE:
                                 lockScreenPriorityName = "VISIBILITY_PRIVATE";
                                 break;
                             case Notification.VISIBILITY_SECRET:
                                 lockScreenPriorityName = "VISIBILITY_SECRET";
                                 break;
                             case NotificationManager.VISIBILITY_NO_OVERRIDE:
                                 lockScreenPriorityName = "VISIBILITY_NO_OVERRIDE";
                                 break;
                             default:
                                 lockScreenPriorityName = ConcatHashUtils.concatWithInt(lockScreenPriority, "VISIBILITY_UNKNOWN(", ")");
                                 break;
                         }

                         // A line reads like "channel:news(News), IMPORTANCE_DEFAULT, sound,
                         // vibrate$\n"; each flag appears only when true.
                         target.append(mute ? "*" : "")
                             .append("channel:").append(channel.getId())
                             .append('(').append(channel.getName()).append(')')
                             .append(", ").append(importanceName)
                             .append(sound ? ", sound" : "")
                             .append(vibrate ? ", vibrate" : "")
                             .append(lights ? ", led" : "")
                             .append(badges ? ", badge" : "")
                             .append(overrideBlockingDnd ? ", pass_dnd" : "")
                         ;
                         // The lock-screen part is written only when the channel overrides the
                         // default visibility.
                         if (lockScreenPriority != NotificationManager.VISIBILITY_NO_OVERRIDE) {
                             target.append(", lock screen ").append(lockScreenPriorityName);
                         }
                         target.append("$\n");
                     }
                 }
             }
         }

        final SimpleDateFormat dtf = new SimpleDateFormat("yy/MM/dd HH:mm:ssZ", Locale.US);

        // get system info
        appendSectionHeader("system info", target);

        // manufacturer
        appendNullableValue(target, "manufacture", Build.MANUFACTURER);
        // brand
        appendNullableValue(target, "brand", Build.BRAND);
        // device
        appendNullableValue(target, "device", Build.DEVICE);
        // model
        appendNullableValue(target, "model", Build.MODEL);
        // product
        appendNullableValue(target, "product", Build.PRODUCT);
        // Android version
        appendNullableValue(target, "version.release", Build.VERSION.RELEASE);
        // The codename is "REL" on release builds and names a preview otherwise.
        appendNullableValue(target, "version.codename", Build.VERSION.CODENAME);

        // build display id
        appendNullableValue(target, "build", Build.DISPLAY);

        // build security patch date
        appendNullableValue(target, "security_patch", Build.VERSION.SECURITY_PATCH);

        // sdk level
        if (DeviceCompatUtils.isAndroid16OrLater()) {
            // From Android 16 the full SDK version is split into major and minor, so a major of 36
            // and a minor of 1 print as "sdk_version:36.1$\n".
            int sdkVersionFull = SdkVersions.getFullSdkVersion();
            int sdkMaj = SdkVersions.getMajorVersion(sdkVersionFull);
            int sdkMin = SdkVersions.getMinorVersion(sdkVersionFull);
            appendValues(target, "sdk_version", sdkMaj, '.', sdkMin);
        } else {
            appendEntry(target, "sdk_version", Build.VERSION.SDK_INT, false, null);
        }

        // preview sdk level
        int previewSdk = Build.VERSION.PREVIEW_SDK_INT;
        // appendIfChanged compares with 0, so inside this branch the preview line is always
        // starred, e.g. "*preview_sdk_version:1$\n".
        if (previewSdk != 0)  {
            appendIfChanged(target, "preview_sdk_version", previewSdk, 0);
        }

        // google experience device
        boolean android_one = DeviceCompatUtils.isAndroidOne(context);
        boolean android_go = DeviceCompatUtils.isGoExperience(context);
        // Android One takes precedence when both checks are true.
        if (android_one || android_go) {
            appendEntry(target, "*google_experience", android_one ? "Android One" : "Android Go", false, null);
        }

        // rom info
        if (DeviceCompatUtils.isSamsung()) {
            appendEntry(target, "*one_ui", DeviceCompatUtils.getOneUiVersion(), false, null);
        }
        // MIUI devices get HyperOS, MIUI version and optimization lines, all starred or reported
        // as notable.
        if (DeviceCompatUtils.isMiui()) {
            // HyperOS version name
            ParseCache parseCache = ParseCache.getInstance();
            // A null field means the property has not been read yet; an absent property is stored
            // as "" so it is fetched once per ParseCache instance.
            if (parseCache.stringB == null) {
                String osName = AppStorageUtils.getSystemProperty("ro.mi.os.version.name", null);
                parseCache.stringB = osName != null ? osName : "";
            }
            // The HyperOS line is written only when a version name exists.
            if (!parseCache.stringB.isEmpty()) {
                // HyperOS version code
                parseCache = ParseCache.getInstance();
                if (parseCache.stringB == null) {
                    String osName = AppStorageUtils.getSystemProperty("ro.mi.os.version.name", null);
                    parseCache.stringB = osName != null ? osName : "";
                }
                String hyperOsName = parseCache.stringB;
                parseCache = ParseCache.getInstance();
                // Integer.MIN_VALUE marks an unread version code, so the property is fetched once
                // and then reused.
                if (parseCache.intC == Integer.MIN_VALUE) {
                    parseCache.intC = AppStorageUtils.getSystemPropertyInt("ro.mi.os.version.code");
                }
                int hyperOsCode = parseCache.intC;
                // The name and code print together, e.g. "*hyper_os:OS1.0(1)$\n".
                appendValues(target, "*hyper_os", hyperOsName, '(', hyperOsCode, ')');
            }
            // MIUI version
            appendValues(target, "*miui_os", DeviceCompatUtils.getMiuiVersionName(), '(', DeviceCompatUtils.getMiuiVersionCode(), ')');
            // MIUI optimization
            boolean optimizationOn;
            int optimization;
            if (DeviceCompatUtils.isMiui()) {
                try {
                    // A missing setting yields Integer.MIN_VALUE through the default, and a throw
                    // gives the same.
                    optimization = Settings.Secure.getInt(context.getContentResolver(), "miui_optimization", Integer.MIN_VALUE);
                } catch (Exception ex) {
                    optimization = Integer.MIN_VALUE;
                }
            } else {
                optimization = 0;
            }
            // Any value other than the sentinel and 0 means the optimization is on.
            if (optimization == Integer.MIN_VALUE || optimization == 0) {
                int optimizationAgain;
                if (DeviceCompatUtils.isMiui()) {
                    try {
                        optimizationAgain = Settings.Secure.getInt(context.getContentResolver(), "miui_optimization", Integer.MIN_VALUE);
                    } catch (Exception ex) {
                        optimizationAgain = Integer.MIN_VALUE;
                    }
                } else {
                    optimizationAgain = 0;
                }
                // an unset value counts as on from MIUI 12
                optimizationOn = optimizationAgain == Integer.MIN_VALUE && DeviceCompatUtils.getMiuiVersionCode() >= 12;
            } else {
                optimizationOn = true;
            }
            appendStarIfTrue(target, "miui_optimization", optimizationOn);
        }
        // lineage SDK
        if (!DeviceCompatUtils.isOemRomDevice()) {
            ParseCache parseCache = ParseCache.getInstance();
            // intA caches the Lineage platform SDK property, with Integer.MIN_VALUE meaning not
            // read yet.
            if (parseCache.intA == Integer.MIN_VALUE) {
                parseCache.intA = AppStorageUtils.getSystemPropertyInt("ro.lineage.build.version.plat.sdk");
            }
            // 0 means the property is absent, so only a Lineage build writes a line such as
            // "*lineage_os:v9$\n".
            if (parseCache.intA != 0) {
                parseCache = ParseCache.getInstance();
                if (parseCache.intA == Integer.MIN_VALUE) {
                    parseCache.intA = AppStorageUtils.getSystemPropertyInt("ro.lineage.build.version.plat.sdk");
                }
                appendValues(target, "*lineage_os", 'v', parseCache.intA);
            }
        }
        // current app locale
        appendNullableValue(target, "lang(cur)", LocaleManager2.localeToTag(LocaleManager2.getLocale(context)));
        // preferred systemwide locale
        appendNullableValue(target, "lang(sys)", LocaleManager2.localeToTag(LocaleManager2.getCurrentLocale()));
        // all systemwide locales
        LocaleList localeList = ResourceUtils.getModuleResources().getConfiguration().getLocales();
        // All locales come from the module Resources configuration, joined as "[en-US, fr-FR]"; an
        // empty list writes nothing.
        int localeCount = localeList.size();
        if (localeCount > 0) {
            String[] allSystemLocales = new String[localeCount];
            for (int i = 0; i < localeCount; ++i) {
                Locale it = localeList.get(i);
                allSystemLocales[i] = LocaleManager2.localeToTag(it);
            }
            appendNullableValue(target, "lang(all_sys)", Arrays.toString(allSystemLocales));
        }
        // boot count
        appendEntry(target, "boot_cnt", AppUtils3.getBootCount(context), false, null);
        // last boot timestamp
        appendNullableValue(target, "last_boot", dtf.format(System.currentTimeMillis()-SystemClock.elapsedRealtime()));
        // memory available
        ActivityManager am3 = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Device-wide memory figures come from ActivityManager.MemoryInfo, filled in by
        // getMemoryInfo.
        if (am3 != null) {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am3.getMemoryInfo(memInfo);

            // total memory
            boolean lessThan1GB = (memInfo.totalMem < 1000_000_000L);
            // The limit is 1,000,000,000 decimal bytes, so a device with 980,000,000 bytes counts
            // as low RAM even if the system does not say so.
            boolean lowRam = lessThan1GB || memInfo.lowMemory;

            // The "*mem" key is used when low, and the line shows available/total, the low-memory
            // threshold and ", cur_is_low" when the system reports it.
            appendValues(target, lowRam ? "*mem" : "mem", MiscAppUtils.formatFileSize(memInfo.availMem, 2, false), '/', MiscAppUtils.formatFileSize(memInfo.totalMem, 2, false), lessThan1GB ? "/Less1GB, " : ", ", "low_threashold/", MiscAppUtils.formatFileSize(memInfo.threshold, 2, false), memInfo.lowMemory ? ", cur_is_low" : "");

            appendStarIfTrue(target, "low_ram_device", MiscAppUtils.isLowRamDevice(context));
        }
        // number of cpu cores
        appendEntry(target, "cpus", Runtime.getRuntime().availableProcessors(), false, null);
        // external storage manager
        appendEntry(target, "external storage mgr", StoragePaths.hasStorageAccess(context), false, null);

        File primaryStorage = null;
        // A throw leaves the primary storage null, which appendFilePath prints as "null".
        try {
            primaryStorage = Environment.getExternalStorageDirectory();
        } catch (Throwable ignored) {}

        // a primary storage of another user is marked
        boolean isExtMult = false;
        if (primaryStorage != null) {
            String path = primaryStorage.getPath();
            // Under "/storage/emulated/" any user segment other than "0" is starred, so
            // "/storage/emulated/10" is marked as another user's storage.
            if (path != null && path.startsWith("/storage/emulated/") && !"0".equals(path.substring("/storage/emulated/".length()))) {
                isExtMult = true;
            }
        }
        target.append(isExtMult ? "*" : "");
        target.append("external storage path:");
        appendFilePath(context, target, primaryStorage);
        target.append("$\n");

        String extStorageState;
        try {
            // A throw reports the state as MEDIA_UNKNOWN.
            extStorageState = Environment.getExternalStorageState();
        } catch (Throwable ex) {
            extStorageState = Environment.MEDIA_UNKNOWN;
        }
        appendNullableValue(target, "external storage mount", extStorageState);
        // whether the main external storage device is physically removable
        boolean removable = Environment.isExternalStorageRemovable();
        appendEntry(target, "external storage removable", removable, false, null);
        // whether the main external storage device is emulated
        boolean emulated;
        try {
            emulated = Environment.isExternalStorageEmulated();
        } catch (Throwable ignored) {
            emulated = false;
        }
        appendEntry(target, "external storage emulated", emulated, false, null);

        // external storage total (raw)
        if (primaryStorage != null) {
            try {
                // Total and available sizes come from StatFs on the primary storage path; any
                // exception drops these lines.
                StatFs stat = new StatFs(primaryStorage.getPath());
                long size = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                target.append("external storage total:").append(AppLogger.getTotalBytes(stat));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O /* android 8 */) {
                    boolean emulated2;
                    try {
                        emulated2 = Environment.isExternalStorageEmulated();
                    } catch (Throwable ignored) {
                        emulated2 = false;
                    }
                    if (emulated2) {
                        // On API 26+ emulated storage, the parenthesized figure is the total bytes
                        // when removable and AppLogger.getFreeBytes otherwise.
                        long capacity = removable ? AppLogger.getTotalBytes(stat) : AppLogger.getFreeBytes(stat);
                        target.append("(").append(MiscAppUtils.formatFileSize(capacity, 1, false)).append(")");
                    }
                }
                target.append("$\n");
                // external storage avail
                appendEntry(target, "external storage avail", availableBlocks * size, false, null);
            } catch (Exception ignored) {}
        }

        try {
            // getExternalFilesDirs may hold null for volumes that are not available, so null
            // entries are skipped.
            File[] filesDirs = context.getExternalFilesDirs(null);
            if (filesDirs != null) {
                for (File fd : filesDirs) {
                    if (fd != null) {
                        appendFilesDirInfo(context, false, target, fd);
                    }
                }
            }
        } catch (Throwable ignored) {}

        // findVolumeEntry returns a defined flag and a path, or null when nothing is found, which
        // prints "asec:null".
        Object[] vi = StoragePaths.findVolumeEntry();
        if (vi == null) {
            appendNullableValue(target, "asec", null);
        } else {
            boolean yes1 = (Boolean)vi[0];
            String path1 = (String)vi[1];
            appendStarIfTrue(target, "asec defined", yes1);
            // The path is written only when the entry is defined.
            if (yes1) {
                appendNullableValue(target, "asec path", path1);
            }
        }
        // adoptable_has
        boolean systemPropertyBoolean = AppStorageUtils.getSystemPropertyBoolean("vold.has_adoptable");
        appendStarIfTrue(target, "adoptable_has", systemPropertyBoolean);
        // adoptable_force
        boolean b = AppStorageUtils.getSystemPropertyBoolean("persist.fw.force_adoptable");
        appendStarIfTrue(target, "adoptable_force", b);
        // adoptable_prop
        AppStorageUtils.initSystemPropertyMethods();
        Method getPropMethod = AppStorageUtils.getPropMethod;
        String adoptable_prop;
        if (getPropMethod != null) {
            try {
                adoptable_prop = (String) getPropMethod.invoke(null, "persist.sys.adoptable");
            } catch (Exception ex) {
                adoptable_prop = null;
            }
        } else {
            adoptable_prop = null;
        }
        // An empty or missing value writes no line.
        if (!TextUtils.isEmpty(adoptable_prop)) {
            appendNullableValue(target, "*adoptable_prop", adoptable_prop);
        }
        Method disksMethod = StorageVolumeHelper.getDisksMethod;
        // device_encrypted
        boolean encrypted = "encrypted".equalsIgnoreCase(AppStorageUtils.getSystemProperty("ro.crypto.state", ""));
        appendEntry(target, "device_encrypted", encrypted, false, null);

        // encrypted_type
        if (encrypted) {
            // The type is lowercased with Locale.US, so "FILE" prints as "file".
            String encryptedType = ("encrypted".equalsIgnoreCase(AppStorageUtils.getSystemProperty("ro.crypto.state", "")) ? (AppStorageUtils.getSystemProperty("ro.crypto.type", "").toLowerCase(Locale.US)) : null);
            appendNullableValue(target, "encrypted_type", encryptedType);
        }
        // primary_physical
        boolean systemPropertyBoolean1 = AppStorageUtils.getSystemPropertyBoolean("ro.vold.primary_physical");
        appendEntry(target, "primary_physical", systemPropertyBoolean1, false, null);
        // external sd(s)
        String[] secondaryStorages = StoragePaths.getSecondaryVolumePaths();
        // When the volume list is null, a single SD path is used instead, if one is found.
        if (secondaryStorages == null) {
            String single = StoragePaths.getExternalSdPath(false);
            if (single != null) {
                secondaryStorages = new String[]{single};
            }
        }
        if (secondaryStorages != null && secondaryStorages.length > 0) {
            int total = secondaryStorages.length;
            int index = 0;
            // index counts empty entries too, so three paths with an empty middle one are labelled
            // (1/3) and (3/3).
            for (String p : secondaryStorages) {
                index++;
                if (!TextUtils.isEmpty(p)) {
                    appendStoragePathInfo(context, p, String.format(Locale.US, "2nd external storage(%d/%d)", index, total), target);
                }
            }
        }
        // internal storage total
        appendStoragePathInfo(context, Environment.getDataDirectory().getPath(), "internal storage", target);

        try {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                // The internal files directory uses the "internal " prefix and the same line set
                // as the external ones.
                appendFilesDirInfo(context, true, target, filesDir);
            }
        } catch (Throwable ignored) {}

        final StorageManager sm3 = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        if (sm3 != null) {
            // Volumes come from StorageVolumeHelper, which reaches the platform VolumeInfo
            // objects; each gets one comma-separated line.
            List<VolumeInfo>  volumes = StorageVolumeHelper.getVolumes(sm3);
            for (VolumeInfo vol : volumes) {
                File path2 = vol.getPath();
                String volId = vol.getId();
                // 9 is the length of "emulated;", so a volume ID of "emulated;10" is starred as
                // another user's storage.
                final String starStr2 = (volId.startsWith("emulated;") && !"0".equals(volId.substring(9)) ? "*" : "");
                target.append(starStr2);
                // A line starts as "volume id:<id>(<path>|<fsUuid>|<diskId>),"; empty UUID or disk
                // ID parts are left out.
                target.append("volume id:").append(vol.getId()).append('(').append(path2);
                String fsUuid = vol.getFsUuid();
                if (!TextUtils.isEmpty(fsUuid)) {
                    target.append('|').append(fsUuid);
                }
                String diskId = vol.getDiskId();
                if (!TextUtils.isEmpty(diskId)) {
                    target.append('|').append(diskId);
                }
                target.append(')').append(',');

                // state
                final String state;
                // State numbers 0 to 8 are mapped to names; any other value prints
                // "STATE_UNKNOWN".
                switch (vol.getState()) {
                    case 0:
                        state = "STATE_UNMOUNTED"; break;
                    case 1:
                        state = "STATE_CHECKING"; break;
                    case 2:
                        state = "STATE_MOUNTED"; break;
                    case 3:
                        state = "STATE_MOUNTED_READ_ONLY"; break;
                    case 4:
                        state = "STATE_FORMATTING"; break;
                    case 5:
                        state = "STATE_EJECTING"; break;
                    case 6:
                        state = "STATE_UNMOUNTABLE"; break;
                    case 7:
                        state = "STATE_REMOVED"; break;
                    case 8:
                        state = "STATE_BAD_REMOVAL"; break;
                    default:
                        state = "STATE_UNKNOWN";
                }
                target.append(state).append(',');

                // type
                final String type;
                // Type numbers 0 to 4 are mapped to names; any other value prints "TYPE_UNKNOWN".
                switch (vol.getType()) {
                    case 0:
                        type = "TYPE_PUBLIC"; break;
                    case 1:
                        type = "TYPE_PRIVATE"; break;
                    case 2:
                        type = "TYPE_EMULATED"; break;
                    case 3:
                        type = "TYPE_ASEC"; break;
                    case 4:
                        type = "TYPE_OBB"; break;
                    default:
                        type = "TYPE_UNKNOWN";
                }
                target.append(type);
                // PRIMARY_PHYSICAL is checked first, so a primary physical volume is not also
                // labelled PRIMARY.
                if (vol.isPrimaryPhysical()) {
                    target.append(',').append("PRIMARY_PHYSICAL");
                } else if (vol.isPrimary()) {
                    target.append(',').append("PRIMARY");
                }
                if (vol.isVisible()) {
                    target.append(',').append("VISIBLE");
                }
                if (path2 != null) {
                    // Free and total bytes print as "free/total", and from API 26 a rounded,
                    // formatted total follows in parentheses.
                    target.append(',').append(path2.getFreeSpace()).append('/').append(path2.getTotalSpace());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O /* android 8 */) {
                        target.append("(").append(MiscAppUtils.formatFileSize(AndroidUtils.roundUpSize(path2.getTotalSpace()), 1, false)).append(")");
                    }
                }
                // The description is added only when StorageVolumeHelper returns one.
                String description = StorageVolumeHelper.getBestVolumeDescription(sm3, vol);
                if (description != null) {
                    target.append(',').append(description);
                }
                target.append("$\n");
            }
            // Each disk line lists its flags, then its size in bytes.
            List<DiskInfo> disks = StorageVolumeHelper.getDisks(sm3);
            for (DiskInfo disk : disks) {
                target.append("disk id:").append(disk.getId()).append('(').append(disk.getDescription()).append(')');
                if (disk.isSd()) {
                    target.append(',').append("SD");
                }
                if (disk.isUsb()) {
                    target.append(',').append("USB");
                }
                if (disk.isAdoptable()) {
                    target.append(',').append("ADOPTABLE");
                }
                if (disk.isDefaultPrimary()) {
                    target.append(',').append("DEFAULT_PRIMARY");
                }
                target.append(',').append(disk.size);
                target.append("$\n");
            }
        }

        StorageManager sm4 = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        if (sm4 != null) {
            List<StorageVolume> disks = sm4.getStorageVolumes();
            for (StorageVolume disk : disks) {
                // The public StorageVolume list is reported too; a null UUID prints as "null".
                target.append("storage volume uuid:").append(disk.getUuid()).append('(').append(disk.getState()).append(')');
                if (disk.isPrimary()) {
                    target.append(',').append("PRIMARY");
                }
                if (disk.isEmulated()) {
                    target.append(',').append("EMULATED");
                }
                if (disk.isRemovable()) {
                    target.append(',').append("REMOVABLE");
                }
                String description;
                description = disk.getDescription(context);
                if (description != null) {
                    target.append(',').append(description);
                }
                target.append("$\n");
            }
        }

        // android root
        appendNullableValue(target, "env android root", System.getenv("ANDROID_ROOT"));
        // external storage
        appendNullableValue(target, "env external storage", System.getenv("EXTERNAL_STORAGE"));
        // secondary storage
        appendNullableValue(target, "env secondary storage", System.getenv("SECONDARY_STORAGE"));

        // content resolver access
        List<UriPermission> uriPermissions = context.getContentResolver().getPersistedUriPermissions();
        // URI grants are listed only when the app holds persisted permissions, starting with their
        // count.
        if (uriPermissions.size() > 0) {
            appendEntry(target, "granted uri access permissions", uriPermissions.size(), false, null);
            for (UriPermission ui : uriPermissions) {
                // Each grant uses the URI as its key and prints "r", "w" or "rw", then the
                // persisted time.
                appendValues(target, ui.getUri().toString(), (ui.isReadPermission() ? "r" : ""), (ui.isWritePermission() ? "w" : ""), ", ", dtf.format(ui.getPersistedTime()));
            }
        }

        // The developer-settings lines are written inside the system section.
        appendDeveloperSettings(context, target);

        // SELinux enforcing
        appendEntry(target, "SELinux enforcing", RootUtils.isSelinuxEnforcing(), false, null);
        // BusyBox version
        boolean hasBusyBox = false;
        // The BusyBox check runs under the RootUtils class lock and only tests for the fixed
        // /system/xbin/busybox path.
        synchronized (RootUtils.class) {
            try {
                String busyboxPath = (new String[]{"/system/xbin/busybox"})[0];
                if (new File(busyboxPath).exists()) {
                    hasBusyBox = true;
                }
            } catch (Exception ignored) {}
        }
        String busyboxVersion;
        if (hasBusyBox) {
            synchronized (RootUtils.class) {
                // The version command runs under the same lock; empty output is treated as a
                // failure and prints "err".
                ArrayList lines = CommandRunner.runCommand(RootCheckCommand.BUSYBOX_VERSION.commandArgs);
                if (lines != null && lines.size() == 0) {
                    lines = null;
                }
                if (lines == null) {
                    busyboxVersion = "err";
                } else {
                    String[] parts = ((String) lines.get(0)).split("\\s+");
                    // The version is the second whitespace-separated token of the first line, so
                    // "BusyBox v1.36.1 (...)" gives "v1.36.1"; fewer tokens give "unknown".
                    busyboxVersion = ((parts != null) && (parts.length >= 2)) ? parts[1] : "unknown";
                }
            }
        } else {
            busyboxVersion = "no";
        }
        appendNullableValue(target, "BusyBox", busyboxVersion);
        // ToyBox version
        boolean hasToyBox = false;
        synchronized (RootUtils.class) {
            try {
                String toyboxPath = (new String[]{"/system/bin/toybox"})[0];
                if (new File(toyboxPath).exists()) {
                    hasToyBox = true;
                }
            } catch (Exception ignored) {}
        }
        String toyboxVersion;
        if (hasToyBox) {
            synchronized (RootUtils.class) {
                ArrayList lines = CommandRunner.runCommand(RootCheckCommand.TOYBOX_VERSION.commandArgs);
                if (lines != null && lines.size() == 0) {
                    lines = null;
                }
                // ToyBox prints its whole first output line as the version.
                toyboxVersion = lines == null ? "err" : (String) lines.get(0);
            }
        } else {
            toyboxVersion = "no";
        }
        appendNullableValue(target, "ToyBox", toyboxVersion);
        // rooted
        boolean rooted = RootUtils.isDeviceRooted();
        appendStarIfTrue(target, "rooted", rooted);
        // google play services
        Object[] ver = GmsVersionHelper.getGmsVersionInfo(context);
        // A null result from GmsVersionHelper means Play services are missing, which is starred
        // and printed as "not installed".
        target.append((ver == null ? "*" : "")).append("google play services:");
        if (ver == null) {
            target.append("not installed");
        } else {
            // ver holds the version name and code, printed as "name(code)".
            target.append((String) ver[0]).append('(').append(ver[1]).append(')');
        }
        {
            int availability;
            // check if GMS core is available
            try {
                // Any result other than 0 (success) appends "not available"; a throw is treated as
                // result 1.
                availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            } catch (Throwable ignored) {
                availability = 1;
            }
            if (availability != 0) {
                target.append(", ").append("not available");
            }
        }
        target.append("$\n");
        // google play
        PackageInfo playSvc = PackageUtils.getPackageInfoSafe(PackageUtils.getPackageManager(context), "com.android.vending", PackageUtils.highBitFlag);
        // An installed Play Store without a version name prints an empty version, while a missing
        // one is starred as "not installed".
        String versionName = (playSvc != null ? (playSvc.versionName == null ? "" : playSvc.versionName) : null);
        target.append(versionName == null ? "*" : "").append("google play:").append(versionName == null ? "not installed" : versionName).append("$\n");

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // power saver on
        boolean powerSave = false;
        // A missing PowerManager leaves powerSave false, which also keeps the location-mode branch
        // from using the null manager.
        if (pm != null) {
            powerSave = pm.isPowerSaveMode();
            appendStarIfTrue(target, "power saver on", powerSave);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && powerSave) {
            int LocationPowerSaveMode = pm.getLocationPowerSaveMode();
            // The location line is written only on API 28+ with power saver on, starred unless the
            // mode is NO_CHANGE.
            final String LocationPowerSaveModeStr = (LocationPowerSaveMode == PowerManager.LOCATION_MODE_NO_CHANGE ? "" : "*");
            target.append(LocationPowerSaveModeStr).append("loc mode when power saver on:")
                  .append(locationPowerSaveModeName(LocationPowerSaveMode)).append("$\n");
        }

        // lock screen notifications
        appendLockScreenSetting(context, target);

        // PiP
        appendStarIfFalse(target, "support pip", CoroutineLauncher.isPipSupported(context));
        // System alert windows count as supported below Android 10, or on later releases when the
        // device is not low-RAM.
        appendStarIfFalse(target, "support sys_alert", !DeviceCompatUtils.isAndroid10OrLater() || !MiscAppUtils.isLowRamDevice(context));
    }

    /**
     * Returns a separate text block instead of appending; the app data directory is taken as the
     * parent of the cache directory.
     */
    public static String getStorageLog(Context context) {
        File storageDir = context.getCacheDir().getParentFile();
        if (storageDir == null) { return "no app storage info"; }

        // App storage size
        try {
            StringBuilder storageInfo = new StringBuilder();

            String path = storageDir.getAbsolutePath();
            // Each block starts with "=== storage log - <path> <size> ===", followed by the
            // listing of large entries.
            storageInfo.append("=== storage log - ").append(path);
            long appStorageSize = AndroidUtils.getTotalSize(storageDir);
            storageInfo.append(' ').append(MiscAppUtils.formatFileSize(appStorageSize, 2, false));
            storageInfo.append(" ===").append("\n");

            appendFileListing(storageDir, 0, storageInfo);

            File apexRootMarker = StoragePaths.apexRoot;

            // External app storage
            File[] ext = context.getExternalFilesDirs(null);
            if (ext != null) {
                // Array of base folders (parents of the external files dirs)
                File[] hmm = new File[ext.length];
                for (int i = 0; i < ext.length; i++) { hmm[i] = ext[i] == null ? null : ext[i].getParentFile(); }

                for (File child : hmm) if (child != null) {
                    String extAppCache = child.getAbsolutePath();
                    storageInfo.append("\n=== storage log - ").append(extAppCache);
                    long extAppCacheSize = AndroidUtils.getTotalSize(child);
                    storageInfo.append(' ').append(MiscAppUtils.formatFileSize(extAppCacheSize, 2, false));
                    storageInfo.append(" ===").append("\n");
                    appendFileListing(child, 0, storageInfo);
                }
            }

            // Any throwable while building replaces the whole log with a failure message that
            // includes the exception.
            return storageInfo.toString();

        } catch (Throwable ex) { return "failed to get the app storage info, " + ex; }
    }

    /**
     * Maps PowerManager location power-save modes to short names; other values go through
     * ConcatHashUtils.concatWithInt.
     */
    public static String locationPowerSaveModeName(int locationPowerSaveMode) {
        switch (locationPowerSaveMode) {
            case PowerManager.LOCATION_MODE_NO_CHANGE:
                return "NO_CHANGE";
            case PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF:
                return "GPS_DISABLED_WHEN_SCREEN_OFF";
            case PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF:
                return "ALL_DISABLED_WHEN_SCREEN_OFF";
            case PowerManager.LOCATION_MODE_FOREGROUND_ONLY:
                return "FOREGROUND_ONLY";
            default:
                return ConcatHashUtils.concatWithInt(locationPowerSaveMode, "UNKNOWN(", ")");
        }
    }

    /*
     * Functions to append fields
     */

    public static void appendIfChanged(StringBuilder target, String name, Object nowValue, Object newValue) {
        // nowValue must not be null, because equals is called on it; the line is starred whenever
        // it differs from newValue.
        target.append(!nowValue.equals(newValue) ? "*" : "");
        target.append(name).append(':');
        // Booleans print as T or F, like appendEntry does.
        target.append(nowValue instanceof Boolean ? ((boolean)nowValue ? 'T' : 'F') : nowValue);
        target.append('$').append('\n');
    }

    public static void appendStarIfFalse(StringBuilder sb, String name, boolean value) {
        // Passes false as the value compared, so the entry is starred exactly when value is false.
        appendEntry(sb, name, value, true, false);
    }

    /**
     * Writes path, mount state and size lines for a storage path under the given label prefix.
     */
    public static void appendStoragePathInfo(Context context, String path, String prefix, StringBuilder target) {
        File file = new File(path);
        // A missing path writes a single "<prefix> path:<path>, not exist$\n" line and nothing
        // else.
        if (!file.exists()) {
            target.append(prefix).append(" path:").append(file.getPath()).append(", not exist").append("$\n");
        } else {
            // storage path
            target.append(prefix).append(" path:");
            appendFilePath(context, target, file);
            target.append("$\n");
            // mount
            target.append(prefix).append(" mount:");
            File apexRoot = StoragePaths.apexRoot;
            String mountState = "unknown";
            try {
                // A throw from getStorageState leaves "unknown".
                mountState = Environment.getStorageState(file);
            } catch (Throwable ignored) {}
            target.append(mountState).append("$\n");

            try {
                // A StatFs failure drops the total and available lines.
                StatFs x3 = new StatFs(path);
                long size2 = x3.getBlockSize();
                long availableBlocks2 = x3.getAvailableBlocks();
                target.append(prefix).append(" total:").append(AppLogger.getTotalBytes(x3));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O /* android 8 */) {
                    // On API 26+ the parenthesized figure here is AppLogger.getFreeBytes,
                    // formatted with one decimal.
                    long capacity = AppLogger.getFreeBytes(x3);
                    target.append("(").append(MiscAppUtils.formatFileSize(capacity, 1, false)).append(")");
                }
                target.append("$\n");
                // Available bytes are available blocks times block size, as in the primary-storage
                // section.
                target.append(prefix).append(" avail:").append(availableBlocks2 * size2).append("$\n");
            } catch (Exception ignored) {}
        }
    }

    public static void appendFilePath(Context context, StringBuilder target, File filePath) {
        // A null file prints "null" and skips the volume UUID.
        target.append(filePath == null ? "null" : filePath.getPath());
        // From API 26 the UUID of the volume holding the file is added in parentheses.
        if (filePath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageManager sm = context.getSystemService(StorageManager.class);
            target.append('(').append(StorageVolumeHelper.getVolumeUuid(sm, filePath)).append(')');
        }
    }

    /**
     * Joins all values with no separator into one value, with Booleans as T or F; appendValues(sb,
     * "version", "1.2", '(', "34", ')') writes "version:1.2(34)$\n".
     */
    public static void appendValues(StringBuilder sb, String key, Object... values) {
        StringBuilder joined = new StringBuilder();
        int count = values.length;
        int index = 0;
        while (index < count) {
            Object value = values[index];
            if (value instanceof Boolean) {
                joined.append((boolean)value ? 'T': 'F');
            } else {
                joined.append(value);
            }
            ++index;
        }
        // Never starred; callers that want a star put it in the key, as "*mem" and "*hyper_os" do.
        appendEntry(sb, key, joined.toString(), false, null);
    }

    public static void appendNullableValue(StringBuilder sb, String name, Comparable str) {
        // A null value prints the literal text "null" instead of being dropped.
        appendEntry(sb, name, str == null ? "null" : str, false, null);
    }

    /**
     * hideIfTrue switches starring on, and the line is starred when value equals pivot; value must
     * not be null in that case, since equals is called on it.
     */
    public static void appendEntry(StringBuilder sb, String name, Object value, boolean hideIfTrue, Object pivot) {
        sb.append(hideIfTrue && value.equals(pivot) ? "*" : "");
        sb.append(name).append(':');
        // Booleans print as T or F and other values through String.valueOf, so a null value with
        // starring off prints "null".
        sb.append(value instanceof Boolean ? ((boolean)value ? 'T' : 'F') : value);
        sb.append('$').append('\n');
    }

    /**
     * Writes the display section: sizes in natural orientation, size classes, fold state, rotation
     * and density, then fonts, color, night and UI modes and bar sizes.
     */
    public static void appendDisplayInfo(Context context, StringBuilder target) {
        final ContentResolver cResolver = context.getContentResolver();
        Display display = PermissionUtils.getDefaultDisplay(context);

        // display stats
        appendSectionHeader("display info", target);

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // The rotation of the default display drives the width/height swaps below.
        int rotation = PermissionUtils.getDefaultDisplay(context).getRotation();

        // natural raw W/H
        int w = 0, h = 0;
        Point p = new Point();
        // The real size includes system bars; at ROTATION_90 or ROTATION_270 width and height are
        // swapped, so a 2400x1080 landscape reading prints "1080/2400".
        PermissionUtils.getRealWindowSize(context, p);
        w = p.x;
        h = p.y;
        if (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_90) {
            int t = w;
            w = h;
            h = t;
        }
        appendValues(target, "nature raw w/h", w, '/', h, '(', PermissionUtils.pxToDp(w), "dp/", PermissionUtils.pxToDp(h), "dp)");

        // natural current W/H
        w = 0;
        h = 0;
        // The current window size is read into the same Point and is swapped the same way.
        PermissionUtils.getWindowSizeDp(context, p);
        w = p.x;
        h = p.y;
        if (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_90) {
            int t = w;
            w = h;
            h = t;
        }
        appendValues(target, "nature cur w/h", w, '/', h, '(', PermissionUtils.pxToDp(w), "dp/", PermissionUtils.pxToDp(h), "dp)");

        int mode = ShellUtils.getOrientation(context);
        appendEntry(target, "nature mode", (mode == Configuration.ORIENTATION_PORTRAIT ? "Portrait" : (mode == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Unknown")), false, null);
        float smallestWidthDp = PermissionUtils.getSmallestScreenWidthDp(context);
        // A smallest width of 600dp or more is starred as a tablet-sized screen.
        appendEntry(target, (smallestWidthDp >= 600 ? "*" : "") + "smallest width", smallestWidthDp + "dp", false, null);
        // An xlarge screen is starred directly; otherwise a large screen is starred and a smaller
        // one prints false.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            appendStarIfTrue(target, "xlarge screen", true);
        } else {
            appendStarIfTrue(target, "large screen", (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        }

        appendEntry(target, "rotation", PermissionUtils.rotationName(rotation), false, null);

        // current W/H of the display metrics
        appendValues(target, "cur w/h", dm.widthPixels, '/', dm.heightPixels, '(', PermissionUtils.pxToDp(dm.widthPixels), "dp/", PermissionUtils.pxToDp(dm.heightPixels), "dp)");
        // window size classes
        WindowSizeClass wdClass = WindowSizeClassHelper.getWindowSizeClass(context);
        // The window size class is reported by its minimum width and height in dp.
        appendValues(target, "cur wnd size class w/h", WindowLayoutSnapshot.minWidthDp(wdClass), "dp/", WindowLayoutSnapshot.minHeightDp(wdClass), "dp");

        // Fold state needs an Activity, because display features belong to a window.
        if (context instanceof Activity) {
            FoldingFeature.State fold = null;
            try {
                WindowInfoTracker tracker = WindowInfoTracker.getOrCreate(context);
                int extensionVersion = WindowSdkExtensions.getInstance().getExtensionVersion();
                // Below extension version 9 the exception is thrown and caught locally, so fold
                // stays null and no line is written.
                if (extensionVersion < 9) {
                    throw new UnsupportedOperationException("This API requires extension version 9, but the device is on "
                            + extensionVersion);
                }
                Iterator iterator = WindowLayoutSnapshot.currentDisplayFeatures((Activity) context).iterator();
                while (iterator.hasNext()) {
                    DisplayFeature feature = (DisplayFeature) iterator.next();
                    // Only the first folding feature's state is reported.
                    if (feature instanceof FoldingFeature) {
                        fold = ((FoldingFeature) feature).getState();
                        break;
                    }
                }
            } catch (Throwable ignored) {}
            if (fold != null) {
                appendEntry(target, "*fold", fold, false, null);
            }
        }

        int wnd_sdk_ext_lev = 0;
        try {
            wnd_sdk_ext_lev = WindowSdkExtensions.getInstance().getExtensionVersion();
        } catch (Throwable ignored) {}

        // A version of 0, also used when reading throws, writes no line.
        if (wnd_sdk_ext_lev > 0) {
            // Window SDK Extension version
            appendEntry(target, "wnd_sdk_ext_version", wnd_sdk_ext_lev, false, null);
        }

        // -1 means the setting is missing.
        appendEntry(target, "acce_rotation", Settings.System.getInt(cResolver, "accelerometer_rotation", -1), false, null);
        appendEntry(target, "user_rotation", PermissionUtils.rotationName(Settings.System.getInt(cResolver, "user_rotation", -1)), false, null);

        appendEntry(target, "density", dm.density, false, null);
        appendEntry(target, "scaled_density", dm.scaledDensity, false, null);
        Object wm = null;
        try {
            Class<?> WindowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = WindowManagerGlobal.getMethod("getWindowManagerService");
            // The window manager service is reached by reflection through
            // WindowManagerGlobal.getWindowManagerService.
            wm = getWindowManagerService.invoke(null);
        } catch (Exception ignored) {}
        int defaultDisplayDensity = -1;
        try {
            // The initial density of display 0 is read by reflection; a missing service gives 0,
            // and a throw during the call leaves -1.
            defaultDisplayDensity = wm != null ? (int)wm.getClass().getMethod("getInitialDisplayDensity", int.class).invoke(wm, 0) : 0;
        } catch (Exception ignored) {}
        appendEntry(target, "default density_dpi", defaultDisplayDensity, false, null);
        appendEntry(target, "density_dpi", dm.densityDpi, false, null);

        appendEntry(target, "pixel_format", display.getPixelFormat(), false, null);

        Configuration config = context.getResources().getConfiguration();
        if (config != null) {
            appendEntry(target, "font_scale(A:cur cfg)", config.fontScale, false, null);
            // NaN is the default, so a missing font_scale setting writes no line.
            float fontScale2 = Settings.System.getFloat(cResolver, "font_scale", Float.NaN);
            if (!Float.isNaN(fontScale2))
                appendEntry(target, "font_scale(B:sys setting)", fontScale2, false, null);
            // From Android 12 the configured font weight adjustment is shown next to the system
            // setting.
            if (DeviceCompatUtils.isAndroid12OrLater()) {
                appendEntry(target, "font_weight_adj(A:cur cfg)", ThrowHelpers.getFontWeightAdjustment(config), false, null);
                int fontWeightAdjSys = 0;
                try {
                    // getInt without a default throws when the setting is missing, which leaves 0.
                    fontWeightAdjSys = Settings.Secure.getInt(context.getContentResolver(), "font_weight_adjustment");
                } catch (Throwable ignored) {}
                appendEntry(target, "font_weight_adj(B:sys setting)", fontWeightAdjSys, false, null);
            }
        }

        // accessibility color inversion toggle state
        appendEntry(target, "color_invert", Settings.Secure.getInt(context.getContentResolver(), "accessibility_display_inversion_enabled", 0) == 1, false, null);

        // accessibility grayscale toggle state
        ContentResolver cResolver2 = context.getContentResolver();
        // Grayscale counts only when the daltonizer is enabled and its mode is 0.
        appendEntry(target, "color_grayscale", Settings.Secure.getInt(cResolver2, "accessibility_display_daltonizer_enabled", 0) == 1 && Settings.Secure.getInt(cResolver2, "accessibility_display_daltonizer", -1) == 0, false, null);
        // system night mode
        int nightMode = -1;
        try {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                nightMode = uiModeManager.getNightMode();
            }
        } catch (Throwable ignored) {}
        final String nightModeStr;
        switch (nightMode) {
            case UiModeManager.MODE_NIGHT_AUTO:
                nightModeStr = "AUTO"; break;
            case UiModeManager.MODE_NIGHT_NO:
                nightModeStr = "NO"; break;
            case UiModeManager.MODE_NIGHT_YES:
                nightModeStr = "YES"; break;
            case UiModeManager.MODE_NIGHT_CUSTOM:
                nightModeStr = "CUSTOM"; break;
            default:
                nightModeStr = ConcatHashUtils.concatWithInt(nightMode, "UNKNOWN(", ")"); break;
        }
        appendEntry(target, "sys_night_mode", nightModeStr, false, null);
        // UI night mode
        final String uiNightMode;
        // Only the night bits of uiMode are kept by masking with UI_MODE_NIGHT_MASK.
        int uiNightModeValue = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (uiNightModeValue) {
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                uiNightMode = "UNDEFINED"; break;
            case Configuration.UI_MODE_NIGHT_NO:
                uiNightMode = "NO"; break;
            case Configuration.UI_MODE_NIGHT_YES:
                uiNightMode = "YES"; break;
            default:
                uiNightMode = ConcatHashUtils.concatWithInt(uiNightModeValue, "UNKNOWN(", ")"); break;
        }
        appendEntry(target, "ui_night_mode", uiNightMode, false, null);

        int uiMode;
        try {

            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            // A missing UiModeManager or a throw falls back to UI_MODE_TYPE_NORMAL.
            uiMode = uiModeManager != null ? uiModeManager.getCurrentModeType() : Configuration.UI_MODE_TYPE_NORMAL;
        } catch (Throwable ignored) {
            uiMode = Configuration.UI_MODE_TYPE_NORMAL;
        }
        final String uiModeStr;
        switch (uiMode) {
            case Configuration.UI_MODE_TYPE_UNDEFINED:
                uiModeStr = "UNDEFINED"; break;
            case Configuration.UI_MODE_TYPE_NORMAL:
                uiModeStr = "NORMAL"; break;
            case Configuration.UI_MODE_TYPE_DESK:
                uiModeStr = "DESK"; break;
            case Configuration.UI_MODE_TYPE_CAR:
                uiModeStr = "CAR"; break;
            case Configuration.UI_MODE_TYPE_TELEVISION:
                uiModeStr = "TELEVISION"; break;
            case Configuration.UI_MODE_TYPE_APPLIANCE:
                uiModeStr = "APPLIANCE"; break;
            case Configuration.UI_MODE_TYPE_WATCH:
                uiModeStr = "WATCH"; break;
            case Configuration.UI_MODE_TYPE_VR_HEADSET:
                uiModeStr = "VR_HEADSET"; break;
            default:
                uiModeStr = ConcatHashUtils.concatWithInt(uiMode, "UNKNOWN(", ")"); break;
        }
        appendEntry(target, "ui_mode", uiModeStr, false, null);

        // Status bar height
        int statusHeightInPx = StatusBarUtils.getStatusBarHeight(context);
        // The status bar height is given in rounded dp.
        appendValues(target, "status_bar_h", PermissionUtils.pxToDpRounded(statusHeightInPx), "dp");

        if (NavigationBarUtil.hasNavigationBar(context)) {
            // Navigation bar W/H
            int width;
            {
                int defaultWidth = 0;
                if (NavigationBarUtil.hasNavigationBar(context)) {
                    Resources appResource = context.getResources();
                    // The width comes from the framework "navigation_bar_width" dimen; a missing
                    // resource gives 0.
                    Integer widthRes = ResourceUtils.findResourceId(appResource, "navigation_bar_width", "dimen", "android");
                    if (widthRes != null && widthRes != 0) {
                        defaultWidth = appResource.getDimensionPixelSize(widthRes);
                    }
                }
                width = defaultWidth;
            }
            // Width and height are printed as rounded dp, e.g. "navigation_bar_w/h:0/48dp$\n".
            appendValues(target, "navigation_bar_w/h", PermissionUtils.pxToDpRounded(width), '/', PermissionUtils.pxToDpRounded(NavigationBarUtil.getNavigationBarHeight(context)), "dp");
            appendEntry(target, "navigation_gesture_mode", StatusBarUtils.hasGestureNavigation(context), false, null);
            appendEntry(target, "navigation_bar_at_bottom", StatusBarUtils.isTablet(context), false, null);
        } else {
            // With no values, appendValues writes the key alone followed by ":".
            appendValues(target, "*navigation_bar: no");
        }
    }

    public static void appendSectionHeader(String name, StringBuilder sb) {
        // A blank line, the section name and a row of equals signs start each section.
        sb.append('\n').append(name).append('\n');
        sb.append("=======================");
        sb.append('\n');
    }

    /**
     * Lists a directory's large entries, indented by depth, starting at depth 0.
     */
    public static void appendFileListing(File path, int curDepth, StringBuilder sb) {
        File[] file = null; try { file = path.listFiles(); } catch (Throwable ignore) {}
        // An unreadable or empty directory writes nothing, not even the count line.
        if (file == null || file.length == 0) { return; }

        // With maxDepth 3, levels 0, 1 and 2 are listed; files under minSize bytes are skipped.
        int maxDepth = 3;
        long minSize = 50000L;

        // indent
        for (int i = 0; i < curDepth; i++) {
            sb.append(' ');
        }
        // The count covers every entry, including those not listed below.
        sb.append('(').append(file.length).append(" file/dir)").append("\n");

        // listing
        for (File fileInfo : file) {
            boolean fileInfoIsDirectory = fileInfo.isDirectory();
            // A directory's size is the total of its contents, computed by
            // AndroidUtils.getTotalSize for each directory entry.
            long fileInfoSize = (fileInfoIsDirectory ? AndroidUtils.getTotalSize(fileInfo) : fileInfo.length());

            // symlink? - compare canonical and absolute path of the entry below a canonical parent
            boolean isSymlink;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O /* android 8 */) {
                isSymlink = Files.isSymbolicLink(fileInfo.toPath());
            } else {
                isSymlink = false;
                try {
                    File canonicalFile = fileInfo.getParentFile() == null ? fileInfo : new File(fileInfo.getParentFile().getCanonicalFile(), fileInfo.getName());
                    isSymlink = !canonicalFile.getCanonicalPath().equals(canonicalFile.getAbsolutePath());
                } catch (Exception ignored) {}
            }
            // Symlinks are always listed with their target and never descended into.
            if (isSymlink) {
                try {
                    // indent
                    for (int i = 0; i < curDepth; i++) {
                        sb.append(' ');
                    }
                    // symlink and its target
                    sb.append(fileInfo.getName()).append(" (s) ").append(MiscAppUtils.formatFileSize(fileInfoSize, 2, false)).append(" -> ").append(fileInfo.getCanonicalPath()).append("\n");
                } catch (Exception ignored) {
                    // When the target cannot be resolved, only "(s)" is written, without name or
                    // indent.
                    sb.append("(s)").append("\n");
                }
                continue;
            }

            // Files under 50000 bytes are skipped; directories are listed at any size.
            if (!fileInfoIsDirectory && fileInfoSize < minSize) {
                // only big files are listed
                continue;
            }
            // indent
            for (int i = 0; i < curDepth; i++) {
                sb.append(' ');
            }

            // listing
            sb.append(fileInfo.getName()).append(" (").append(fileInfoIsDirectory ? 'd' : 'f').append(") ").append(MiscAppUtils.formatFileSize(fileInfoSize, 2, false)).append('\n');

            if (!fileInfoIsDirectory) { continue; }
            // A directory at depth 1 recurses to depth 2, but at depth 2 the check 3 >= 3 stops
            // the descent.
            if (curDepth + 1 >= maxDepth) { continue; }
            // only big enough folders are descended into
            if (fileInfoSize < 500000L) {
                continue;
            }

            // recursively print big folder
            appendFileListing(fileInfo, curDepth + 1, sb);
        }

    }

    /**
     * The name of an app-op mode, as AppOpsManager names them; an unknown mode prints as
     * "mode=N".
     */
    public static String modeToString(int mode) {
        // writeReport uses this for the background app-op line: 1 gives "ignore" and 7 gives
        // "mode=7".
        switch (mode) {
            case 0:
                return "allow";
            case 1:
                return "ignore";
            case 2:
                return "deny";
            case 3:
                return "default";
            case 4:
                return "foreground";
            default:
                return "mode=" + mode;
        }
    }
}
