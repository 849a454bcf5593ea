package unnamed;

import androidx.work.ListenableWorker;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Records off the worker thread that a worker has started.
 */
public final class WorkRunRecorder extends AbstractLambda implements Function2 {
    public final String name;
    public final ListenableWorker worker;

    public WorkRunRecorder(String name, ListenableWorker worker, Continuation completion) {
        super(2, completion);
        this.name = name;
        this.worker = worker;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WorkRunRecorder(name, worker, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WorkRunRecorder) create(scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.unwrapFailure(result);
        WorkerTracker.onStart(name, worker);
        return UnitValue.INSTANCE;
    }
}
