/*
 * Stand-in for Cronet's org.chromium.net.ThreadStatsUid, which the served cronet-api and cronet-shared
 * do not hold: tags the current thread's network traffic with a uid through TrafficStats.
 */
package org.chromium.net;

import android.net.TrafficStats;

public final class ThreadStatsUid {
    private ThreadStatsUid() {
    }

    public static void set(int uid) {
        TrafficStats.setThreadStatsUid(uid);
    }

    public static void clear() {
        TrafficStats.clearThreadStatsUid();
    }
}
