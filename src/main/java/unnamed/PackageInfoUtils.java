/*
 * Reads package metadata and process history from the Android package and activity managers,
 * picking the API for the running SDK level. Version code, archive time, signature and requested
 * permissions come from PackageInfo lookups. Each lookup returns a neutral value (0, null or "")
 * on older platforms or on failure instead of throwing. The two dump methods turn the platform's
 * recent process exit and start records into text blocks framed by a section header and an end
 * marker. toStartReasonName supplies the start-reason labels for the start dump. findApkFile
 * locates an installed APK by trying a fixed list of paths.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.ApplicationStartInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PackageInfoUtils {
    /**
     * Returns 0 whenever DeviceCompatUtils.isAndroid15OrLater reports false, so callers cannot
     * tell "not archived" from "unsupported".
     */
    public static long getArchiveTime(PackageInfo packageInfo) {
        if (DeviceCompatUtils.isAndroid15OrLater()) {
            return packageInfo.getArchiveTimeMillis();
        }
        return 0L;
    }

    public static long getVersionCode(PackageInfo packageInfo) {
        // From API 28 the long version code is returned, which also carries the major version in
        // its upper bits; older platforms only have the int versionCode.
        if (Build.VERSION.SDK_INT >= 28) {
            return packageInfo.getLongVersionCode();
        }
        return packageInfo.versionCode;
    }

    /**
     * Lists up to 30 recent exit records for this app's package. The block is "" below API 30,
     * when there are no records, or when anything in the process throws.
     */
    public static final String getProcessExitReasonsDump(Context context) {
        boolean isCurrentProcess;
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(ActivityManager.class);
                String packageName = context.getPackageName();
                // pid 0 asks for records of all processes of the package rather than one process.
                List<ApplicationExitInfo> list = am.getHistoricalProcessExitReasons(packageName, 0, 30);
                if (list.size() > 0) {
                    StringBuilder dumpBuilder = new StringBuilder();
                    DeviceInfoReporter.appendSectionHeader("process exit reasons", dumpBuilder);
                    for (Object obj : list) {
                        ApplicationExitInfo exitInfo = ThrowHelpers.castToExitInfo(obj);
                        // Removing the "ApplicationExitInfo(timestamp=" prefix makes each line
                        // start with the timestamp value itself.
                        String summary = StringUtils.replaceAll(exitInfo.toString(), "ApplicationExitInfo(timestamp=", "");
                        // For reasons 8, 12 and any code not listed, the line is never marked. For
                        // the listed reasons, the mark depends on whether the recorded process
                        // name matches this process according to ProcessUtil.matchesProcess.
                        switch (exitInfo.getReason()) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 9:
                            case 10:
                            case 11:
                            case 13:
                            case 14:
                                isCurrentProcess = ProcessUtil.matchesProcess(context, exitInfo.getProcessName());
                                break;
                            case 8:
                            case 12:
                            default:
                                isCurrentProcess = false;
                                break;
                        }
                        // Marked lines start with "** " and the others with ". ", so they can be
                        // told apart in the dump.
                        dumpBuilder.append(isCurrentProcess ? "** " : ". ");
                        dumpBuilder.append(summary);
                        dumpBuilder.append('\n');
                    }
                    // The end marker and blank line keep this block separate from whatever text
                    // the caller appends next.
                    dumpBuilder.append("=== end of process exit reasons ===\n\n");
                    String result = dumpBuilder.toString();
                    return result;
                }
                return "";
            } catch (Throwable th) {
                return "";
            }
        }
        return "";
    }

    /**
     * Returns the first existing file among the recorded source directory,
     * /system/app/<package>.apk and /system/priv-app/<package>.apk. It returns null when none
     * exists or when the info or its package name is null or empty.
     */
    public static File findApkFile(ApplicationInfo applicationInfo) {
        String sourceDir = null;
        String packageName = null;
        if (applicationInfo != null) {
            sourceDir = applicationInfo.sourceDir;
            packageName = applicationInfo.packageName;
        }
        if (!TextUtils.isEmpty(packageName)) {
            // With no recorded sourceDir, the legacy /data/app/<package>.apk location is tried
            // first, so a package "a.b" checks /data/app/a.b.apk.
            if (sourceDir == null) {
                sourceDir = ConcatHashUtils.concat3("/data/app/", packageName, ".apk");
            }
            File result = new File(sourceDir);
            if (result.exists()) {
                return result;
            }
            String path = ConcatHashUtils.concat3("/system/app/", packageName, ".apk");
            File result2 = new File(path);
            if (result2.exists()) {
                return result2;
            }
            String path2 = ConcatHashUtils.concat3("/system/priv-app/", packageName, ".apk");
            File result3 = new File(path2);
            if (result3.exists()) {
                return result3;
            }
            return null;
        }
        return null;
    }

    public static Signature getAppSignature(Context context) {
        return getSignature(PackageUtils.getPackageManager(context), context.getPackageName());
    }

    /**
     * Returns the package's signing certificate only when exactly one is found; zero, several, a
     * missing package or any thrown error give null.
     */
    public static Signature getSignature(PackageManager pm, String pkgName) {
        Signature[] signatures;
        try {
            // Before API 28 flag 64 asks for the signatures array; from API 28 flag 134217728 asks
            // for SigningInfo, combined with PackageUtils.highBitFlag.
            if (Build.VERSION.SDK_INT < 28) {
                PackageInfo pi = PackageUtils.getPackageInfoSafe(pm, pkgName, 64L);
                if (pi == null) {
                    return null;
                }
                signatures = pi.signatures;
            } else {
                PackageInfo pi2 = PackageUtils.getPackageInfoSafe(pm, pkgName, PackageUtils.highBitFlag | 134217728);
                if (pi2 == null) {
                    return null;
                }
                SigningInfo si = ThrowHelpers.getSigningInfo(pi2);
                if (si == null) {
                    return null;
                }
                // On API 28+ the certificate history is used, so an app whose key has been rotated
                // has more than one entry and falls through to null.
                signatures = si.getSigningCertificateHistory();
            }
            if (signatures != null && signatures.length == 1) {
                Signature result = signatures[0];
                return result;
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Translates an ApplicationStartInfo reason code into a label for the start dump; codes
     * outside 0 to 11 print as "UNKNOWN(n)", for example 12 gives "UNKNOWN(12)".
     */
    public static final String toStartReasonName(int startReason) {
        switch (startReason) {
            case 0:
                return "ALARM";
            case 1:
                return "BACKUP";
            case 2:
                return "BOOT_COMPLETE";
            case 3:
                return "BROADCAST";
            case 4:
                return "CONTENT_PROVIDER";
            case 5:
                return "JOB";
            case 6:
                return "LAUNCHER";
            case 7:
                return "LAUNCHER_RECENTS";
            case 8:
                return "OTHER";
            case 9:
                return "PUSH";
            case 10:
                return "SERVICE";
            case 11:
                return "START_ACTIVITY";
            default:
                return "UNKNOWN(" + startReason + ")";
        }
    }

    /**
     * Formats up to 30 recent process start records from API 35 on. Empty lists, older platforms
     * and any thrown error yield "".
     */
    public static final String getProcessStartReasonsDump(Context context) {
        if (Build.VERSION.SDK_INT >= 35) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(ActivityManager.class);
                List<ApplicationStartInfo> list = am.getHistoricalProcessStartReasons(30);
                if (list.size() > 0) {
                    StringBuilder dumpBuilder = new StringBuilder();
                    DeviceInfoReporter.appendSectionHeader("process start reasons", dumpBuilder);
                    int index = 0;
                    for (Object obj : list) {
                        index++;
                        ApplicationStartInfo startInfo = (ApplicationStartInfo) obj;
                        // Entries are numbered from 1. A typical line reads "1:
                        // startupState=FIRST_FRAME_DRAWN reason=LAUNCHER startType=COLD
                        // launchMode=STANDARD wasForceStopped=false".
                        dumpBuilder.append(index).append(':');
                        // The process name is printed only when it differs from the package name,
                        // that is, for secondary processes.
                        if (!ObjectUtils.areEqual(startInfo.getProcessName(), context.getPackageName())) {
                            dumpBuilder.append(" process=").append(startInfo.getProcessName());
                        }
                        dumpBuilder.append(" startupState=");
                        int startupState = startInfo.getStartupState();
                        String name;
                        if (startupState == 0) {
                            name = "STARTED";
                        } else if (startupState == 1) {
                            name = "ERROR";
                        } else if (startupState == 2) {
                            name = "FIRST_FRAME_DRAWN";
                        } else {
                            name = "UNKNOWN(" + startupState + ")";
                        }
                        dumpBuilder.append(name);
                        dumpBuilder.append(" reason=");
                        dumpBuilder.append(toStartReasonName(startInfo.getReason()));
                        dumpBuilder.append(" startType=");
                        int startType = startInfo.getStartType();
                        String name2;
                        if (startType == 0) {
                            name2 = "UNSET";
                        } else if (startType == 1) {
                            name2 = "COLD";
                        } else if (startType == 2) {
                            name2 = "WARM";
                        } else if (startType == 3) {
                            name2 = "HOT";
                        } else {
                            name2 = "UNKNOWN(" + startType + ")";
                        }
                        dumpBuilder.append(name2);
                        dumpBuilder.append(" launchMode=");
                        int launchMode = startInfo.getLaunchMode();
                        String name3;
                        if (launchMode == 0) {
                            name3 = "STANDARD";
                        } else if (launchMode == 1) {
                            name3 = "SINGLE_TOP";
                        } else if (launchMode == 2) {
                            name3 = "SINGLE_INSTANCE";
                        } else if (launchMode == 3) {
                            name3 = "SINGLE_TASK";
                        } else if (launchMode == 4) {
                            name3 = "SINGLE_INSTANCE_PER_TASK";
                        } else {
                            name3 = "UNKNOWN(" + launchMode + ")";
                        }
                        dumpBuilder.append(name3);
                        dumpBuilder.append(" wasForceStopped=");
                        dumpBuilder.append(startInfo.wasForceStopped());
                        Intent intent = startInfo.getIntent();
                        if (intent != null) {
                            dumpBuilder.append("\n   intent=");
                            dumpBuilder.append(intent.toString());
                        }
                        // An empty timestamp map is treated like a missing one, so no empty
                        // "timestamps=[]" part is printed.
                        Map timestamps = startInfo.getStartupTimestamps();
                        if (timestamps.isEmpty()) {
                            timestamps = null;
                        }
                        if (timestamps != null) {
                            dumpBuilder.append("\n   timestamps=[");
                            int index2 = 0;
                            Iterator<Map.Entry> it = timestamps.entrySet().iterator();
                            while (it.hasNext()) {
                                int i = index2 + 1;
                                Map.Entry entry = it.next();
                                // Pairs after the first are separated by a space, giving for
                                // example "[LAUNCH=… FORK=…]" with each timestamp number printed
                                // as a long.
                                if (index2 > 0) {
                                    dumpBuilder.append(" ");
                                }
                                String timestampName;
                                int intValue = ((Number) entry.getKey()).intValue();
                                if (intValue == 0) {
                                    timestampName = "LAUNCH";
                                } else if (intValue == 1) {
                                    timestampName = "FORK";
                                } else if (intValue == 2) {
                                    timestampName = "APP_ON_CREATE";
                                } else if (intValue == 3) {
                                    timestampName = "BIND_APP";
                                } else if (intValue == 4) {
                                    timestampName = "FIRST_FRAME";
                                } else if (intValue == 5) {
                                    timestampName = "FULLY_DRAWN";
                                } else if (intValue == 6) {
                                    timestampName = "INITIAL_RENDER_THREAD_FRAME";
                                } else if (intValue == 7) {
                                    timestampName = "SURFACE_FLINGER_COMPOSITION_COMPLETE";
                                } else {
                                    timestampName = "UNKNOWN(" + intValue + ")";
                                }
                                dumpBuilder.append(timestampName);
                                dumpBuilder.append("=");
                                dumpBuilder.append(((Number) entry.getValue()).longValue());
                                index2 = i;
                            }
                            dumpBuilder.append("]");
                        }
                        dumpBuilder.append('\n');
                    }
                    dumpBuilder.append("=== end of process start reasons ===\n\n");
                    String result = dumpBuilder.toString();
                    return result;
                }
                return "";
            } catch (Throwable th5) {
                return "";
            }
        }
        return "";
    }

    /**
     * Flag 4096 asks the package manager to fill requestedPermissions for this app's own package.
     */
    public static String[] getRequestedPermissions(Context context) {
        String packageName = context.getPackageName();
        PackageManager packageManager = PackageUtils.getPackageManager(context);
        long baseFlags = PackageUtils.highBitFlag;
        PackageInfo packageInfo = PackageUtils.getPackageInfoSafe(packageManager, packageName, baseFlags | 4096);
        if (packageInfo != null) {
            String[] requestedPermissions = packageInfo.requestedPermissions;
            // An empty array is reported as null, so callers see one value for "no requested
            // permissions" and for a failed lookup.
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                return requestedPermissions;
            }
            return null;
        }
        return null;
    }
}
