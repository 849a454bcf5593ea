/*
 * Writes timestamped text lines into an MMKV key-value store and reads them back. writeLine
 * formats a line and passes it to enqueue, whose first call creates the queue and schedules a
 * TaskRunner3 through CoroutineLauncher after a start-up delay. generateUniqueKey builds
 * 17-character keys, the only length that filterKeys, readInto and trimOldEntries accept.
 * openStore lazily opens the store and clears an older store named by legacyFileName,
 * trimOldEntries keeps the entry count near maxEntries, and logAndFlush adds an asynchronous MMKV
 * flush after a write. Two monitors are used: this guards formatting and sharedBuilder, while lock
 * guards logStore and the creation of writeQueue.
 */
package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Run log kept in an MMKV store, one entry per time-ordered key.
 */
public final class MmkvLogger {

    /**
     * Name of the store file inside the app's "log" directory; the constructor prefixes it with
     * "^", giving "^_run.log".
     */
    public String fileName;

    public String textFileName;

    public String legacyFileName;

    /**
     * Together with lastMillis, this is the nanoTime reading taken when generateUniqueKey first
     * saw the current millisecond; later keys in the same millisecond use the microseconds elapsed
     * since then.
     */
    public long lastNanos;

    /**
     * Created on the first writeLine call with a non-zero time and reused to compare its year and
     * day-of-year with thenCalendar.
     */
    public Calendar nowCalendar;

    /**
     * When true, writeLine and logAndFlush skip all work and still report success.
     */
    public boolean disabled;

    /**
     * Opened by openStore under lock and null until then, or for as long as the log directory is
     * unavailable; readInto and trimOldEntries do nothing while it is null.
     */
    public volatile KeyValueStore logStore;

    public SimpleDateFormat timeOnlyFormat;

    public boolean includeYear;

    public Calendar thenCalendar;

    /**
     * Volatile, so the unlocked null check in enqueue sees a queue that another thread built under
     * lock.
     */
    public volatile LinkedBlockingQueue writeQueue;

    /**
     * Prefix format for every line; updateDateFormats chooses the pattern with or without the year
     * according to includeYear.
     */
    public SimpleDateFormat fullDateFormat;

    public TimeZone timeZone;

    public int maxEntries;

    /**
     * monthDayFormat, yearDateFormat and timeOnlyFormat render the optional second time in
     * writeLine; updateDateFormats recreates them together with the prefix format.
     */
    public SimpleDateFormat monthDayFormat;

    public SimpleDateFormat yearDateFormat;
    /**
     * Reused by writeLine and describeThrowable, both of which hold the this monitor while they
     * fill it.
     */
    public final StringBuilder sharedBuilder;
    public final Object lock;
    public final LogWriterTask writerTask;
    public long lastMillis;
    public static final String ACTION_CLEAR_ALL = MmkvLogger.class.getName().concat(".ClearAll");
    /**
     * Static, so a single builder is shared by every instance; generateUniqueKey locks on it while
     * it builds a key.
     */
    public static final StringBuilder keyBuilder = new StringBuilder();

    /**
     * Sets a 200-entry cap and year-prefixed timestamps; the store, the queue and the date formats
     * are created lazily on first use, not here.
     */
    public MmkvLogger(LocaleManager2 logFile) {
        this.maxEntries = 200;
        this.fileName = "_run.log";
        this.textFileName = "_run.log.txt";
        this.includeYear = true;
        this.sharedBuilder = new StringBuilder(256);
        this.legacyFileName = "";
        this.lastMillis = 0L;
        this.lastNanos = 0L;
        this.legacyFileName = "@@".concat("_run.log");
        this.fileName = "^".concat(this.fileName);
        this.lock = new Object();
        this.writerTask = new LogWriterTask(this);
    }

