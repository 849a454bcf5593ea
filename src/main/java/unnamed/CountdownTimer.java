package unnamed;

/**
 * Counts down to a time in the future, with onTick every countdownInterval ms on the main thread
 * and onFinish at the end; WeakActivityHandler's mode 0 drives it.
 */
public abstract class CountdownTimer {
    public final long millisInFuture;
    public final long countdownInterval;
    public long stopTimeInFuture;
    public boolean finished;

    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public abstract void onTick();

    public abstract void onFinish();
}
