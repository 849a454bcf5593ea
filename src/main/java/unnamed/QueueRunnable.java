package unnamed;

/**
 * A task handed to another dispatcher. Kind 10 queues its runnable on a SerialTaskQueue, unless
 * the queue is finished, and drains the queue.
 */
public final class QueueRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object task;

    public QueueRunnable(int kind, Object target, Object task) {
        this.kind = kind;
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        SerialTaskQueue queue = (SerialTaskQueue) this.target;
        if (queue.forced || !queue.pending.offerLast((Runnable) this.task)) {
            return;
        }
        queue.drain();
    }
}
