/*
 * Handles two kinds of message on the given looper, taking the shared registry's monitor for every
 * registry access. A what above 100 is the key of a stored PendingIntent, which is removed and
 * sent. A what of exactly 1 releases the CPU wake lock holder, and any other what of 100 or below
 * is ignored. Sending the last stored intent schedules a what=1 message, so the wake lock outlives
 * the final send by 500 ms.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.SparseArrayCompat;

public final class PendingIntentHandler extends Handler {
    public PendingIntentHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        WakeLockRegistry registry = PendingRegistry.registry;
        // For example, what 105 looks up, removes and sends intent 105; what 1 releases the wake
        // lock; what 7 does nothing.
        if (what <= 100) {
            if (what == 1) {
                synchronized (registry) {
                    CpuWakeLockHolder cpuWakeLockHolder = (CpuWakeLockHolder) registry.wakeLockHolder;
                    if (cpuWakeLockHolder != null) {
                        cpuWakeLockHolder.release();
                    }
                }
                return;
            }
            return;
        }
        synchronized (registry) {
            PendingIntent intent = (PendingIntent) ((SparseArrayCompat) registry.pendingIntents).get(what);
            // The entry is removed before sending, so a key fires at most once even when the send
            // fails.
            registry.removeIntent(what);
            if (intent != null) {
                try {
                    intent.send();
                } catch (PendingIntent.CanceledException unused) {
                }
            }
            if (((SparseArrayCompat) registry.pendingIntents).size() == 0) {
                // Re-locking the same monitor is reentrant, so this nested block cannot deadlock.
                synchronized (registry) {
                    CpuWakeLockHolder cpuWakeLockHolder2 = (CpuWakeLockHolder) registry.wakeLockHolder;
                    if (cpuWakeLockHolder2 != null) {
                        PendingIntentHandler handler = (PendingIntentHandler) registry.handler;
                        if (handler == null) {
                            throw null;
                        }
                        SynchronizedLazy synchronizedLazy = HandlerUtils.hasCallbacksMethod;
                        Message obtain = Message.obtain();
                        obtain.what = 1;
                        // The delayed what=1 message comes back to the branch above, which does
                        // the release. When no wake lock holder exists, nothing is scheduled.
                        HandlerUtils.sendAsyncDelayed(handler, obtain, 500L);
                    }
                }
            }
        }
    }
}
