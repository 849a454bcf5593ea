/*
 * Adapts a Runnable to a Choreographer frame callback; each call runs the task and ignores the
 * frame time.
 */
package unnamed;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable task;

    public RunnableFrameCallback(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.task.run();
    }
}
