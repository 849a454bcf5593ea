package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Names workers for the log: the class name, followed by the input values that were put into a
 * ":ind:" tag when the work was enqueued, e.g. UpdateAppDbPeriodicWorker[{"itv":900000}]. The
 * schedulers read that tag back to see whether the work they would enqueue is there already.
 */
public final class WorkerNameFormatter {
    public static final String TAG_PREFIX = ":ind:";

    private WorkerNameFormatter() {
    }

    public static String format(Data data) {
        return WorkFlags.toDataTag(data);
    }

    public static String format(String name, Set<String> tags) {
        StringBuilder sb = new StringBuilder(name);
        if (tags != null) {
            for (String tag : tags) {
                if (tag.startsWith(TAG_PREFIX) && tag.length() > TAG_PREFIX.length()) {
                    sb.append('[').append(tag.substring(TAG_PREFIX.length())).append(']');
                }
            }
        }
        return sb.toString();
    }

    /**
     * Appends the last start and finish time of every worker that WorkerTracker has seen.
     */
    public static void appendWorkerInfo(Context context, StringBuilder sb) {
        SharedPreferences prefs = context.getSharedPreferences(WorkerTracker.PREFS_NAME, 0);
        for (Map.Entry<String, ?> e : new TreeMap<>(prefs.getAll()).entrySet()) {
            Object value = e.getValue();
            if (value instanceof Long) {
                sb.append("worker ").append(e.getKey()).append(':')
                        .append(CoroutineLauncher.dateFormat((Long) value)).append("$\n");
            }
        }
    }
}
