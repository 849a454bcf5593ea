/*
 * Provides shared static helpers for the app. A synchronized log buffer collects error messages
 * from backup operations, and getLog reads them back. Polling loops wait for a condition, with an
 * optional timeout. Widget state is stored in the "widget_clear_cache" preferences under keys made
 * of a short name plus the widget id. Other helpers list and create backup folders, post a sticky
 * status event, lazily build a storage holder and compute a public key pin. listBackups clears the
 * log first, and createBackupDir calls it when removeLatest is set, so earlier messages are lost.
 */
package unnamed;

import dramerex.ae1;
import dramerex.cn0;
import dramerex.hm;
import dramerex.jk2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseArray;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okio.ByteString;
import java.nio.charset.StandardCharsets;

public abstract class AppUtils3 {
    public static StatusEvent statusEvent;
    public static NameIndexPair pendingStatus;
    public static int activeCount;
    public static final StringBuilder logBuffer = new StringBuilder(512);
    public static volatile MultiTaskHolder cacheStorage;
    public static Signature signature;
    public static volatile TaggedHandler externalStorage;
    public static final TopActivityHelper lock = new TopActivityHelper();
    public static final String[] encodedNames = {
            "Y29tLmJpZ3RpbmNhbi5hbmRyb2lkLmFkZnJlZQ==",
            "b3JnLmFkYXdheQ==",
            "Y29tLmhleHZpZXcuYW5kcm9pZC5uZXRzcGVjdG9y",
            "Y29tLmhleHZpZXcuYW5kcm9pZC5uZXRzcGVjdG9ycHJv",
            "Y29tLmFka2lsbGVyLm1vYmk="
    };
    public static final String[] encodedFragments = {
            "YWRtb2Iu",
            "YWR3aGlybC4=",
            "ZG91YmxlY2xpY2su",
            "Z29vZ2xlc3luZGljYXRpb24u"
    };
    public static final ValueFactory2 defaultOptions = new ValueFactory2(0);

    /**
     * Synchronized on the class, the same lock that clearLog and getLog use, so appends from
     * different threads do not interleave.
     */
    public static synchronized void appendLog(String text) {
        logBuffer.append(text);
    }

    /**
     * Stops at zero, so extra calls never make the count negative.
     */
    public static void decrementActive() {
        if (activeCount > 0) {
            activeCount--;
        }
    }

    /**
     * Polls the condition every intervalMs until it returns true. Flag bit 1 replaces intervalMs
     * with 100. Flag bit 2 removes the timeout; otherwise the wait gives up after 2000 ms. Timeout
     * and interrupt both return silently, so callers must check the condition again. For example,
     * flags 3 poll every 100 ms with no limit.
     */
    public static void pollCondition(long intervalMs, ResultSupplier condition, int flags) {
        if ((flags & 1) != 0) {
            intervalMs = 100;       // default interval
        }
        long timeoutMs = (flags & 2) != 0 ? -1L : 2000L;

        if ((Boolean) condition.invoke()) return;

        // A negative timeout maps to Long.MAX_VALUE, so the deadline check below never fires.
        long timeoutTime = (timeoutMs < 0) ? Long.MAX_VALUE : SystemClock.elapsedRealtime() + timeoutMs;
        while (!(Boolean) condition.invoke()) {
            try {
                Thread.sleep(intervalMs);
            } catch (InterruptedException ignored) {
                // Catching InterruptedException clears the thread's interrupt flag, and the method
                // simply returns.
                return;
            }
            // The deadline is checked only after a sleep, so the total wait can exceed the timeout
            // by up to one interval.
            if (timeoutMs >= 0 && SystemClock.elapsedRealtime() >= timeoutTime) {
                return;
            }
        }
    }

