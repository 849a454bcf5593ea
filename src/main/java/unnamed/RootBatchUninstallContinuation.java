/*
 * Provides the suspend body that RootBatchHandleAppsWorker runs for one work slice. The slice is a
 * JSON object holding parallel "pkgs" and "ans" arrays, and a su command runs for each package.
 * Progress goes out as notifications and EventBus posts, followed by a summary status. invoke
 * builds a fresh copy through create, storing the JSON argument, and runs it at once. Missing or
 * empty arrays give Failure; otherwise the result is success whatever the per-package outcomes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import org.json.JSONObject;

public final class RootBatchUninstallContinuation extends AbstractLambda implements SuspendInvoker {
    /**
     * Holds the argument given to create; invokeSuspend casts it to JSONObject.
     */
    public Object json;
    public final RootBatchHandleAppsWorker worker;
    public final Context context;
    public final int workerId;

    public RootBatchUninstallContinuation(int i, Continuation completion, Context context, RootBatchHandleAppsWorker worker) {
        super(2, completion);
        this.worker = worker;
        this.context = context;
        this.workerId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        Context context = this.context;
        RootBatchUninstallContinuation continuation = new RootBatchUninstallContinuation(workerId, completion, context, this.worker);
        continuation.json = obj;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance per call keeps the json of concurrent invocations apart.
        return ((RootBatchUninstallContinuation) create((JSONObject) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        JSONObject jSONObject = (JSONObject) this.json;
        ResultUtils.unwrapFailure($result);
        RootBatchHandleAppsWorker param = this.worker;
        // The "ws" input defaults to -1 and appears only in log lines; "_t" below defaults to 0.
        int optInt = param.getInputData().getInt("ws", -1);
        String msg = "RootBatchHandleAppsWorker(" + this.workerId + ") run, #" + param.getId() + ", work slice #" + optInt;
        Context context = this.context;
        AppCrashHandler.logDuration(context, msg, jSONObject.optLong("_t", 0L));
        String[] optStringArray = AppUtils2.optStringArray(jSONObject, "pkgs");
        String[] optStringArray2 = AppUtils2.optStringArray(jSONObject, "ans");
        // "ans" is read with the same index as "pkgs", so it must be at least as long, or the loop
        // throws ArrayIndexOutOfBoundsException.
        if (optStringArray == null || optStringArray.length == 0 || optStringArray2 == null || optStringArray2.length == 0) {
            AppLogger.log(context, "RootBatchHandleAppsWorker(" + this.workerId + ") failed to run, #" + param.getId() + ", work slice #" + optInt);
            EventBus bus = SafeEventBus.instance;
            bus.removeStickyEvent(NameIndexPair.class);
            // Both branches remove the sticky NameIndexPair and post a StatusEvent as sticky. That
            // StatusEvent is created lazily and cached in AppUtils3, so later runs repost the same
            // instance.
            StatusEvent statusEvent = AppUtils3.statusEvent;
            if (statusEvent == null) {
                statusEvent = new StatusEvent();
                AppUtils3.statusEvent = statusEvent;
            }
            bus.postSticky(statusEvent);
            AppUtils3.postStatus(0, null);
            return new ListenableWorker.Result.Failure();
        } else {
            EventBus bus = SafeEventBus.instance;
            bus.removeStickyEvent(NameIndexPair.class);
            StatusEvent statusEvent = AppUtils3.statusEvent;
            if (statusEvent == null) {
                statusEvent = new StatusEvent();
                AppUtils3.statusEvent = statusEvent;
            }
            bus.postSticky(statusEvent);
            StringBuilder sb = new StringBuilder();
            int successCount = 0;
            int i = 0;
            int length = optStringArray.length;
            while (i < length) {
                String pkg = optStringArray[i];
                // Empty package entries are skipped without a notification, an event or a success
                // count, yet they still count in length. With pkgs ["a","","b"] and both
                // uninstalls working, the log reads 2/3.
                if (!TextUtils.isEmpty(pkg)) {
                    String label = optStringArray2[i];
                    // The notification gets index i and total length, so its progress includes
                    // skipped entries.
                    RootBatchHandleAppsWorker.showNotification(context, workerId, label, i, length);

                    AppInfo appInfo = new AppInfo();
                    appInfo.key = pkg;
                    appInfo.text = label;
                    appInfo.enabled = true;
                    appInfo.value = null;
                    EventBus progressBus = SafeEventBus.instance;
                    // A post with enabled true marks the start for this package; the post after
                    // the command, with enabled false and failError as its value, marks the end.
                    progressBus.post(appInfo);

                    RootBatchHandleAppsWorker.initKeys();
                    // initKeys runs before primaryKeyName is read, and primaryKeyName is then used
                    // as a format string with the package name as its only argument.
                    String command = String.format(Locale.US, RootBatchHandleAppsWorker.primaryKeyName, Arrays.copyOf(new Object[]{pkg}, 1));
                    StringBuilder errBuilder = new StringBuilder();
                    boolean success = false;
                    // Success needs both exit code 0 and "Success" somewhere in the captured
                    // output; either one alone goes to parseError.
                    if (RootUtils.runSuWithContext(command, errBuilder) == 0 && errBuilder.indexOf("Success") >= 0) {
                        success = true;
                    }
                    String failError = null;
                    if (!success) {
                        failError = RootBatchHandleAppsWorker.parseError(errBuilder);
                    }
                    // Only a non-null failError is logged and reported as a failure; a null result
                    // from parseError takes the success branch.
                    if (failError != null) {
                        AppLogger.log(context, "failed to uninstall " + pkg + ", " + failError);
                        // A newline goes only between entries, so the joined message has no
                        // leading blank line.
                        if (sb.length() > 0) {
                            sb.append('\n');
                        }
                        sb.append(context.getString(R.string.failed_to_uninstall_notify, new Object[]{label}));
                        sb.append(" ");
                        sb.append(failError);
                    } else {
                        successCount++;
                        AppLogger.log(context, "root uninstalled " + pkg + " app okay");
                    }

                    AppInfo appInfo2 = new AppInfo();
                    appInfo2.key = pkg;
                    appInfo2.text = label;
                    appInfo2.enabled = false;
                    appInfo2.value = failError;
                    progressBus.post(appInfo2);
                }
                i++;
            }

            AppLogger.log(context, "root uninstalled " + successCount + '/' + length + " apps");
            String str = sb.toString();
            // postStatus receives the success count and the joined failure lines, which are an
            // empty string when every package succeeded.
            AppUtils3.postStatus(successCount, str);

            AppLogger.log(context, "RootBatchHandleAppsWorker(" + this.workerId + ") finished, #" + param.getId() + ", work slice #" + optInt);
        }
        // Success is returned even when every package in the slice failed.
        return ListenableWorker.Result.success();
    }
}
