/*
 * Reads memory figures. Each readMemInfo call stores ActivityManager's available memory in
 * availMem, then passes /proc/meminfo, keys and memValues to android.os.Process.readProcLines
 * through reflection. The Method is looked up once and shared by all instances through static
 * fields. The result is false when that method is missing or its call throws, and availMem is
 * updated in either case.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.Method;

public final class MemInfoReader {
    public final String[] keys;

    public MemInfoReader() {
        keys = new String[]{"MemTotal:", "MemFree:", "Buffers:", "Cached:"};
    }

    public long[] memValues;
    public long availMem;

    public static Method readProcLinesMethod;
    public static boolean lookupDone;

    public final boolean readMemInfo(Context context) {
        // Allocated on the first call only, with one slot per key, and reused by later calls.
        if (memValues == null) {
            memValues = new long[keys.length];
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        availMem = mi.availMem;

        long[] mv = memValues;
        String[] k = keys;

        boolean bOK = true;

        // Process.readProcLines is hidden, so it is looked up once via reflection
        if (!lookupDone) {
            // Set before the lookup, so a failed getMethod is never retried; readProcLinesMethod
            // then stays null and every later call returns false.
            lookupDone = true;

            try {
                Class<?>[] params = new Class<?>[]{String.class, String[].class, long[].class};
                readProcLinesMethod = android.os.Process.class.getMethod("readProcLines", params);
                readProcLinesMethod.setAccessible(true);
            } catch (Exception e) {
                // the method stays unavailable
            }
        }

        if (readProcLinesMethod != null) {
            try {
                readProcLinesMethod.invoke(null, "/proc/meminfo", k, mv);
            } catch (Exception ex) {
                bOK = false;
            }
        } else {
            bOK = false;
        }

        return bOK;
    }
}
