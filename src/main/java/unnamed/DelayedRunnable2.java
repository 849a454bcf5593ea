/*
 * A base runnable that carries a delay in milliseconds and a flag for whether it repeats;
 * subclasses supply run.
 */
package unnamed;

public abstract class DelayedRunnable2 implements Runnable {
    public boolean repeating;
    public long delayMillis;

    public DelayedRunnable2(long delayMillis, boolean repeating) {
        this.delayMillis = delayMillis;
        this.repeating = repeating;
    }
}