    /**
     * Returns the store's keys of length 17 in sorted order, at most value of them, or null when
     * the store has no keys or listing them fails. When every key qualifies and the cap leaves the
     * list whole, the sorted array from allKeys itself is returned rather than a copy. Example:
     * keys of lengths 17, 17 and 9 with value 5 give a two-element array.
     */
    public static String[] filterKeys(KeyValueStore key, int value) {
        String[] keys;
        try {
            keys = key.mmkv.allKeys();
            if (keys == null || keys.length == 0) {
                keys = null;
            }
        } catch (Throwable v) {
            key.logError("GetKeys()", v);
            keys = null;
        }
        if (keys == null) {
            return null;
        }
        int keysLen = keys.length;
        // Caps value at the key count, so Integer.MAX_VALUE from readInto means all keys.
        if (value > keysLen) {
            value = keysLen;
        }
        // Sorting first makes the kept keys the lowest in string order, and trimOldEntries removes
        // keys from the start of that list.
        Arrays.sort(keys);
        ArrayList filteredList = new ArrayList();
        int count = 0;
        for (String currentKey : keys) {
            if (currentKey.length() == 17) {
                filteredList.add(currentKey);
                if (++count >= value) {
                    break;
                }
            }

        }
        if (filteredList.size() != keys.length) {
            String[] result = (String[]) filteredList.toArray(new String[0]);
            return result;
        }
        return keys;
    }

    /**
     * Resolves name inside the app-private "log" directory from Context.getDir and returns null if
     * the directory is missing or not writable; the file itself need not exist.
     */
    public final File getLogFile(Context context, String name) {
        File dir = context.getDir("log", 0);
        if (dir == null) {
            return null;
        }
        if (!dir.canWrite()) {
            String absolutePath = dir.getAbsolutePath();
            return null;
        }
        return new File(dir, name);
    }

