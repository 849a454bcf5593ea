/*
 * Runs a task with a traffic stats tag, and optionally a uid, applied to the current thread, then
 * puts the thread back.
 */
package unnamed;

import android.net.TrafficStats;

import org.chromium.net.ThreadStatsUid;

public final class TrafficStatsRunnable implements Runnable {
  public final int trafficTag;
  public final boolean trackUid;
  public final int uid;
  public final Runnable task;
  public TrafficStatsRunnable(int trafficTag, boolean trackUid, int uid, Runnable task) {
    this.trafficTag = trafficTag;
    this.trackUid = trackUid;
    this.uid = uid;
    this.task = task;
  }
  @Override
  public final void run() {
    Runnable runnable = this.task;
    // Saving the previous tag lets nested wrappers restore the outer tag afterwards.
    int oldTag = TrafficStats.getThreadStatsTag();
    TrafficStats.setThreadStatsTag(trafficTag);
    if (trackUid) {
      ThreadStatsUid.set(uid);
    }
    try {
      runnable.run();
    } finally {
      if (trackUid) {
        // The uid is cleared rather than restored to an earlier value.
        ThreadStatsUid.clear();
      }
      TrafficStats.setThreadStatsTag(oldTag);
    }
  }
}
