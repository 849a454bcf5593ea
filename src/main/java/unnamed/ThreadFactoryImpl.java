package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Gives every thread the same name and the daemon flag it was made with.
 */
public final class ThreadFactoryImpl implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public ThreadFactoryImpl(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