    /**
     * Moves each widget's saved state from its old id to the new id at the same index. It then
     * deletes the entries still stored under old ids that are not among the new ones. appWidgetIds
     * must be at least as long as oldAppWidgetIds. Example: old [5, 6] and new [7, 5] saves 5's
     * state as 7 and 6's state as 5, then clears only 6's keys, because 5 is reused.
     */
    public static void updateWidgets(Context context, int[] oldAppWidgetIds, int[] appWidgetIds) {
        int lenOld = oldAppWidgetIds.length;

        SharedPreferences sp = context.getSharedPreferences("widget_clear_cache", Context.MODE_PRIVATE);
        SparseArray<WidgetCacheState> savedMap = new SparseArray<>();
        // Every state is read before any is written, so a new id equal to another old id cannot
        // overwrite data that still has to be moved.
        for (int appWidgetId : oldAppWidgetIds) {
            WidgetCacheState ws = loadWidgetState(context, sp, appWidgetId);
            savedMap.put(appWidgetId, ws);
        }
        for (int i = 0; i < lenOld; ++i) {
            WidgetCacheState ws = savedMap.get(oldAppWidgetIds[i]);
            ws.widgetId = appWidgetIds[i];
            ws.savePrefs(context);
        }
        int id;
        for (int i = 0; i < lenOld; ++i) {
            id = savedMap.keyAt(i);
            if (!CommonUtils.containsInt(appWidgetIds, id)) {
                WidgetCacheState ws = savedMap.valueAt(i);
                // The state's id was changed to its new id above. Setting it back to the old id
                // makes clearPrefs remove the old keys.
                ws.widgetId = id;
                WidgetCacheState.clearPrefs(ws, context);
            }
        }
    }

    public static WidgetCacheState loadWidgetState(Context context, int widgetId) {
        SharedPreferences sp = context.getSharedPreferences("widget_clear_cache", Context.MODE_PRIVATE);
        return loadWidgetState(context, sp, widgetId);
    }

    /**
     * Missing keys fall back to zero sizes, group id -1, compact layout true and the app name
     * string as the title. Every read holds sharedLock, because each prefKey call reuses that one
     * buffer.
     */
    public static WidgetCacheState loadWidgetState(Context context, SharedPreferences sp, int widgetId) {
        WidgetCacheState ws = new WidgetCacheState();
        ws.widgetId = widgetId;
        synchronized (WidgetCacheState.sharedLock) {
            ws.normalWidth = sp.getInt(prefKey(widgetId, "nw"), 0);
            ws.normalHeight = sp.getInt(prefKey(widgetId, "nh"), 0);
            ws.expandedWidth = sp.getInt(prefKey(widgetId, "xw"), 0);
            ws.expandedHeight = sp.getInt(prefKey(widgetId, "xh"), 0);
            ws.groupId = sp.getLong(prefKey(widgetId, "gid"), -1L);
            ws.isLayoutCompact = sp.getBoolean(prefKey(widgetId, "lc"), true);
            ws.title = sp.getString(prefKey(widgetId, "tt"), context.getString(R.string.desc_app_name));

            // The "pn" set is added into selectedIds rather than kept, so later edits do not touch
            // the preferences' own set; if the key is absent, selectedIds stays empty.
            ws.selectedIds.clear();
            Set<String> refs = sp.getStringSet(prefKey(widgetId, "pn"), null);
            if (refs != null) {
                ws.selectedIds.addAll(refs);
            }
        }
        return ws;
    }

    // Builds a preference key from the name and the widget id, using the shared buffer
    public static String prefKey(int widgetId, String name) {
        // Widget id 7 and name "nw" give "nw7". Callers must hold sharedLock: StringBuffer locks
        // each call on its own, not the whole setLength, append and toString sequence.
        StringBuffer buffer = WidgetCacheState.sharedLock;
        buffer.setLength(0);
        return buffer.append(name).append(widgetId).toString();
    }

    /**
     * Returns the folders under the export location that pass BackupFolderFilter for
     * "app_list.csv", sorted by SortComparator(11). If the location is unavailable or nothing
     * matches, it logs a message and returns null, so a non-null result has at least one entry.
     */
    public static synchronized DocumentNode[] listBackups(Context context) {
        clearLog();
        DocumentNode root = PrefWnd.getExportDocumentFile(context);
        if (root == null) {
            appendLog(context.getResources().getString(R.string.error_bad_backup_location, "SD"));
            return null;
        }

        DocumentNode[] nodes = root.filterChildren(new BackupFolderFilter("app_list.csv"));
        if (nodes.length == 0) {
            String msg = context.getResources().getString(R.string.error_no_backup, root.getDisplayPath());
            appendLog(msg);
            return null;
        }

        Arrays.sort(nodes, new SortComparator(11));
        return nodes;
    }

