/*
 * A Runnable whose kind picks what it does. Kind 0 only reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver. Any other value calls a static method of
 * CrashlyticsWorker.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class ReceiverTask
implements Runnable {
    public final int kind;

    public ReceiverTask(int n) {
        this.kind = n;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int value = AlarmManagerSchedulerBroadcastReceiver.case_;
                return;
            }
        }
        CrashlyticsWorker.髍();
    }
}