    /**
     * Double-checked creation: the queue is built once under lock, and that first call also
     * schedules TaskRunner3 with a delay of 0 ms once MmkvRegistry.initialized is set, otherwise
     * 6000 or 3000 ms depending on useLongDelay.
     */
    public final void enqueue(String str) {
        if (this.writeQueue == null) {
            Object obj = this.lock;
            synchronized (obj) {
                if (this.writeQueue == null) {
                    this.writeQueue = new LinkedBlockingQueue();
                    boolean ready = MmkvRegistry.initialized;
                    boolean readyLocked;
                    // Reads the flag under the MmkvRegistry class monitor so that a value set by
                    // another thread under that monitor is seen.
                    synchronized (MmkvRegistry.class) {
                        readyLocked = MmkvRegistry.initialized;
                    }
                    long delay;
                    if (readyLocked) {
                        delay = 0L;
                    } else {
                        BaseApplication app = BaseApplication.instance;
                        delay = ActivityProvider.getInstance().useLongDelay ? 6000L : 3000L;
                    }
                    Runnable initTask = new TaskRunner3(8, this);
                    CoroutineLauncher.launch(LogConfig.scope, LogConfig.coroutineContext, 0, new RefreshAppsLambda(delay, initTask, null), 2);
                }
            }
        }
        // The add happens outside lock, and any exception it throws is swallowed, so a failed
        // enqueue is silent.
        try {
            BlockingQueue queue = this.writeQueue;
            if (queue != null) {
                queue.add(str);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds a 17-char key from the current millis and a microsecond offset,
     * bumping the offset until the key is not yet in the store.
     */
    public final String generateUniqueKey(KeyValueStore store) {

        long mills = System.currentTimeMillis();
        long nanos = System.nanoTime();
        // A new millisecond resets the base, so the offset restarts at 0. Within one millisecond,
        // a call made 2,500,000 ns after the first gives diffUs 2500.
        if (mills != lastMillis) {
            lastMillis = mills;
            lastNanos = nanos;
        }
        long diffUs = (nanos - lastNanos) / 1000L;
        while (true) {
            StringBuilder stringBuilder = keyBuilder;
            String keyString;
            synchronized (stringBuilder) {
                stringBuilder.setLength(0);
                // Flipping the top bit and splitting the 64 bits into one 4-bit group and ten
                // 6-bit groups gives 11 characters. The 32-bit offset below, also with its top bit
                // flipped, adds one 2-bit group and five 6-bit groups, which makes 17 characters
                // in all.
                long millisShifted = 0x8000000000000000L ^ mills;
                char[] charSet = new char[]{
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 60 & 0xFL)),
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 54 & 0x3FL)),
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 48 & 0x3FL)),
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 42 & 0x3FL)),
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 36 & 0x3FL)),
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 30 & 0x3FL)),
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 24 & 0x3FL)),
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 18 & 0x3FL)),
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 12 & 0x3FL)),
                    SharedHelpers.encodeDigit((int) (millisShifted >>> 6 & 0x3FL)),
                    SharedHelpers.encodeDigit((int) (millisShifted & 0x3FL))
                };
                stringBuilder.append(new String(charSet));
                // diffUs is cast to int here, so only its low 32 bits reach the key.
                int diffUsIndex = (int) diffUs ^ 0x80000000;
                char[] charSet2 = new char[]{
                    SharedHelpers.encodeDigit(diffUsIndex >>> 30 & 0x3),
                    SharedHelpers.encodeDigit(diffUsIndex >>> 24 & 0x3F),
                    SharedHelpers.encodeDigit(diffUsIndex >>> 18 & 0x3F),
                    SharedHelpers.encodeDigit(diffUsIndex >>> 12 & 0x3F),
                    SharedHelpers.encodeDigit(diffUsIndex >>> 6 & 0x3F),
                    SharedHelpers.encodeDigit(diffUsIndex & 0x3F)
                };
                stringBuilder.append(new String(charSet2));
                keyString = stringBuilder.toString();
            }
            boolean exists;
            // A failing contains check counts as a free key, which ends the loop.
            try {
                exists = store.mmkv.contains(keyString);
            } catch (Throwable t) {
                store.logError("ContainsKey()", t);
                exists = false;
            }
            if (!exists) {
                return keyString;
            }
            // On a collision the offset grows by one microsecond and the key is rebuilt, so calls
            // with the same timestamps still get distinct keys.
            diffUs += 1;
        }
    }

    /**
     * Rebuilds all formatters in the current default time zone and records that zone so writeLine
     * can detect a change. The calendars are replaced only if they already exist, because
     * writeLine creates them on demand.
     */
    public final synchronized void updateDateFormats() {
        this.timeZone = TimeZone.getDefault();
        if (this.includeYear) {
            this.fullDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.US);
        } else {
            this.fullDateFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
        }
        this.yearDateFormat = new SimpleDateFormat("yy/M/d H:mm:ss", Locale.US);
        this.monthDayFormat = new SimpleDateFormat("M/d H:mm:ss", Locale.US);
        this.timeOnlyFormat = new SimpleDateFormat("H:mm:ss", Locale.US);
        if (this.nowCalendar != null) {
            this.nowCalendar = Calendar.getInstance();
        }
        if (this.thenCalendar != null) {
            this.thenCalendar = Calendar.getInstance();
        }
    }


    /**
     * Collects the output of readInto into one string through an AppGroupHost that wraps the
     * builder; returns an empty string when the store file is absent or cannot be opened.
     */
    public final synchronized String readAll(Context context) {
        StringBuilder sb = new StringBuilder();
        if (!readInto(context, new AppGroupHost(20, sb))) {
            return "";
        }
        return sb.toString();
    }

    /**
     * Drops the oldest entries once the store has grown a margin beyond maxEntries.
     */
    public final void trimOldEntries() {
        Object obj = this.lock;
        synchronized (obj) {
            KeyValueStore store = this.logStore;
            if (store == null) {
                return;
            }
            int count;
            try {
                // A failed count is treated as 0, which skips trimming.
                count = (int) store.mmkv.count();
            } catch (Throwable t) {
                store.logError("Count()", t);
                count = 0;
            }
            // The margin is max(20, maxEntries / 10). Trimming starts only at maxEntries plus the
            // margin and cuts down to maxEntries minus the margin; when the margin is not below
            // maxEntries, only count minus maxEntries is removed. With maxEntries 200 the margin
            // is 20: nothing happens at 219 entries, while at 220 excess becomes 20 and then 40,
            // leaving 180.
            int max = Math.max(20, this.maxEntries / 10);
            int maxCount = this.maxEntries;
            int excess;
            if (count >= maxCount + max) {
                excess = count - maxCount;
                int withMargin = max + excess;
                if (withMargin < count) {
                    excess = withMargin;
                }
            } else {
                excess = 0;
            }
            if (excess > 0) {
                // filterKeys supplies the lowest excess keys of length 17 in sorted order, and
                // they are removed in one batch.
                String[] keys = filterKeys(store, excess);
                if (keys != null) {
                    String[] toRemove = Arrays.copyOfRange(keys, 0, excess);
                    try {
                        store.mmkv.removeValuesForKeys(toRemove);
                    } catch (Throwable t) {
                        store.logError("Remove(String[])", t);
                    }
                }
            }
        }
    }

    /**
     * Removes the MMKV storage named by legacyFileName and deletes its file when that store
     * exists. Every Throwable is swallowed, so a failure here never propagates into openStore.
     */
    public final void clearLegacyFile(Context context) {
        if (!this.legacyFileName.isEmpty()) {
            try {
                File file = getLogFile(context, this.legacyFileName);
                if (file == null || !KeyValueStore.exists(context, file.getName(), file.getParent())) {
                    return;
                }
                KeyValueStore store = null;
                File logFile = getLogFile(context, this.legacyFileName);
                if (logFile != null) {
                    store = MmkvRegistry.getMmkv(2, logFile.getName(), logFile.getParent());
                }
                if (store != null) {
                    try {
                        MMKV.removeStorage(store.mmkv.mmapID(), store.rootPath);
                    } catch (Throwable th) {
                        store.logError("Clear()", th);
                    }
                    file.delete();
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Builds one text from a message and a throwable. A WarningException adds only " *WARN*". Any
     * other throwable adds itself, the target of an InvocationTargetException, an optional stack
     * trace and its cause, each part separated by "\n---\n". After unwrapping, the stack trace and
     * the cause are those of the target, not of the wrapper.
     */
    public final synchronized String describeThrowable(String str, Throwable th, boolean withStackTrace) {
        StringBuilder sb = this.sharedBuilder;
        sb.setLength(0);
        sb.append(str);
        if (th instanceof WarningException) {

            sb.append(" *WARN*");
        } else {
            sb.append(", e=");
            sb.append(th);
            if (th instanceof InvocationTargetException) {
                Throwable target = ((InvocationTargetException) th).getTargetException();
                if (target != null) {
                    sb.append("\n---\n");
                    sb.append("target e=");
                    sb.append(target);
                    th = target;
                }
            }
            if (withStackTrace) {
                sb.append("\n---\n");
                String stackTrace = LocaleManager2.getStackTraceString(th);
                sb.append(stackTrace);
            }
            Throwable cause = th.getCause();
            if (cause != null) {
                sb.append("\n---\n");
                sb.append("cause e=");
                if (withStackTrace) {
                    String stackTrace = LocaleManager2.getStackTraceString(cause);
                    sb.append(stackTrace);
                } else {
                    sb.append(cause);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Writes b with no second time (0L). When the line was queued and the store is open, it then
     * asks MMKV under lock to flush asynchronously; a failing flush is logged but does not change
     * the result.
     */
    public final boolean logAndFlush(BaseApplication app, String b) {
        synchronized (this) {
            boolean written;
            synchronized (this) {
                if (this.disabled) {
                    written = true;
                } else {
                    written = this.writeLine(app, b, 0L);
                }
            }

            if (!this.disabled && written && this.logStore != null) {
                Object lockObj = this.lock;
                synchronized (lockObj) {
                    KeyValueStore store = this.logStore;
                    if (store != null) {
                        try {
                            store.mmkv.async();
                        } catch (Throwable t) {
                            store.logError("Async()", t);
                        }
                    }
                }
            }

            return written;
        }
    }

    /**
     * Formats "<now> <str>". When j is non-zero it appends "-" and j in a shorter form: with the
     * year if the year differs from now, as month and day if only the day-of-year differs,
     * otherwise as time only. Returns false only when context is null, in which case nothing is
     * queued.
     */
    public final boolean writeLine(Context context, String str, long j) {
        synchronized (this) {
            if (this.disabled) {
                return true;
            }
            boolean b = true;
            // Checking the default zone on every call lets the formats follow a time-zone change
            // made while the process runs.
            if (this.timeZone == null || !TimeZone.getDefault().equals(this.timeZone)) {
                this.updateDateFormats();
            }
            long now = System.currentTimeMillis();
            String format = this.fullDateFormat.format(now);
            String timeStr = null;
            if (j != 0) {
                if (this.nowCalendar == null) {
                    this.nowCalendar = Calendar.getInstance();
                }
                if (this.thenCalendar == null) {
                    this.thenCalendar = Calendar.getInstance();
                }
                this.nowCalendar.setTimeInMillis(now);
                this.thenCalendar.setTimeInMillis(j);
                // Calendar field 1 is YEAR and field 6 is DAY_OF_YEAR.
                if (this.nowCalendar.get(1) != this.thenCalendar.get(1)) {
                    timeStr = this.yearDateFormat.format(j);
                } else if (this.nowCalendar.get(6) != this.thenCalendar.get(6)) {
                    timeStr = this.monthDayFormat.format(j);
                } else {
                    timeStr = this.timeOnlyFormat.format(j);
                }
            }
            StringBuilder sb = this.sharedBuilder;
            sb.setLength(0);
            sb.append(format);
            sb.append(" ");
            sb.append(str);
            if (timeStr != null) {
                sb.append("-");
                sb.append(timeStr);
            }
            String entry = sb.toString();
            synchronized (this) {
                boolean hasContext;
                synchronized (this) {
                    hasContext = context != null;
                }
                if (hasContext) {
                    this.enqueue(entry);
                } else {
                    b = false;
                }
            }
            return b;
        }
    }

    /**
     * Returns false if the store file does not exist or the store cannot be opened. Otherwise it
     * appends the value of each 17-character key in sorted order, one per line; null values are
     * skipped and an empty value becomes a blank line. It returns true even when no entries exist.
     * The target of sb must be a StringBuilder, as readAll supplies.
     */
    public final boolean readInto(Context context, AppGroupHost sb) {
        synchronized (this) {
            boolean exists;
            synchronized (this) {
                File logFile = getLogFile(context, this.fileName);
                exists = logFile == null ? false : KeyValueStore.exists(context, logFile.getName(), logFile.getParent());
            }

            if (!exists) {
                return false;
            } else {
                openStore(context);
                KeyValueStore store = this.logStore;
                if (store == null) {
                    return false;
                } else {
                    String[] keys = filterKeys(store, Integer.MAX_VALUE);
                    if (keys != null) {
                        for (String k : keys) {
                            String v = store.getString(k, null);
                            if (v != null) {
                                StringBuilder sb2 = (StringBuilder) sb.target;
                                if (!v.isEmpty()) {
                                    sb2.append(v);
                                }
                                sb2.append('\n');
                            }
                        }
                    }
                    return true;
                }
            }
        }
    }

    /**
     * Opens the store once under lock. clearLegacyFile runs on every pass that finds logStore
     * null, so after a successful open it does not run again.
     */
    public final void openStore(Context context) {
        if (this.logStore == null) {
            synchronized (this.lock) {
                if (this.logStore == null) {
                    File file = getLogFile(context, this.fileName);
                    this.logStore = file == null ? null : MmkvRegistry.getMmkv(2, file.getName(), file.getParent());
                    clearLegacyFile(context);
                }
            }
        }
    }
}
