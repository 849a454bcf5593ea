/*
 * Runnable that hands a timestamped message to one of two static CrashlyticsCore routines. The
 * core, timestamp, message and mode are fixed at construction, so the task can be queued and run
 * later on any executor. Mode 0 selects 驂 and every other mode selects case_, both receiving the
 * same three values.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsTask implements Runnable {
    public final int mode;

    public final CrashlyticsCore core;

    public final long timestamp;

    public final String message;

    public CrashlyticsTask(CrashlyticsCore crashlyticsCore, long timestamp, String message, int mode) {
        this.mode = mode;
        this.core = crashlyticsCore;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String message = this.message;
        long timestamp = this.timestamp;
        CrashlyticsCore core = this.core;
        // Mode values other than 0 all fall to the default branch, so for example 1 and 7 behave
        // the same.
        switch (mode) {
            case 0:
                CrashlyticsCore.驂(core, timestamp, message);
                return;
            default:
                CrashlyticsCore.case_(core, timestamp, message);
                return;
        }
    }

}
