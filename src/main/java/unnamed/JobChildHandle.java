package unnamed;

public final class JobChildHandle extends AbstractJobHandle implements CancellableChild {

    public final Job2 parentJob;

    public JobChildHandle(Job2 parent) {
        this.parentJob = parent;
    }

    @Override
    public final TaskHandle getParent() {
        // Returns the inherited job, which may be null.
        return this.job != null ? this.job : null;
    }

    @Override
    public final boolean isCompleted() {
        // This handle always reports itself completed.
        return true;
    }

    @Override
    public final boolean cancel(Throwable cause) {
        return (this.job == null ? null : this.job).cancel(cause);
    }

    @Override
    public final void onCancelled(Throwable cause) {
        // The parent is notified with this handle's job, even when it is null.
        Job2 job = this.job == null ? null : this.job;
        this.parentJob.notifyCancelled(job);
    }
}
