package unnamed;

import androidx.work.ListenableWorker;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Records off the worker thread that a worker has finished.
 */
public final class WorkRecordSaver extends AbstractLambda implements Function2 {
    public final String name;
    public final ListenableWorker worker;

    public WorkRecordSaver(String name, ListenableWorker worker, Continuation completion) {
        super(2, completion);
        this.name = name;
        this.worker = worker;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WorkRecordSaver(name, worker, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WorkRecordSaver) create(scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.unwrapFailure(result);
        WorkerTracker.onFinish(name, worker);
        return UnitValue.INSTANCE;
    }
}
