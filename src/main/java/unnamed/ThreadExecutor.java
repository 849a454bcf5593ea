/*
 * Executor whose behaviour is picked by $idx. Index 0, shared as DIRECT, runs each task at once on
 * the calling thread; any other index posts it to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public static final ThreadExecutor DIRECT;
    public final int $idx;

    static {
        DIRECT = new ThreadExecutor(0);
    }

    public ThreadExecutor(final int $idx) {
        this.$idx = $idx;
    }

    @Override
    public final void execute(final Runnable runnable) {
        switch (this.$idx) {
            case 0: {
                runnable.run();
                return;
            }
            default: {
                // A new Handler per call; the task runs later even when the caller is already on
                // the main thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(runnable);
                return;
            }
        }
    }
}
