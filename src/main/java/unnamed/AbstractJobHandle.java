package unnamed;

/**
 * Handle tied to a Job2. onDone detaches it from that job. isReady is always true and getState is
 * always null.
 */
public abstract class AbstractJobHandle extends ViewItem implements DoneCallback, StateHolder {
    public Job2 job;

    @Override // unnamed.StateHolder
    public final boolean isReady() {
        return true;
    }

    @Override // unnamed.StateHolder
    public final StateList getState() {
        return null;
    }

    @Override // unnamed.DoneCallback
    public final void onDone() {
        Job2 job2 = this.job;
        if (job2 == null) {
            job2 = null;
        }
        // Requires job to be assigned before onDone runs.
        job2.removeHandle(this);
    }

    public abstract boolean isCompleted();

    public abstract void onCancelled(Throwable cause);

    @Override
    public final String toString() {
        // Produces a string like "Name@hex[job@hex]", using identity hashes for both the handle
        // and its job.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('@');
        sb.append(AppUtils.identityHashHex(this));
        sb.append("[job@");
        Job2 job2 = this.job;
        if (job2 == null) {
            job2 = null;
        }
        sb.append(AppUtils.identityHashHex(job2));
        sb.append(']');
        return sb.toString();
    }
}
