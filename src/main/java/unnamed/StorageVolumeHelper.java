/*
 * Reaches StorageManager's getVolumes, getDisks and getBestVolumeDescription through reflection to
 * list storage volumes and disks. Each lookup runs on first use and its Method is cached;
 * getVolumes and getDisks return an empty list on any failure, so callers can loop without null
 * checks. findSecondaryVolumeUuid and getSdVolumes filter the volume list by type, readability and
 * disk kind. getVolumeUuid turns a mounted path into its UUID on API 26 and later. Failures are
 * logged and become null or empty results rather than exceptions.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class StorageVolumeHelper {
    /**
     * Reflective handles cached across calls; each stays null until its lookup succeeds, so a
     * failed lookup is tried again on every call.
     */
    public static Method getVolumesMethod;
    public static Method getBestVolumeDescriptionMethod;
    public static Method getDisksMethod;

    static {
        // Parses two fixed UUID strings at class load and keeps neither result; a malformed string
        // would throw during class initialization.
        UUID.fromString("0f95a519-dae7-5abf-9519-fbd6209e05fd");
        UUID.fromString("5d258386-e60d-59e3-826d-0089cdd42cc0");
    }

    /**
     * Returns the UUID of the first volume that is not primary, is of public type, is readable and
     * has an existing path whose UUID resolves. Returns null when none qualifies, which includes
     * the case where getVolumes gives an empty list.
     */
    public static UUID findSecondaryVolumeUuid(Context context) {
        final StorageManager storageManager = context.getSystemService(StorageManager.class);
        for (VolumeInfo vol : (List<VolumeInfo>) StorageVolumeHelper.getVolumes(storageManager)) {
            if (vol.isPrimary() || (VolumeInfo.TYPE_PUBLIC != vol.getType())) {
                continue;
            }
            // volumes that cannot report their state are treated as readable
            boolean readable = true;
            try {
                readable = vol.isMountedReadable();
            } catch (Throwable th) {
            }
            if (!readable) {
                continue;
            }
            File path = vol.getPath();
            if ((null == path) || !path.exists()) {
                continue;
            }
            // A volume whose UUID cannot be resolved, as always happens below API 26, is skipped
            // and the search goes on.
            UUID uuid = getVolumeUuid(storageManager, path);
            if (null != uuid) {
                // found
                return uuid;
            }
        }

        // not found
        return null;
    }

    /**
     * Below API 26 this always returns null. Otherwise an IllegalArgumentException from
     * getUuidForPath is logged as a warning and any other exception as an error, and both cases
     * return null.
     */
    public static UUID getVolumeUuid(StorageManager storageManager, File path) {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return storageManager.getUuidForPath(path);
            } catch (IllegalArgumentException e) {
                LogConfig config = LogConfig.INSTANCE;
                LogWriter.w(AppLogger.tag(), "failed to get UUID for " + path);
            } catch (Exception e) {
                LogConfig config = LogConfig.INSTANCE;
                LogWriter.e(AppLogger.tag(), "failed to get UUID for " + path, e, false);
            }
        }

        return null;
    }

    /**
     * Collects private-type volumes that are readable and sit on a disk that is adoptable or an SD
     * card. Volumes with no disk are left out, and the list is empty if getVolumes fails.
     */
    public static ArrayList getSdVolumes(StorageManager storageManager) {
        ArrayList list = new ArrayList();
        for (VolumeInfo vol : (List<VolumeInfo>) StorageVolumeHelper.getVolumes(storageManager)) {
            if (VolumeInfo.TYPE_PRIVATE != vol.getType()) {
                continue;
            }
            // volumes that cannot report their state are treated as readable
            boolean readable = true;
            try {
                readable = vol.isMountedReadable();
            } catch (Throwable th) {
            }
            if (!readable) {
                continue;
            }
            DiskInfo disk = vol.getDisk();
            if ((null != disk)) {
                if (disk.isAdoptable()) {
                    list.add(vol);
                } else if (disk.isSd()) {
                    list.add(vol);
                }
            }
        }

        return list;
    }

    /**
     * Returns the description, or null when the method cannot be found or its call throws; a
     * successful call may itself return null.
     */
    public static String getBestVolumeDescription(StorageManager storageManager, VolumeInfo vol) {
        if (StorageVolumeHelper.getBestVolumeDescriptionMethod == null) {
            try {
                StorageVolumeHelper.getBestVolumeDescriptionMethod = StorageManager.class.getDeclaredMethod("getBestVolumeDescription", VolumeInfo.class);
            } catch (NoSuchMethodException e) {
                LogConfig config = LogConfig.INSTANCE;
                LogWriter.w(AppLogger.tag(), "StorageManager.getBestVolumeDescription() not found");
            }
        }

        if (null != StorageVolumeHelper.getBestVolumeDescriptionMethod) {
            try {
                return (String) StorageVolumeHelper.getBestVolumeDescriptionMethod.invoke(storageManager, vol);
            } catch (Exception e) {
                LogConfig config = LogConfig.INSTANCE;
                AppLogger.e("failed to call StorageManager.getBestVolumeDescription()", e);
            }
        }

        return null;
    }

    public static List getVolumes(StorageManager storageManager) {
        if (StorageVolumeHelper.getVolumesMethod == null) {
            try {
                StorageVolumeHelper.getVolumesMethod = StorageManager.class.getDeclaredMethod("getVolumes");
            } catch (NoSuchMethodException e) {
                LogConfig config = LogConfig.INSTANCE;
                LogWriter.w(AppLogger.tag(), "StorageManager.getVolumes() not found");
            }
        }

        if (null != StorageVolumeHelper.getVolumesMethod) {
            try {
                Object v = StorageVolumeHelper.getVolumesMethod.invoke(storageManager);
                // A non-List result, null included, becomes a NullPointerException that the catch
                // below logs, so the caller still gets an empty list.
                if (v instanceof List) {
                    return (List) v;
                } else {
                    throw new NullPointerException("StorageManager.getVolumes() returns null!");
                }
            } catch (Exception e) {
                LogConfig config = LogConfig.INSTANCE;
                AppLogger.e("failed to call StorageManager.getVolumes()", e);
            }
        }

        return new ArrayList();
    }

    /**
     * Uses the same lookup, cache and empty-list fallback as getVolumes, applied to disks.
     */
    public static List getDisks(StorageManager storageManager) {
        if (StorageVolumeHelper.getDisksMethod == null) {
            try {
                StorageVolumeHelper.getDisksMethod = StorageManager.class.getDeclaredMethod("getDisks");
            } catch (NoSuchMethodException e) {
                LogConfig config = LogConfig.INSTANCE;
                LogWriter.w(AppLogger.tag(), "StorageManager.getDisks() not found");
            }
        }

        if (null != StorageVolumeHelper.getDisksMethod) {
            try {
                Object v = StorageVolumeHelper.getDisksMethod.invoke(storageManager);
                if (v instanceof List) {
                    return (List) v;
                } else {
                    throw new NullPointerException("StorageManager.getDisks() returns null!");
                }
            } catch (Exception e) {
                LogConfig config = LogConfig.INSTANCE;
                AppLogger.e("failed to call StorageManager.getDisks()", e);
            }
        }

        return new ArrayList();
    }
}
