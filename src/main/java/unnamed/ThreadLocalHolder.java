/*
 * Gives each thread its own RunnableQueueExecutor. The executor is created lazily on that thread's
 * first getCurrent call and reused afterwards.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static RunnableQueueExecutor getCurrent() {
        ThreadLocal tl = threadLocal;
        RunnableQueueExecutor runnableQueueExecutor = (RunnableQueueExecutor) tl.get();
        if (runnableQueueExecutor == null) {
            runnableQueueExecutor = new ThreadRunnableQueueExecutor(Thread.currentThread());
            tl.set(runnableQueueExecutor);
        }
        return runnableQueueExecutor;
    }
}
