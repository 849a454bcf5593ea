package unnamed;

import android.os.SystemClock;

/**
 * Counts down to a time in the future, with onTick every countdownInterval ms on the main thread
 * and onFinish at the end; WeakActivityHandler's mode 0 drives it.
 */
public abstract class CountdownTimer {
    public final long millisInFuture;
    public final long countdownInterval;
    public long stopTimeInFuture;
    public boolean finished;
    private final WeakActivityHandler handler = new WeakActivityHandler(this);

    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public final synchronized void start() {
        finished = false;
        if (millisInFuture <= 0) {
            onFinish();
            return;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
    }

    public final synchronized void cancel() {
        finished = true;
        handler.removeMessages(1);
    }

    public abstract void onTick();

    public abstract void onFinish();
}
