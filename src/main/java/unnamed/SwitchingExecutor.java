package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

/**
 * Mode picks the target: 0 uses the arch task executor, 2 runs inline, and any other value goes
 * through Proxy.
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
                Proxy.case_(runnable);
                return;
            case 0:
                ArchTaskExecutor.getInstance().case_.虆.execute(runnable);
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
