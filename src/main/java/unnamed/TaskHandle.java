/*
 * Job-like handle interface that covers lifecycle queries (started, cancelled, finished) and
 * cancellation with a cause. It also covers suspending resolution through a Continuation,
 * attaching a child job, and registering completion callbacks that return a DoneCallback.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildJob;

public interface TaskHandle extends KeyedEntity {
    boolean adaptersInit();

    boolean isCancelled();

    boolean start();

    CancellationException getCancellationError();

    boolean isFinished();

    Object resolve(Continuation callback);

    void cancelWith(CancellationException cancellationException);

    DoneCallback createJob(Function1 function2);

    JobLike attach(ChildJob jobToAttach);

    DoneCallback schedule(boolean start, boolean interactive, CacheSizeFunction block);
}
