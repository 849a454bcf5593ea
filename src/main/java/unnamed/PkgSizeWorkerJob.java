/*
 * Runs the CalcPkgSizeWorker job. It reads an optional "pkgs" array from the JSON and starts an
 * AppSizeCalc scan for those packages, or with null when the array is absent. The thread then
 * blocks on the AppSizeCalc.running monitor until the flag clears. invoke binds the JSON through
 * create and runs invokeSuspend; the job returns success, or failure if interrupted.
 */
package unnamed;

import android.content.Context;

import androidx.collection.ArraySet;
import androidx.work.ListenableWorker;

import com.lorsaza.gphone.app2sd.widget.CalcPkgSizeWorker;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public final class PkgSizeWorkerJob extends AbstractLambda implements SuspendInvoker {
    public Object json;
    public final CalcPkgSizeWorker worker;
    public final Context context;

    public PkgSizeWorkerJob(CalcPkgSizeWorker worker, Context context, Continuation continuation) {
        super(2, continuation);
        this.worker = worker;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PkgSizeWorkerJob job = new PkgSizeWorkerJob(worker, context, continuation);
        job.json = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PkgSizeWorkerJob) create((JSONObject) value, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        JSONObject object = (JSONObject) json;
        ResultUtils.unwrapFailure(result);
        String[] pkgs = AppUtils2.optStringArray(object, "pkgs");
        AppSizeCalc calc = new AppSizeCalc(context);
        // The flag is raised before the scan starts, so the wait loop cannot miss it. Every exit
        // path lowers it again.
        AppSizeCalc.setRunning(true);
        // If a scan is already in progress, no new one starts and the job returns success at once.
        if (!calc.cacheStore.scanning) {
            ArraySet<String> pkgSet = pkgs == null ? null : new ArraySet<>(Arrays.asList(pkgs));

            // When startScan declines, there is nothing to wait for.
            if (calc.cacheStore.startScan(pkgSet)) {
                // block until the size calculation signals completion
                AtomicBoolean running = AppSizeCalc.running;
                // Waits on the AppSizeCalc.running monitor until the calculation clears the flag.
                synchronized (running) {
                    try {
                        while (running.get()) {
                            running.wait();
                        }
                    } catch (InterruptedException e) {
                        // Restores the interrupt status so code further up still sees the
                        // interruption.
                        Thread.currentThread().interrupt();
                        AppSizeCalc.setRunning(false);
                        return ListenableWorker.Result.failure();
                    }
                }

                AppSizeCalc.setRunning(false);
            } else {
                AppSizeCalc.setRunning(false);
            }
        } else {
            AppSizeCalc.setRunning(false);
        }

        // The same result is returned on all paths that are not interrupted.
        return ListenableWorker.Result.success();
    }
}
