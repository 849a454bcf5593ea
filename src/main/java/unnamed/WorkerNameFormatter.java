package unnamed;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.work.Data;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        for (String tag : tags) {
            if (tag.startsWith(TAG_PREFIX) && tag.length() > TAG_PREFIX.length()) {
                sb.append('[').append(tag.substring(TAG_PREFIX.length())).append(']');
            }
        }
        return sb.toString();
    }

    /**
     * Appends the start and finish times of the last runs of every worker, as the workers record
     * them in the work data (WorkTimeUpdater); a time not recorded is 0.
     */
    public static void appendWorkerInfo(Context context, StringBuilder sb) {
        Preferences prefs = (Preferences) CoroutineLauncher.runBlocking((scope, cont) ->
                FlowKt.first(WorkDataKey.WORK_DATA_KEY.getDataStore().getData(), (Continuation) cont));
        TreeMap<String, Object> byName = new TreeMap<>();
        for (Map.Entry<Preferences.Key<?>, Object> e : prefs.asMap().entrySet()) {
            byName.put(e.getKey().getName(), e.getValue());
        }
        for (Map.Entry<String, Object> e : byName.entrySet()) {
            try {
                JSONArray runs = new JSONObject(String.valueOf(e.getValue())).optJSONArray(":w");
                if (runs == null) {
                    continue;
                }
                sb.append("worker ").append(e.getKey());
                for (int i = 0; i < runs.length(); i++) {
                    JSONObject run = runs.getJSONObject(i);
                    sb.append(' ').append(CoroutineLauncher.dateFormat(run.optLong("s"))).append('~')
                            .append(CoroutineLauncher.dateFormat(run.optLong("f")));
                }
                sb.append("$\n");
            } catch (JSONException ex) {
                // not a worker's record
            }
        }
    }
}
