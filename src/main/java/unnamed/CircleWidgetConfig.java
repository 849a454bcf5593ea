/*
 * Holds one circle widget's look and storage figures, persisted in the "widget_circle" preferences
 * under keys built by prefKey. loadConfig reads a config and fills in defaults. saveConfig and
 * removeConfig write or delete the same seventeen keys, and saveAll moves configs from old widget
 * ids to new ones. refreshSpace gathers total, free, used and available bytes for the chosen
 * storage type and passes them to setSpace, which stores them and formats the one figure selected
 * by innerStrokeWidth into sizeText. ensureLabels builds the storage choices once, and indexOf
 * maps a storage type to its position among them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.io.File;
import java.util.ArrayList;

public final class CircleWidgetConfig {
    /**
     * Selector values kept in innerStrokeWidth. setSpace formats used, available, free or total
     * bytes for 0, 1, 2 and 99, and any other value leaves the unknown text.
     */
    static final int CMD_USED = 0;
    static final int CMD_AVAILABLE = 1;
    private static final int CMD_FREE = 2;
    private static final int CMD_TOTAL = 99;

    /**
     * Values of storageType. STORAGE_INT_SD sums internal storage with external storage and the SD
     * card in refreshSpace.
     */
    static final int STORAGE_INTERNAL = 0;
    static final int STORAGE_EXTERNAL = 1;
    static final int STORAGE_SD = 2;
    static final int STORAGE_INT_SD = 3;
    /**
     * Scratch buffer reused by prefKey, whose class-level synchronization keeps two callers from
     * interleaving their edits.
     */
    public static final StringBuffer sharedBuffer = new StringBuffer(64);

    public int widgetId;
    public int storageType;
    public long totalSpace;
    public long freeSpace;
    public long usedSpace;
    public long availableSpace;

    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;

    public float upperLineWidth;
    public int upperLineColor;
    public float centerLineWidth;
    public int centerLineColor;
    public float frameLineWidth;
    public int frameLineColor;

    /**
     * Holds a CMD_* selector, stored as "isw" with CMD_AVAILABLE as its default, that picks the
     * figure setSpace shows.
     */
    public int innerStrokeWidth;
    public int innerBackColor;
    public int innerTextColor;
    public int textAlignment;
    public String innerText;

    public String sizeText;
    /**
     * Looked up at most once per instance. sdCardPathLoaded stays true afterwards even when the
     * lookup returned null, so a null result is kept too.
     */
    public String sdCardPath;
    public boolean sdCardPathLoaded;
    /**
     * Parallel arrays filled once by ensureLabels: storageLabelTypes[i] is the STORAGE_* value for
     * the text in storageLabels[i].
     */
    public String[] storageLabels;
    public int[] storageLabelTypes;

    /**
     * Builds a key from the name followed by the id, so prefKey(12, "miw") gives "miw12". Every
     * name used here is letters only, so keys for different names and ids can't collide.
     */
    public static synchronized String prefKey(int widgetId, String name) {
        StringBuffer sb = sharedBuffer;
        sb.setLength(0);
        return sb.append(name).append(widgetId).toString();
    }

    /**
     * Moves each config stored under causedIds[i] to appWidgetIds[i], so appWidgetIds needs at
     * least causedIds.length entries. All configs are loaded before any is saved, so a swap such
     * as {5,7} to {7,5} copies the original values. Old ids that are not among the new ones are
     * then removed. For example, {5,7} to {7,9} saves 5's config as 7 and 7's as 9, removes 5's
     * keys, and keeps 7, which now holds 5's config.
     */
    public static void saveAll(Context context, int[] causedIds, int[] appWidgetIds) {
        final int idCount = causedIds.length;
        SparseArray<CircleWidgetConfig> caches = new SparseArray<>();
        for (int widgetId : causedIds) {
            caches.put(widgetId, CircleWidgetConfig.loadConfig(context, widgetId, 1));
        }
        for (int i = 0; i < idCount; ++i) {
            CircleWidgetConfig config = caches.get(causedIds[i]);
            config.widgetId = appWidgetIds[i];
            config.saveConfig(context);
        }
        for (int i = 0; i < idCount; ++i) {
            if (!CommonUtils.containsInt(appWidgetIds, caches.keyAt(i))) {
                CircleWidgetConfig config = caches.valueAt(i);
                // remove the entries stored under the old id, not the newly saved ones
                config.widgetId = caches.keyAt(i);
                config.removeConfig(context);
            }
        }
    }

    /**
     * Reads each field with a default when its key is absent: 80 for all four sizes,
     * STORAGE_INTERNAL for the storage type and an empty inner text. The "id" key written by
     * saveConfig is not read.
     */
    public static CircleWidgetConfig loadConfig(Context context, int widgetId, int flags) {
        SharedPreferences prefs = context.getSharedPreferences("widget_circle", Context.MODE_PRIVATE);
        // Only flags == 1 switches the inner background and text defaults to their first pair.
        // Values already stored always win.
        boolean useHolo = flags == 1;
        CircleWidgetConfig config = new CircleWidgetConfig();
        config.widgetId = widgetId;
        config.minWidth = prefs.getInt(prefKey(widgetId, "miw"), 80);
        config.minHeight = prefs.getInt(prefKey(widgetId, "mih"), 80);
        config.maxWidth = prefs.getInt(prefKey(widgetId, "maw"), 80);
        config.maxHeight = prefs.getInt(prefKey(widgetId, "mah"), 80);
        config.storageType = prefs.getInt(prefKey(widgetId, "st"), STORAGE_INTERNAL);
        config.upperLineColor = prefs.getInt(prefKey(widgetId, "ulc"), 0xd0dd1a1a);
        config.upperLineWidth = prefs.getFloat(prefKey(widgetId, "ulw"), 0.5f);
        config.centerLineColor = prefs.getInt(prefKey(widgetId, "clc"), 0xffffce00);
        config.centerLineWidth = prefs.getFloat(prefKey(widgetId, "clw"), 0.7f);
        config.frameLineColor = prefs.getInt(prefKey(widgetId, "flc"), 0xff00c7ff);
        config.frameLineWidth = prefs.getFloat(prefKey(widgetId, "flw"), 0.5f);
        config.innerBackColor = prefs.getInt(prefKey(widgetId, "ibc"), useHolo ? 0xb3000000 : 0xb3ffffff);
        config.innerTextColor = prefs.getInt(prefKey(widgetId, "itc"), useHolo ? 0xf0ffffff : 0xf0202020);
        config.innerStrokeWidth = prefs.getInt(prefKey(widgetId, "isw"), CircleWidgetConfig.CMD_AVAILABLE);
        config.innerText = prefs.getString(prefKey(widgetId, "itt"), "");
        config.textAlignment = prefs.getInt(prefKey(widgetId, "tat"), 0);
        return config;
    }

    /**
     * Works out byte counts for the effective storage type in up to three sections (internal,
     * external, SD), each adding to or replacing running totals, then hands them to setSpace. A
     * section that fails leaves -1 in every figure only when its storage is the sole choice, and
     * setSpace shows -1 as the unknown text.
     */
    public void refreshSpace(Context context) {
        // Cached entries are read by index: 2 and 3 feed intAvail and extAvail, and 5 and 6 feed
        // the variants chosen when PrefWnd.isIgnoreTinyCache is on.
        final Object[] dirs = AppSizeCalc.getCachedSizes(context);
        final long intAvail = (Long) dirs[2];
        final long extAvail = (Long) dirs[3];
        final long intAvailIgnoreTiny = (Long) dirs[5];
        final long extAvailIgnoreTiny = (Long) dirs[6];
        final boolean ignoreTiny = PrefWnd.isIgnoreTinyCache(context);

        // A local copy lets STORAGE_EXTERNAL fall back to internal figures when
        // MiscAppUtils.isExternalStorageReal is false, without changing the saved choice.
        int storageType = this.storageType;
        if (storageType == STORAGE_EXTERNAL && !MiscAppUtils.isExternalStorageReal()) {
            storageType = STORAGE_INTERNAL;
        }
        boolean success = false;
        long total = 0;
        long totalFree = 0;
        long totalUsed = 0;
        long totalAvail = 0;
        // Used is total minus free, so 64 GB total and 20 GB free give 44 GB used.
        if (storageType == STORAGE_INTERNAL || storageType == STORAGE_INT_SD) {
            total = MiscAppUtils.getTotalStorageSize();
            totalFree = StoragePaths.getTotalFreeSpace(NetworkUtils.getInstance());
            totalUsed = total - totalFree;
            totalAvail = ignoreTiny ? intAvailIgnoreTiny : intAvail;
        }

        if (storageType == STORAGE_EXTERNAL || storageType == STORAGE_INT_SD) {
            boolean skipExternal = false;
            boolean replaceTotals = false;
            if (storageType == STORAGE_INT_SD) {
                if (!MiscAppUtils.isExternalStorageReal()) {
                    skipExternal = true;
                } else {
                    // emulated external storage replaces the internal figures instead of adding to them
                    boolean emulated = false;
                    try {
                        emulated = Environment.isExternalStorageEmulated();
                    } catch (Throwable e) {
                    }
                    replaceTotals = emulated;
                }
            }

            if (!skipExternal) {
                // Environment failures are swallowed. The "unknown" default or a null root skips
                // the external read and leaves success false.
                String state = "unknown";
                try {
                    state = Environment.getExternalStorageState();
                } catch (Throwable e) {
                }
                if (state.equals("mounted") || state.equals("mounted_ro")) {
                    File extRoot = null;
                    try {
                        extRoot = Environment.getExternalStorageDirectory();
                    } catch (Throwable e) {
                    }
                    if (extRoot != null) {
                        String extPath = extRoot.getPath();
                        try {
                            final StatFs stat = new StatFs(extPath);
                            long blockSize = stat.getBlockSizeLong();
                            long extAvailBlocks = stat.getAvailableBlocksLong();
                            boolean emulated = AppStorageUtils.isEmulatedStorage();
                            long extTotal = (emulated ? AppLogger.getTotalBytesEmulated(stat) : AppLogger.getTotalBytes(stat));
                            // Free bytes are available blocks times block size, so 1,000,000
                            // blocks of 4096 bytes give 4,096,000,000. The total comes from
                            // AppLogger, using its emulated variant when
                            // AppStorageUtils.isEmulatedStorage is true.
                            long extFreeSpace = extAvailBlocks * blockSize;
                            long extUsed = extTotal - extFreeSpace;
                            if (replaceTotals) {
                                total = extTotal;
                                totalUsed = extUsed;
                                totalFree = extFreeSpace;
                            } else {
                                total += extTotal;
                                totalUsed += extUsed;
                                totalFree += extFreeSpace;
                            }

                            // Available external space is capped at the used figure. The cached
                            // count is added only when both cached variants are at most extUsed,
                            // otherwise extUsed itself is added, so 3 GB used with 5 GB cached
                            // adds 3 GB.
                            if (extAvail <= extUsed && extAvailIgnoreTiny <= extUsed) {
                                totalAvail += ignoreTiny ? extAvailIgnoreTiny : extAvail;
                            } else {
                                totalAvail += extUsed;
                            }
                            success = true;
                        } catch (final Exception e) {
                        }
                    }
                }
            }

            // For STORAGE_INT_SD, the internal figures survive a failed external read.
            if (!success && storageType == STORAGE_EXTERNAL) {
                total = -1L;
                totalAvail = -1L;
                totalFree = -1L;
                totalUsed = -1L;
            }
        }

        if (storageType == STORAGE_SD || storageType == STORAGE_INT_SD) {
            if (!sdCardPathLoaded) {
                sdCardPath = StoragePaths.getExternalSdPath(true);
                sdCardPathLoaded = true;
            }
            String sdPath = sdCardPath;
            // Resetting success keeps an earlier external result from masking an SD failure.
            success = false;
            if (!TextUtils.isEmpty(sdPath)) {
                try {
                    final StatFs stat = new StatFs(sdPath);
                    long blockSize = stat.getBlockSizeLong();
                    long sdAvailBlocks = stat.getAvailableBlocksLong();
                    long sdTotal = AppLogger.getTotalBytes(stat);
                    long sdFreeSpace = sdAvailBlocks * blockSize;
                    long sdUsed = sdTotal - sdFreeSpace;
                    // SD figures stack on any internal and external figures already summed.
                    total += sdTotal;
                    totalUsed += sdUsed;
                    totalFree += sdFreeSpace;
                    success = true;
                } catch (final Exception e) {
                }
            }

            if (!success && storageType == STORAGE_SD) {
                total = -1L;
                totalAvail = -1L;
                totalFree = -1L;
                totalUsed = -1L;
            }
        }

        this.setSpace(context, total, totalFree, totalAvail, totalUsed);
    }

    /**
     * Returns the position of targetType among the storage choices, or -1 when that type isn't
     * offered, such as STORAGE_SD when there is no SD path.
     */
    public int indexOf(Context context, int targetType) {
        this.ensureLabels(context);
        for (int i = 0; i < storageLabelTypes.length; ++i) {
            if (storageLabelTypes[i] == targetType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the choices once, and later calls return at once. With real external storage and an
     * SD path, the choices are internal, external path, SD path and other (types 0, 1, 2, 3). With
     * external storage only, the SD entry is dropped. With the SD path only, the external entry is
     * dropped. With neither, only internal remains.
     */
    public void ensureLabels(Context context) {
        if (storageLabels != null) return;

        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.device_storage));
        final StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        ArrayList<VolumeInfo> volumes = StorageVolumeHelper.getSdVolumes(storageManager);
        for (VolumeInfo volumeInfo : volumes) {
            sb.append(" + ").append(StorageVolumeHelper.getBestVolumeDescription(storageManager, volumeInfo));
        }
        String internalLabel = sb.toString();
        File externalDir = null;
        try {
            externalDir = Environment.getExternalStorageDirectory();
        } catch (Throwable e) {
        }
        // External storage that isn't real counts as absent even when Environment returned a
        // directory.
        if (!MiscAppUtils.isExternalStorageReal()) {
            externalDir = null;
        }
        if (!sdCardPathLoaded) {
            sdCardPath = StoragePaths.getExternalSdPath(true);
            sdCardPathLoaded = true;
        }
        String sdExtLabel = sdCardPath;
        String otherLabel = context.getString(R.string.other);
        if (externalDir != null) {
            if (sdExtLabel == null) {
                storageLabels = new String[]{internalLabel, externalDir.getPath(), otherLabel};
                storageLabelTypes = new int[]{STORAGE_INTERNAL, STORAGE_EXTERNAL, STORAGE_INT_SD};
            } else {
                storageLabels = new String[]{internalLabel, externalDir.getPath(), sdExtLabel, otherLabel};
                storageLabelTypes = new int[]{STORAGE_INTERNAL, STORAGE_EXTERNAL, STORAGE_SD, STORAGE_INT_SD};
            }
        } else if (sdExtLabel == null) {
            storageLabels = new String[]{internalLabel};
            storageLabelTypes = new int[]{STORAGE_INTERNAL};
        } else {
            storageLabels = new String[]{internalLabel, sdExtLabel, otherLabel};
            storageLabelTypes = new int[]{STORAGE_INTERNAL, STORAGE_SD, STORAGE_INT_SD};
        }
    }

    /**
     * Removes, under this.widgetId, the same seventeen keys that saveConfig writes, including
     * "id". saveAll sets widgetId back to the old id before calling this.
     */
    public void removeConfig(Context context) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("widget_circle", Context.MODE_PRIVATE).edit();
        int widgetId = this.widgetId;
        prefs.remove(prefKey(widgetId, "id"));
        prefs.remove(prefKey(widgetId, "miw"));
        prefs.remove(prefKey(widgetId, "mih"));
        prefs.remove(prefKey(widgetId, "maw"));
        prefs.remove(prefKey(widgetId, "mah"));
        prefs.remove(prefKey(widgetId, "st"));
        prefs.remove(prefKey(widgetId, "ulc"));
        prefs.remove(prefKey(widgetId, "ulw"));
        prefs.remove(prefKey(widgetId, "clc"));
        prefs.remove(prefKey(widgetId, "clw"));
        prefs.remove(prefKey(widgetId, "flc"));
        prefs.remove(prefKey(widgetId, "flw"));
        prefs.remove(prefKey(widgetId, "ibc"));
        prefs.remove(prefKey(widgetId, "itc"));
        prefs.remove(prefKey(widgetId, "isw"));
        prefs.remove(prefKey(widgetId, "itt"));
        prefs.remove(prefKey(widgetId, "tat"));
        ObjectUtils.applyChanges(prefs);
    }

    /**
     * Stores all four figures but formats only the one innerStrokeWidth selects. A negative figure
     * or an unmatched selector leaves the localized unknown text in sizeText.
     */
    public void setSpace(Context context, long total, long free, long avail, long used) {
        totalSpace = total;
        availableSpace = avail;
        freeSpace = free;
        usedSpace = used;
        String text = context.getString(R.string.unknown);
        switch (innerStrokeWidth) {
            case CMD_AVAILABLE:
                if (avail >= 0L) {
                    text = MiscAppUtils.formatFileSize(avail, 1, false);
                }
                break;

            case CMD_USED:
                if (used >= 0L) {
                    text = MiscAppUtils.formatFileSize(used, 1, false);
                }
                break;

            case CMD_FREE:
                if (free >= 0L) {
                    text = MiscAppUtils.formatFileSize(free, 1, false);
                }
                break;

            case CMD_TOTAL:
                if (total >= 0L) {
                    text = MiscAppUtils.formatFileSize(total, 1, false);
                }
                break;
        }
        sizeText = text;
    }

    /**
     * Writes every field under this.widgetId, so changing widgetId first, as saveAll does, copies
     * the config to a new id. The "id" key stores the widget id itself.
     */
    public void saveConfig(final Context context) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("widget_circle", Context.MODE_PRIVATE).edit();
        int widgetId = this.widgetId;
        prefs.putInt(prefKey(widgetId, "id"), widgetId);
        prefs.putInt(prefKey(widgetId, "miw"), minWidth);
        prefs.putInt(prefKey(widgetId, "mih"), minHeight);
        prefs.putInt(prefKey(widgetId, "maw"), maxWidth);
        prefs.putInt(prefKey(widgetId, "mah"), maxHeight);
        prefs.putInt(prefKey(widgetId, "st"), storageType);
        prefs.putInt(prefKey(widgetId, "ulc"), upperLineColor);
        prefs.putFloat(prefKey(widgetId, "ulw"), upperLineWidth);
        prefs.putInt(prefKey(widgetId, "clc"), centerLineColor);
        prefs.putFloat(prefKey(widgetId, "clw"), centerLineWidth);
        prefs.putInt(prefKey(widgetId, "flc"), frameLineColor);
        prefs.putFloat(prefKey(widgetId, "flw"), frameLineWidth);
        prefs.putInt(prefKey(widgetId, "ibc"), innerBackColor);
        prefs.putInt(prefKey(widgetId, "itc"), innerTextColor);
        prefs.putInt(prefKey(widgetId, "isw"), innerStrokeWidth);
        prefs.putString(prefKey(widgetId, "itt"), innerText);
        prefs.putInt(prefKey(widgetId, "tat"), textAlignment);
        ObjectUtils.applyChanges(prefs);
    }

}
