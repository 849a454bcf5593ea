/*
 * Cancellation exception that carries the Job it belongs to and gives value equality over message,
 * job and cause. fillInStackTrace leaves an empty stack, so building one captures no frames.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.NonCancellable;

public final class JobCancellationException extends CancellationException {
    /**
     * Transient, so Java serialization leaves the job out.
     */
    public final transient Job job;

    /**
     * initCause runs only for a non-null th, so a null cause leaves the cause unset.
     */
    public JobCancellationException(String str, Throwable th, JobSupport taskHandle) {
        super(str);
        this.job = taskHandle;
        if (th != null) {
            initCause(th);
        }
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof JobCancellationException) {
                JobCancellationException other = (JobCancellationException) obj;
                if (ObjectUtils.equal(other.getMessage(), getMessage())) {
                    // A null job is compared as NonCancellable.INSTANCE. hashCode and toString use
                    // the same substitution, so they stay consistent with equals.
                    Job otherJob = other.job == null ? NonCancellable.INSTANCE : other.job;
                    if (otherJob.equals(this.job == null ? NonCancellable.INSTANCE : this.job) && ObjectUtils.equal(other.getCause(), getCause())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // getStackTrace on this exception returns an empty array.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public final int hashCode() {
        // Computes (job hash + message hash * 31) * 31 + cause hash; with job hash 5, message hash
        // 2 and no cause that is (5 + 62) * 31 = 2077. getMessage() must be non-null here or the
        // call throws.
        int hashCode = ((this.job == null ? NonCancellable.INSTANCE : this.job).hashCode() + (getMessage().hashCode() * 31)) * 31;
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    public final String toString() {
        return super.toString() + "; job=" + (this.job == null ? NonCancellable.INSTANCE : this.job);
    }
}
