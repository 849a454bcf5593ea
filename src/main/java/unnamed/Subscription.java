/*
 * Abstract delayed delivery. subscribe removes any pending post of this subscription's callback
 * from the shared handler and reposts it with the priority delay, so repeated calls restart the
 * wait.
 */
package unnamed;

public abstract class Subscription {
    public final WeakRefCallback node;
    public final long priority;

    public Subscription(Object delegateObj, long priority) {
        this.priority = priority;
        node = new WeakRefCallback(delegateObj, this);
    }

    public abstract void deliver(Object obj);

    public final void subscribe() {
        HandlerPoster2 manager = WorkerHandlerHolder.instance;
        WeakRefCallback n8 = node;
        manager.removeCallbacks2(n8);
        manager.postDelayed2(n8, priority);
    }
}
