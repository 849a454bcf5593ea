/*
 * Job handle that tries to retry a request when it is cancelled. It tries retryWith on the child
 * resolved from the fallback handle. If that fails, it enqueues an ItemSlot and tries a second
 * time. If the second try also fails, it schedules a retry built by createRetry.
 */
package unnamed;

public final class RetryCallback extends AbstractJobHandle {
    public final Job2 owner;
    public final RetryRequest request;
    public final JobChildHandle fallback;
    public final Object token;

    public RetryCallback(Job2 owner, RetryRequest request, JobChildHandle fallback, Object token) {
        this.owner = owner;
        this.request = request;
        this.fallback = fallback;
        this.token = token;
    }

    @Override
    public final boolean isCompleted() {
        // Always reports not completed.
        return false;
    }

    @Override
    public final void onCancelled(Throwable throwable) {
        var original = Job2.resolveChild(fallback);
        var req = request;
        var job = owner;
        var tok = token;
        if (original == null || !job.retryWith(req, original, tok)) {
            // The slot is queued before the second resolve, so that attempt sees the queue with
            // the new item in it.
            req.queue.enqueue(new ItemSlot(2), 2);
            var retryOriginal = Job2.resolveChild(fallback);
            if (retryOriginal == null || !job.retryWith(req, retryOriginal, tok)) {
                var resume = job.createRetry(req, tok);
                job.schedule(resume);
            }
        }
    }
}
