/*
 * Picks one shared thread pool when the class loads and exposes it through INSTANCE.executor,
 * choosing the pool type by checking whether the runtime name says Android. Other runtimes get a
 * cached pool that grows on demand.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {
    /**
     * Built eagerly when the class is loaded, so the runtime check below runs once per class
     * loader.
     */
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    public final ExecutorService executor;

    public BackgroundExecutor() {
        ExecutorService executorService;
        String property = System.getProperty("java.runtime.name");
        // A missing property counts as non-Android, and lower-casing with Locale.US keeps the
        // match stable under locales with unusual case rules.
        if (property == null || !property.toLowerCase(Locale.US).contains("android")) {
            executorService = Executors.newCachedThreadPool();
        } else {
            ExecutorHolder2 executorHolder2 = ExecutorHolder2.INSTANCE;
            // With an unbounded LinkedBlockingQueue the pool never grows past the core size,
            // because extra tasks queue instead of starting threads.
            executorService = new ThreadPoolExecutor(ExecutorHolder2.CORE_POOL_SIZE, ExecutorHolder2.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            ((ThreadPoolExecutor) executorService).allowCoreThreadTimeOut(true);
        }
        this.executor = executorService;
        Executors.newSingleThreadScheduledExecutor();
        new ThreadLocal<>();
    }
}
