package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Contract only; each implementation decides what start, resolve and schedule return for a
 * finished or cancelled task.
 */
public interface TaskHandle extends KeyedEntity {
    boolean adaptersInit();

    boolean isCancelled();

    boolean start();

    CancellationException getCancellationError();

    boolean isFinished();

    Object resolve(SuspendCallback callback);

    void cancelWith(CancellationException cancellationException);

    DoneCallback createJob(FeatureConverter function2);

    JobLike attach(Job2 jobToAttach);

    DoneCallback schedule(boolean start, boolean interactive, CacheSizeFunction block);
}
