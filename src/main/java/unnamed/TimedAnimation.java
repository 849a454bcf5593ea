/*
 * Counts down on the main looper. start records an uptime deadline and posts tick, and tick posts
 * itself again until that deadline has passed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A timer on the main thread: after start, onTick runs every countDownInterval milliseconds until
 * millisInFuture have passed, then onFinish runs once. stopTiming ends it silently.
 */
public abstract class TimedAnimation {
    public final long millisInFuture;
    public final long countDownInterval;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long stopTime;
    public boolean running;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when stopTiming ran sees running false and does nothing, so
            // neither onTick nor onFinish fires after a stop.
            if (!running) {
                return;
            }
            long left = stopTime - SystemClock.uptimeMillis();
            if (left <= 0) {
                running = false;
                onFinish();
                return;
            }
            onTick();
            // Capping the delay by the time left ends on the deadline. With 1000 ms and an
            // interval of 300, ticks come at 300, 600 and 900, then a 100 ms wait leads to
            // onFinish.
            handler.postDelayed(this, Math.min(countDownInterval, left));
        }
    };

    public TimedAnimation(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final void start() {
        // Clears any pending tick and the old deadline, so a restart begins a fresh count instead
        // of running two.
        stopTiming();
        running = true;
        stopTime = SystemClock.uptimeMillis() + millisInFuture;
        handler.postDelayed(tick, Math.min(countDownInterval, millisInFuture));
    }

    public final void stopTiming() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void onTick() {
    }

    public abstract void onFinish();

    public void onCancel() {
    }
}
