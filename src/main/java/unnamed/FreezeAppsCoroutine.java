/*
 * Suspend lambda run by the root batch worker to freeze a list of apps. invoke builds a fresh copy
 * through create, stores the JSON input in json and runs invokeSuspend on that copy. invokeSuspend
 * reads package names from "pkgs" and app labels from "ans", then runs one root command per
 * package. It posts a start and an end AppEntry2 event for each package, then reports the frozen
 * count and the joined error text through MiscAppUtils.postEvent before returning a worker Result.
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

public final class FreezeAppsCoroutine extends AbstractLambda implements SuspendInvoker {
    public final Context context;
    public final RootBatchHandleAppsWorker worker;
    public final int workerId;
    /**
     * Holds the JSONObject passed to create. It is typed Object and is cast back in invokeSuspend.
     */
    public Object json;

    public FreezeAppsCoroutine(int workerId, Continuation completion, Context context, RootBatchHandleAppsWorker worker) {
        super(2, completion);
        this.worker = worker;
        this.context = context;
        this.workerId = workerId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Context context = this.context;
        // Each call returns a new instance carrying the same worker id, context and worker, with
        // the new input attached.
        FreezeAppsCoroutine coroutine = new FreezeAppsCoroutine(this.workerId, completion, context, this.worker);
        coroutine.json = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FreezeAppsCoroutine)this.create(((JSONObject)value), ((Continuation)completion))).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        JSONObject data = (JSONObject)this.json;
        ResultUtils.unwrapFailure(result);
        RootBatchHandleAppsWorker params = this.worker;
        // The slice number comes from input key "ws" and is -1 when absent. It appears only in log
        // text.
        int slice = params.getInputData().getInt("ws", -1);
        String runMessage = "RootBatchHandleAppsWorker(" + this.workerId + ") run, #" + params.getId() + ", work slice #" + slice;
        // Logs the run with the input's "_t" value, or 0 when it is missing.
        AppCrashHandler.logDuration(this.context, runMessage, data.optLong("_t", 0));
        String[] packages = AppUtils2.optStringArray(data, "pkgs");
        String[] appNames = AppUtils2.optStringArray(data, "ans");
        // A null or empty array under either key aborts the run. The sticky status event is still
        // swapped, postEvent gets 0 with no error text, and the worker returns failure.
        if(packages == null || packages.length == 0 || appNames == null || appNames.length == 0) {
            AppCrashHandler.isFeatureEnabled(this.context, "RootBatchHandleAppsWorker(" + this.workerId + ") failed to run, #" + params.getId() + ", work slice #" + slice);
            EventBus bus = SafeEventBus.instance;
            bus.removeStickyEvent(NameIndex.class);
            // The SettingsEvent is created once and reused by every later run.
            if(MiscAppUtils.cachedEvent == null) {
                MiscAppUtils.cachedEvent = new SettingsEvent();
            }

            bus.postSticky(MiscAppUtils.cachedEvent);
            MiscAppUtils.postEvent(0, null);
            return new ListenableWorker.Result.Failure();
        }

        EventBus bus = SafeEventBus.instance;
        bus.removeStickyEvent(NameIndex.class);
        if(MiscAppUtils.cachedEvent == null) {
            MiscAppUtils.cachedEvent = new SettingsEvent();
        }

        bus.postSticky(MiscAppUtils.cachedEvent);
        StringBuilder errors = new StringBuilder();
        // The total is the package array length, so skipped empty names still count in the total
        // and in the progress notification. appNames must be at least as long as packages, or
        // indexing it throws.
        int count = packages.length;
        int frozen = 0;
        // Freeze each package through a root command and post its start and end state.
        for(int index = 0; index < count; ++index) {
            String packageName = packages[index];
            // Empty or null names are skipped with no events and no command.
            if(!TextUtils.isEmpty(packageName)) {
                String appName = appNames[index];
                RootBatchHandleAppsWorker.showNotification(this.context, this.workerId, appName, index, count);
                AppEntry2 started = new AppEntry2();
                started.packageName = packageName;
                started.path = appName;
                started.enabled = true;
                started.label = null;
                EventBus eventBus = SafeEventBus.instance;
                eventBus.post(started);
                // Keys must be initialised before lastKeyName is used as the format string.
                RootBatchHandleAppsWorker.initKeys();
                // The package name is formatted into lastKeyName with Locale.US, so the command
                // text does not depend on the device locale.
                String command = String.format(Locale.US, RootBatchHandleAppsWorker.lastKeyName, Arrays.copyOf(new Object[]{packageName}, 1));
                StringBuilder output = new StringBuilder();
                String error;
                // Exit code 0 counts as success. Otherwise the error is parsed from output, and a
                // null parse result still counts the package as frozen.
                if(RootUtils.runSuWithContext(command, output) == 0) {
                    error = null;
                }
                else {
                    error = RootBatchHandleAppsWorker.parseError(output);
                }

                if(error == null) {
                    ++frozen;
                    AppCrashHandler.isFeatureEnabled(this.context, "root freeze " + packageName + " app okay");
                }
                else {
                    AppCrashHandler.isFeatureEnabled(this.context, "failed to freeze " + packageName + ", " + error);
                    // Error entries are separated by newlines. Each entry is the apk_pkg string
                    // formatted with the app name, then a space, then the error.
                    if(errors.length() > 0) {
                        errors.append('\n');
                    }

                    errors.append(this.context.getString(R.string.apk_pkg, appName));
                    errors.append(' ');
                    errors.append(error);
                }

                // The end event carries enabled false and puts the error in label, or null on
                // success.
                AppEntry2 finished = new AppEntry2();
                finished.packageName = packageName;
                finished.path = appName;
                finished.enabled = false;
                finished.label = error;
                eventBus.post(finished);
            }
        }

        AppCrashHandler.isFeatureEnabled(this.context, "root freeze " + frozen + "/" + count + " apps");
        // If 3 of 4 packages freeze, this posts 3 with the one failure's text. The worker returns
        // success even when some packages failed, and the text is empty when none failed.
        MiscAppUtils.postEvent(frozen, errors.toString());
        AppCrashHandler.isFeatureEnabled(this.context, "RootBatchHandleAppsWorker(" + this.workerId + ") finished, #" + params.getId() + ", work slice #" + slice);
        return ListenableWorker.Result.success();
    }
}
