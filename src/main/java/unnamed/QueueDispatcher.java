package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs, on the calling thread, the work queued in the shared MainThreadHandler.
 */
public final class QueueDispatcher {

    public static void dispatch() {
        MainThreadHandler handler = MainThreadHandler.instance;
        LinkedBlockingQueue<?> queue = (LinkedBlockingQueue<?>) handler.target;
        Object item;
        while ((item = queue.poll()) != null) {
            if (item instanceof Runnable) {
                ((Runnable) item).run();
            }
        }
    }
}