    /**
     * Looks up, through findDeep, a folder named by the prefix followed by the current time. The
     * timestamp alone is used when the prefix is null. The folder is returned only if it exists;
     * otherwise the method logs and returns null.
     */
    public static synchronized DocumentNode createBackupDir(Context context, String prefix, boolean removeLatest) {
        DocumentNode root = PrefWnd.getExportDocumentFile(context);
        if (root == null) {
            appendLog(context.getResources().getString(2131886110, "SD"));
            return null;
        }

        Date now = new Date(System.currentTimeMillis());
        // Locale.ENGLISH gives the folder names ASCII digits whatever the device locale.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getDefault());
        String timestamp = format.format(now);
        // Every listed backup whose name starts with "latest_" is deleted first.
        if (removeLatest) {
            DocumentNode[] nodes = listBackups(context);
            if (nodes != null) {
                for (DocumentNode node : nodes) {
                    String name = node.documentFile.getName();
                    if (name != null && name.startsWith("latest_")) {
                        node.documentFile.delete();
                    }
                }
            }
        }

        DocumentNode dir = root.findDeep(prefix != null ? prefix + timestamp : timestamp);
        if (dir != null && dir.documentFile.exists()) {
            return dir;
        }
        appendLog(context.getResources().getString(2131886110, root.getDisplayPath()));
        return null;
    }

    /**
     * Returns null, not an empty string, when nothing has been logged since the last clearLog.
     */
    public static String getLog() {
        synchronized (AppUtils3.class) {
            if (logBuffer.length() != 0) {
                return logBuffer.toString();
            }
        }
        return null;
    }

