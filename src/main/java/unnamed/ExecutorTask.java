package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.concurrent.RejectedExecutionException;

/**
 * Small tasks posted to a handler or an executor; kind picks what run does with target.
 * 9 runs the queued commands of a SerialExecutor one after another, 21 tells a banner callback
 * that its ad loaded, 23 scrolls the log window to its last line.
 */
public final class ExecutorTask implements Runnable {
    public final int kind;
    public final Object target;

    public ExecutorTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                drain((SerialExecutor) this.target);
                return;
            case 21:
                ((BannerLoadCallback) this.target).onAdLoaded();
                return;
            case 23: {
                NestedScrollView scroll = ((MyGetLogBaseFragment) this.target).scrollView;
                if (scroll != null) {
                    scroll.fullScroll(View.FOCUS_DOWN);
                }
                return;
            }
            default:
                throw new IllegalStateException("no task of kind " + this.kind);
        }
    }

    /**
     * Only one drain runs at a time. A command that throws hands the rest of the queue to a new
     * drain on the delegate before the exception leaves.
     */
    private static void drain(SerialExecutor executor) {
        Runnable command;
        synchronized (executor.tasks) {
            if (executor.running) {
                return;
            }
            command = (Runnable) executor.tasks.pollFirst();
            executor.running = command != null;
        }
        while (command != null) {
            boolean failed = true;
            try {
                command.run();
                failed = false;
            } finally {
                synchronized (executor.tasks) {
                    if (failed) {
                        executor.running = false;
                        try {
                            executor.delegate.execute(executor.drainTask);
                        } catch (RejectedExecutionException e) {
                            // the queue waits for the next execute
                        }
                    } else {
                        command = (Runnable) executor.tasks.pollFirst();
                        executor.running = command != null;
                    }
                }
            }
        }
    }
}
