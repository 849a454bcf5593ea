/*
 * Bundles two refresh tasks bound to this state, a job and a version counter.
 */
package unnamed;

public final class ChannelState {
    public final TimedRefreshTask firstRefreshTask = new TimedRefreshTask(this, 0);
    public final TimedRefreshTask secondRefreshTask = new TimedRefreshTask(this, 1);
    public final JobRunnable job = new JobRunnable(7);
    public long version;
}
