/*
 * Completion-only task: every constructor except the no-argument one marks the task completed
 * straight away, and setException returns a new task that is already completed. Completion sets
 * the flag, wakes any threads waiting on lock and then runs drainCallbacks. With an empty callback
 * list, drainCallbacks just sets callbacks to null. The value passed to a constructor or to
 * setException is never stored, and result stays null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * A minimal task that only tracks whether it has completed.
 */
public final class PendingTask {

    public Object result;
    public final Object lock = new Object();
    public ArrayList callbacks = new ArrayList();
    public boolean completed;

    static {
        // Default executors.
        ExecutorService background = BackgroundExecutor.INSTANCE.executor;
        // Reading these static fields makes the holder classes initialize when this class loads;
        // the four completed tasks built below are not kept anywhere.
        ThreadExecutor foreground = ExecutorHolder2.INSTANCE.dispatcher;

        new PendingTask(null);
        new PendingTask(Boolean.TRUE);
        new PendingTask(Boolean.FALSE);
        new PendingTask(0);
    }

    /**
     * The Boolean argument is ignored; a new task has an empty callback list, so drainCallbacks
     * returns without throwing and sets callbacks to null.
     */
    public PendingTask(Boolean result) {
        synchronized (lock) {
            if (!completed) {
                completed = true;
                lock.notifyAll();
                drainCallbacks();
            }
        }
    }

    /** Returns a new task marked as completed; the error itself is not kept. */
    public static PendingTask setException(Exception error) {
        // A new task always starts incomplete, so the branch below completes it and returns it.
        PendingTask t = new PendingTask();
        synchronized (t.lock) {
            if (!t.completed) {
                t.completed = true;
                t.lock.notifyAll();
                t.drainCallbacks();
                return t;
            }
        }
        Assertions.fail("Cannot set the error on a completed task.");
        return null;
    }

    /**
     * Callers hold lock already; the nested synchronized block re-enters the same monitor. A null
     * first callback leads to throw null, which raises NullPointerException, and the
     * RuntimeException clause then rethrows it.
     */
    public final void drainCallbacks() {
        synchronized (lock) {
            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
                // Any registered callback makes this throw.
                if (iterator.next() != null) {
                    throw new ClassCastException();
                }
                try {
                    throw null;
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // After draining, callbacks is null, so code that uses the list later must allow for
            // null.
            callbacks = null;
        }
    }

    /** Creates a new, incomplete task. */
    public PendingTask() { }

    /**
     * Same as the Boolean constructor: the int value is ignored and the task ends completed.
     */
    public PendingTask(int value) {
        synchronized (lock) {
            if (!completed) {
                completed = true;
                lock.notifyAll();
                drainCallbacks();
                return;
            }
        }
    }
}
