package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;


/**
 * Mode picks the target: 0 uses the arch task executor's disk IO thread, 1 drops the runnable, 2
 * runs inline, and any other value goes to the main thread.
 */
public final class SwitchingExecutor implements Executor {
    public final int mode;

    public SwitchingExecutor(final int mode) {
        this.mode = mode;
    }

    private final void discard(final Runnable runnable) {}

    @Override
    public final void execute(final Runnable runnable) {
        switch (mode) {
            default:
                ArchTaskExecutor.getInstance().postToMainThread(runnable);
                return;
            case 0:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            case 1:
                // The runnable is dropped in this mode.
                return;
            case 2:
                // Runs synchronously on the calling thread.
                runnable.run();
        }
    }
}
