/*
 * Child handle that links a parent ChildJob to the job held in the inherited job field.
 * isCompleted always reports true, and childCancelled forwards to the held job. onCancelled tells
 * the parent it was cancelled and passes the held job.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class JobChildHandle extends AbstractJobHandle implements ChildHandle {

    public final ChildJob parentJob;

    public JobChildHandle(ChildJob parent) {
        this.parentJob = parent;
    }

    @Override
    public final Job getParent() {
        return this.job != null ? this.job : null;
    }

    @Override
    public final boolean isCompleted() {
        return true;
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        // This throws NullPointerException when no job has been set.
        return (this.job == null ? null : this.job).childCancelled(cause);
    }

    @Override
    public final void onCancelled(Throwable cause) {
        JobSupport job = this.job == null ? null : this.job;
        this.parentJob.parentCancelled(job);
    }
}
