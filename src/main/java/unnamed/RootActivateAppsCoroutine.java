/*
 * Runs one slice of the root batch worker: it reads package names and labels from the slice's
 * JSON, clears each package's cache through su, and reports progress on the EventBus. The run
 * drops any earlier sticky ResultHolder2 and posts a sticky PendingTaskEvent. postResult swaps
 * that for a sticky ResultHolder2; a slice that fails reports 0 cleared and no message. clearCache
 * builds the shell command from the package's data folder and turns a non-zero exit into an error
 * text.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.work.ListenableWorker;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker;

import de.greenrobot.event.EventBus;

import kotlin.coroutines.Continuation;
import org.json.JSONObject;

/**
 * Per-slice body of the root batch worker for cmd 4: clears the cache folders of each package in
 * "pkgs" through su. PendingTaskEvent is sticky while it runs, each package posts a ConfigEntry
 * before (enabled) and after (value = error or null), and ResultHolder2 carries the summary.
 */
public final class RootActivateAppsCoroutine extends AbstractLambda implements SuspendInvoker {
    /**
     * The slice's JSON object, set by create before invokeSuspend reads it.
     */
    public Object json;
    public final RootBatchHandleAppsWorker worker;
    public final Context context;
    public final int workerId;

    public RootActivateAppsCoroutine(int i, Continuation completion, Context context, RootBatchHandleAppsWorker worker) {
        super(2, completion);
        this.worker = worker;
        this.context = context;
        this.workerId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // A fresh instance carries the argument, so this one's json is left untouched.
        RootActivateAppsCoroutine continuation = new RootActivateAppsCoroutine(workerId, completion, context, worker);
        continuation.json = obj;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RootActivateAppsCoroutine) create((JSONObject) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        JSONObject jSONObject = (JSONObject) this.json;
        ResultUtils.unwrapFailure($result);
        // The value is -1 when the input has no "ws" number; it only appears in log text.
        int slice = worker.getInputData().getInt("ws", -1);
        AppCrashHandler.logDuration(context, "RootBatchHandleAppsWorker(" + workerId + ") run, #" + worker.getId()
                + ", work slice #" + slice, jSONObject.optLong("_t", 0L));
        String[] pkgs = AppUtils2.optStringArray(jSONObject, "pkgs");
        String[] labels = AppUtils2.optStringArray(jSONObject, "ans");
        EventBus bus = SafeEventBus.instance;
        bus.removeStickyEvent(ResultHolder2.class);
        bus.postSticky(new PendingTaskEvent());
        // Missing or empty pkgs or labels fail the slice, but postResult still runs, so the sticky
        // pending event is replaced.
        if (pkgs == null || pkgs.length == 0 || labels == null || labels.length == 0) {
            AppCrashHandler.isFeatureEnabled(context, "RootBatchHandleAppsWorker(" + workerId + ") failed to run, #"
                    + worker.getId() + ", work slice #" + slice);
            postResult(0, null);
            return new ListenableWorker.Result.Failure();
        }
        StringBuilder errors = new StringBuilder();
        int cleared = 0;
        // labels[i] is read for each non-empty package, so labels needs at least as many entries
        // as pkgs. Empty names are skipped with no notification or events.
        for (int i = 0; i < pkgs.length; i++) {
            String pkg = pkgs[i];
            if (TextUtils.isEmpty(pkg)) {
                continue;
            }
            String label = labels[i];
            // Progress is shown as position i of pkgs.length, and skipped names count toward both
            // numbers.
            RootBatchHandleAppsWorker.showNotification(context, workerId, label, i, pkgs.length);
            ConfigEntry started = new ConfigEntry();
            started.key = pkg;
            started.label = label;
            started.enabled = true;
            bus.post(started);

            String error = clearCache(pkg);
            if (error == null) {
                cleared++;
                AppCrashHandler.isFeatureEnabled(context, "root cleared cache of " + pkg);
            } else {
                AppCrashHandler.isFeatureEnabled(context, "failed to clear cache of " + pkg + ", " + error);
                // Each failed package adds one line, made of the localised failure text with its
                // label followed by the error, with lines joined by newlines.
                if (errors.length() > 0) {
                    errors.append('\n');
                }
                errors.append(context.getString(R.string.root_clear_cache_failed, label));
                errors.append(' ');
                errors.append(error);
            }

            ConfigEntry finished = new ConfigEntry();
            finished.key = pkg;
            finished.label = label;
            finished.enabled = false;
            finished.value = error;
            bus.post(finished);
        }
        // The total is pkgs.length and includes skipped names, so three successes and one empty
        // name log 3/4.
        AppCrashHandler.isFeatureEnabled(context, "root cleared cache of " + cleared + "/" + pkgs.length + " apps");
        postResult(cleared, errors.toString());
        AppCrashHandler.isFeatureEnabled(context, "RootBatchHandleAppsWorker(" + workerId + ") finished, #"
                + worker.getId() + ", work slice #" + slice);
        // A failed package does not fail the slice; it succeeds once the loop ends.
        return ListenableWorker.Result.success();
    }

    /**
     * Empties the cache folders in the app's data folder; null on success, else the error.
     */
    public final String clearCache(String pkg) {
        ApplicationInfo info = PackageUtils.getApplicationInfoSafe(context.getPackageManager(), pkg, 0L);
        if (info == null || info.dataDir == null) {
            return "does not exist.";
        }
        String command = "rm -rf " + info.dataDir + "/cache/* " + info.dataDir + "/code_cache/*";
        StringBuilder output = new StringBuilder();
        // Exit code 0 means success; for any other code, parseError turns the captured output into
        // the error text.
        if (RootUtils.runSuWithContext(command, output) == 0) {
            return null;
        }
        return RootBatchHandleAppsWorker.parseError(output);
    }

    /**
     * Replaces the sticky start event with the result: the number of apps cleared and the error
     * lines, where an empty text is sent as null.
     */
    public static void postResult(int cleared, String errors) {
        EventBus bus = SafeEventBus.instance;
        bus.removeStickyEvent(PendingTaskEvent.class);
        ResultHolder2 result = new ResultHolder2();
        result.code = cleared;
        // An empty error text becomes null, so a run with no failures posts no message.
        result.message = TextUtils.isEmpty(errors) ? null : errors;
        bus.postSticky(result);
    }
}
