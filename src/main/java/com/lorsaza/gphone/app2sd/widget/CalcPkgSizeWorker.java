/*
 * Runs a PkgSizeWorkerJob as a coroutine WorkManager worker: doWorkImpl builds the job over the
 * application context and executes it through WorkDataKey.DEFAULT_PRIORITY.
 */
package com.lorsaza.gphone.app2sd.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker;

import java.util.UUID;

import kotlin.coroutines.Continuation;
import unnamed.PkgSizeWorkerJob;
import unnamed.WorkDataKey;
import unnamed.WorkerResultSuspendLambda;

public final class CalcPkgSizeWorker extends blBaseCoroutineWorker {
    public CalcPkgSizeWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override // com.lorsaza.gphone.base.work.blBaseCoroutineWorker
    public final Object doWorkImpl(Continuation continuation) {
        UUID uid = getId();
        PkgSizeWorkerJob job = new PkgSizeWorkerJob(this, getApplicationContext(), null);
        // The worker's UUID travels with the job in the result lambda, and the continuation is
        // passed through so the base worker receives the result.
        return WorkDataKey.DEFAULT_PRIORITY.execute(new WorkerResultSuspendLambda(job, uid, null), continuation);
    }
}
