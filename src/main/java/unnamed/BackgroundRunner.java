package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short tasks off the main thread, one after another.
 */
public final class BackgroundRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundRunner() {
    }

    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }
}