    /**
     * Passes the "rb_type" and "rb_amount" values of the array's first element, with "" and 1 as
     * fallbacks, to jk2. An empty array, a non-object first element or a non-array all give null.
     */
    public static final jk2 parseReward(JsonElement jsonElement) {
        if (jsonElement instanceof JsonArray) {
            java.util.List elements = jsonElement.getAsJsonArray().asList();
            if (!elements.isEmpty()) {
                JsonElement firstElement = (JsonElement) elements.get(0);
                if (firstElement instanceof JsonObject) {
                    JsonObject jsonObject = firstElement.getAsJsonObject();
                    return new jk2(ae1.a(jsonObject, "rb_type", ""), ae1.a(jsonObject, "rb_amount", 1));
                }
                return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A missing value and any exception both yield 0.
     */
    public static int getBootCount(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), "boot_count", 0);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Each call creates its own Formatter over a 50-character builder, so concurrent callers share
     * no buffer.
     */
    public static String formatDateRange(Context context, Locale locale, long startTime, long endTime, int flags) {
        StringBuilder stringBuilder = new StringBuilder(50);
        Formatter formatter = new Formatter(stringBuilder, locale);
        return (String) DateUtils.formatDateRange(context, formatter, startTime, endTime, flags).toString();
    }

    /**
     * Removes any sticky StatusEvent, then posts the one shared NameIndexPair as the new sticky
     * event, with an empty name turned into null. The same instance is reused, so a subscriber
     * that keeps it sees its fields change on the next call.
     */
    public static void postStatus(int index, String nullableName) {
        EventBus eventBus = SafeEventBus.instance;
        eventBus.removeStickyEvent(StatusEvent.class);
        if (pendingStatus == null) {
            pendingStatus = new NameIndexPair();
        }
        pendingStatus.index = index;
        pendingStatus.name = TextUtils.isEmpty(nullableName) ? null : nullableName;
        eventBus.postSticky(pendingStatus);
    }

    public static synchronized void clearLog() {
        logBuffer.setLength(0);
    }

    /**
     * Like pollCondition, but with an explicit interval and timeout. A negative timeout waits
     * forever, and onTimeout runs only when the deadline passes. An interrupt ends the wait
     * without calling onTimeout.
     */
    public static final void waitThen(long intervalMs, long timeoutMs, ResultSupplier onTimeout, ResultSupplier condition) {
        if (!(Boolean) condition.invoke()) {
            long timeoutTime = (timeoutMs < 0) ? Long.MAX_VALUE : SystemClock.elapsedRealtime() + timeoutMs;
            while (!(Boolean) condition.invoke()) {
                try {
                    Thread.sleep(intervalMs);
                } catch (InterruptedException ignored) {
                    break;
                }
                if (timeoutMs >= 0 && SystemClock.elapsedRealtime() >= timeoutTime) {
                    onTimeout.invoke();
                    return;
                }
            }
        }
    }

    public static boolean isExternalApp(Context context, String pkgName) {
        // An unknown package gives false; otherwise the FLAG_EXTERNAL_STORAGE bit decides.
        ApplicationInfo applicationInfo = PackageUtils.getApplicationInfoSafe(PackageUtils.getPackageManager(context), pkgName, PackageUtils.highBitFlag);
        if (applicationInfo == null) return false;
        return (applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
    }

    public static MultiTaskHolder getStorage(Context context) {
        Context appContext = context.getApplicationContext();
        // Uses double-checked locking. The volatile field lets later calls skip the lock, and the
        // second read inside the lock stops two threads from both building a holder. The holder
        // gets the application context, not the caller's.
        MultiTaskHolder result = cacheStorage;
        if (result == null) {
            synchronized (MultiTaskHolder.class) {
                result = cacheStorage;
                if (result == null) {
                    cacheStorage = result = new MultiTaskHolder(0, new MultiTaskHolder(8, appContext));
                }
            }
        }
        return result;
    }

    /**
     * Returns "sha256/" followed by the Base64 of the SHA-256 digest of the certificate's encoded
     * public key. The 32-byte digest gives (32 + 2) / 3 * 4 = 44 characters.
     */
    public static String getPublicKeyPin(X509Certificate cert) throws NoSuchAlgorithmException {
        byte[] publicKey = cert.getPublicKey().getEncoded();
        int length = publicKey.length;
        Util2.checkOffsetAndCount(publicKey.length, 0L, length);
        // checkRange gets equal end and size here, so it does not throw, and the copy spans the
        // whole key.
        checkRange(length, publicKey.length);
        byte[] copy = Arrays.copyOfRange(publicKey, 0, length);
        ByteString publicKeyByteString = new ByteString(copy);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(copy, 0, publicKeyByteString.size());
        byte[] pinSha256Decoded = digest.digest();

        // Base64 encoding of the digest
        byte[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);
        byte[] encoded = new byte[(pinSha256Decoded.length + 2) / 3 * 4];
        int fullEnd = pinSha256Decoded.length - pinSha256Decoded.length % 3;
        int in = 0;
        int out = 0;
        while (in < fullEnd) {
            byte b0 = pinSha256Decoded[in];
            byte b1 = pinSha256Decoded[in + 1];
            byte b2 = pinSha256Decoded[in + 2];
            in += 3;
            // Each 3 bytes become four 6-bit indexes: the top 6 bits of b0; the low 2 of b0 with
            // the high 4 of b1; the low 4 of b1 with the high 2 of b2; and the low 6 of b2.
            // Masking with 0xff first keeps sign extension out of the shifts.
            encoded[out] = alphabet[(b0 & 0xff) >> 2];
            encoded[out + 1] = alphabet[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
            encoded[out + 2] = alphabet[(b1 & 0xf) << 2 | (b2 & 0xff) >> 6];
            encoded[out + 3] = alphabet[b2 & 0x3f];
            out += 4;
        }
        // One leftover byte fills two characters plus "=="; two leftover bytes fill three
        // characters plus "=". For the 32-byte digest, fullEnd is 30, so the remainder is always
        // 2.
        int remaining = pinSha256Decoded.length - fullEnd;
        if (remaining == 1) {
            byte b0 = pinSha256Decoded[in];
            encoded[out] = alphabet[(b0 & 0xff) >> 2];
            encoded[out + 1] = alphabet[(b0 & 3) << 4];
            encoded[out + 2] = '=';
            encoded[out + 3] = '=';
        } else if (remaining == 2) {
            byte b0 = pinSha256Decoded[in];
            byte b1 = pinSha256Decoded[in + 1];
            encoded[out] = alphabet[(b0 & 0xff) >> 2];
            encoded[out + 1] = alphabet[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
            encoded[out + 2] = alphabet[(b1 & 0xf) << 2];
            encoded[out + 3] = '=';
        }
        Charset charset = StandardCharsets.UTF_8;
        return ConcatHashUtils.concat2("sha256/", new String(encoded, charset));
    }

    /**
     * An end equal to size is allowed; only an end past size throws, with both numbers in the
     * message.
     */
    public static final void checkRange(int end, int size) {
        if (end > size) {
            throw new IndexOutOfBoundsException("toIndex (" + end + ") is greater than size (" + size + ").");
        }
    }
}
