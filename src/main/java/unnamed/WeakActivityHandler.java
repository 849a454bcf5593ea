/*
 * Main-thread Handler that reaches its target only through a weak reference and runs in one of two
 * modes fixed by the constructor. In mode 0 the referent is a CountdownTimer, and handleMessage
 * keeps rescheduling itself to tick and then finish that timer. In mode 1 the referent is an
 * activity: messages run special callbacks, start an activity for a result, or fall through to
 * handleOtherMessage. release drops pending messages and the reference, after which getActivity
 * returns null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WeakActivityHandler extends Handler {
    // 0: drives a CountdownTimer, 1: delivers messages to an activity
    public final int mode;
    /**
     * Set by every constructor and cleared and nulled by release. getActivity checks both the
     * reference and its referent for null.
     */
    public WeakReference activityRef;

    /**
     * Mode 1 on the main looper. With addLifecycleCallback, a LifecycleCallbacks bound to this
     * handler is created, but it is not kept here.
     */
    public WeakActivityHandler(FragmentActivity fragmentActivity, boolean addLifecycleCallback) {
        super(Looper.getMainLooper());
        mode = 1;

        activityRef = new WeakReference(fragmentActivity);
        if (addLifecycleCallback) {
            new LifecycleCallbacks(fragmentActivity, this);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (mode) {
            case 1:
                Runnable callback = msg.getCallback();
                if (callback instanceof MessageCallback) {
                    ((MessageCallback) callback).onMessage(msg.obj);
                } else if (callback instanceof PermissionResultTask) {
                    ((PermissionResultTask) callback).deliver();
                } else {
                    super.dispatchMessage(msg);
                }
                return;
            default:
                super.dispatchMessage(msg);

        }
    }

    @Override
    public final void handleMessage(Message message) {
        switch (mode) {
            case 0:
                // Ticks run under the timer's lock, and nothing is scheduled once the timer is
                // finished or has been collected.
                CountdownTimer countdownTimer = (CountdownTimer) this.activityRef.get();

                Message message2;
                if (countdownTimer != null) {
                    synchronized (countdownTimer) {
                        if (!countdownTimer.finished) {
                            long elapsedRealtime = countdownTimer.stopTimeInFuture - SystemClock.elapsedRealtime();
                            // With 300 ms left and a 1000 ms interval, one last message is sent
                            // after 300 ms without a tick, and that message then finishes the
                            // timer.
                            if (elapsedRealtime <= 0) {
                                countdownTimer.onFinish();
                            } else if (elapsedRealtime < countdownTimer.countdownInterval) {
                                message2 = obtainMessage(1);
                                sendMessageDelayed(message2, elapsedRealtime);
                            } else {
                                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                                countdownTimer.onTick();
                                // The next tick is aimed at the start of this tick plus one
                                // interval. If onTick took 2500 ms of a 1000 ms interval, the
                                // delay goes from -1500 to -500 to 500.
                                long elapsedRealtime3 = countdownTimer.countdownInterval + elapsedRealtime2;
                                // skip intervals already missed while onTick ran
                                for (elapsedRealtime = elapsedRealtime3 - SystemClock.elapsedRealtime(); elapsedRealtime < 0; elapsedRealtime += countdownTimer.countdownInterval) {
                                }
                                message2 = obtainMessage(1);
                                sendMessageDelayed(message2, elapsedRealtime);
                            }
                        }
                    }
                }
                return;
            default:
                int what = message.what;
                // Codes above 0xFFFFF with bit 0x100000 set carry an Intent in obj and a request
                // code in arg1, and they act only while an activity is reachable. Such a code
                // without that bit, such as 0x200000, is dropped. Smaller codes go to
                // handleOtherMessage.
                if (what > 1048575) {
                    if ((what & 1048576) == 1048576) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            Object obj = message.obj;
                            if (obj instanceof Intent) {
                                activity.startActivityForResult((Intent)obj, message.arg1);
                            }
                        }
                    }
                } else {
                    handleOtherMessage(message);
                }
        }
    }

    /**
     * Removes every pending callback and message, then clears and drops the reference. A later
     * call only removes messages.
     */
    public void release() {
        removeCallbacksAndMessages(null);
        Reference ref = activityRef;
        if (ref == null) {
            return;
        }
        ref.clear();
        activityRef = null;
    }

    /**
     * Returns the referent if it is an Activity, or a Fragment's host activity; otherwise returns
     * null after release, after collection, or for any other referent type.
     */
    public Activity getActivity() {
        WeakReference ref = this.activityRef;
        if (ref == null) {
            return null;
        }
        Object act = ref.get();
        if (act instanceof Activity) {
            return (Activity)act;
        } else if (act instanceof Fragment) {
            return ((Fragment) act).getActivity();
        } else {
            return null;
        }
    }

    /**
     * Empty here; subclasses can override it to handle message codes up to 0xFFFFF.
     */
    public void handleOtherMessage(Message message) {
    }

    /**
     * Mode 0 constructor: the referent is the CountdownTimer that handleMessage drives.
     */
    public WeakActivityHandler(CountdownTimer activity) {
        super(Looper.getMainLooper());
        mode = 0;

        this.activityRef = new WeakReference(activity);
    }

    public WeakActivityHandler(BaseWindowActivity activity) {
        super(Looper.getMainLooper());
        mode = 1;

        activityRef = new WeakReference(activity);
    }
}
