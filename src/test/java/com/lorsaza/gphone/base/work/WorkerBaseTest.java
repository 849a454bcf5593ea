/*
 * Checks that a worker run leaves a record and that the device report prints it. Both tests send
 * the package-replaced broadcast so the app's receiver enqueues the work tagged
 * SelfPkgUpdatedWorker, and poll WorkManager until that work finishes. They then poll the JSON
 * that WorkDataStore keeps for the worker. Each entry of its ":w" array holds the work id as "i"
 * and the start and finish times as "s" and "f".
 */
package com.lorsaza.gphone.base.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.lorsaza.gphone.app2sd.history.HistoryWnd;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.BaseApplication;
import unnamed.WorkDataStore;
import unnamed.WorkerNameFormatter;

/**
 * J46: a worker run through the worker base is recorded (its id and finish time) under the worker's name, and the
 * device report lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerBaseTest {

    @Test
    public void workerRunIsRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        // the app's own worker, as its receiver enqueues it after an update
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Polling lambdas may only capture effectively final locals, so one-element arrays carry
        // their results out.
        WorkInfo[] done = new WorkInfo[1];
        WidgetHome.waitUntil("the worker", () -> {
            List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag("SelfPkgUpdatedWorker").get();
            done[0] = works.isEmpty() ? null : works.get(0);
            // isFinished is also true for FAILED and CANCELLED, so the wait ends on any outcome
            // and the assert below tells success apart.
            return done[0] != null && done[0].getState().isFinished();
        });
        assertEquals(WorkInfo.State.SUCCEEDED, done[0].getState());
        // The record is keyed by the formatter's name built from the tag and the work's tags, the
        // same name the report prints.
        String name = WorkerNameFormatter.format("SelfPkgUpdatedWorker", done[0].getTags());
        JSONObject[] run = new JSONObject[1];
        WidgetHome.waitUntil("the run record", () -> {
            // readWorkData is a Kotlin suspend function; runBlocking with a lambda that forwards
            // the continuation calls it from Java and blocks until it returns the JSONObject.
            JSONObject data = (JSONObject) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> WorkDataStore.INSTANCE.readWorkData(name, cont));
            JSONArray runs = data.optJSONArray(":w");
            run[0] = runs == null || runs.length() == 0 ? null : runs.getJSONObject(0);
            // The finish time is written after the worker ends, so the wait goes on until the
            // first record has a nonzero "f".
            return run[0] != null && run[0].optLong("f") > 0;
        });
        assertEquals(done[0].getId().toString(), run[0].getString("i"));
        // the device report (Settings > Report bug > mail; the device has shared storage) lists the run, its times
        // written as the report's other times
        ShadowEnvironment.addExternalDir("sdcard");
        StringBuilder report = new StringBuilder();
        new HistoryWnd.LogMailFragment().createReportFile((BaseApplication) app, report);
        // The long is passed as a Number, which format takes as milliseconds since the epoch;
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        assertTrue(report.toString(), report.toString().contains("worker " + name + " "
                + time.format(run[0].optLong("s")) + "~" + time.format(run[0].optLong("f"))));
    }

    /** Run after run, each short run keeps both its start and its finish time (its two records are written in turn). */
    @Test
    public void everyRunKeepsItsStartAndFinish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        // Ids of the runs already checked, so each pass waits for a new run.
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int n = 1; n <= 4; n++) {
            app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
            String[] id = new String[1];
            // seen::add is true only for an id not yet in the set, so it both skips older runs and
            // records the new one; id[0] stays null until a new run has finished.
            WidgetHome.waitUntil("the worker", () -> (id[0] = WorkManager.getInstance(app).getWorkInfosByTag("SelfPkgUpdatedWorker").get()
                    .stream().filter(w -> w.getState().isFinished()).map(w -> w.getId().toString())
                    .filter(seen::add).findFirst().orElse(null)) != null);
            WidgetHome.waitUntil("the start and finish of run " + n, () -> {
                JSONArray runs = ((JSONObject) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> WorkDataStore.INSTANCE.readWorkData("SelfPkgUpdatedWorker", cont))).optJSONArray(":w");
                // A run's start and finish may be in separate records with the same id. The
                // maximum over them is taken, e.g. {s:100} and {f:130} give s=100, f=130 and the
                // wait ends, while a start record alone leaves f at 0 and keeps it waiting.
                long s = 0, f = 0;
                for (int i = 0; runs != null && i < runs.length(); i++) {
                    if (id[0].equals(runs.getJSONObject(i).optString("i"))) {
                        s = Math.max(s, runs.getJSONObject(i).optLong("s"));
                        f = Math.max(f, runs.getJSONObject(i).optLong("f"));
                    }
                }
                return s > 0 && f > 0;
            });
        }
    }
}
