/*
 * Runs one of two timer steps on a shared ChannelState, chosen by an id fixed at construction. Id
 * 0 records a heartbeat time and schedules secondRefreshTask ten minutes later. Any other id
 * checks whether that heartbeat is an hour old, then either reports firstRefreshTask or schedules
 * secondRefreshTask again, and in both cases dispatches the state's job. Both branches read or
 * write version only while holding the ChannelState class lock.
 */
package unnamed;

public final class TimedRefreshTask extends AbstractFieldSet {
    public final int switchId;
	public final ChannelState state;

	public TimedRefreshTask(ChannelState state, int switchId) {
		this.switchId = switchId;
		this.state = state;
	}

	@Override
    public final void execute() {
		switch (this.switchId) {
            case 0: {
                ChannelState current;
                // The heartbeat and the version update share one timestamp and the same lock that
                // the expiry check below uses.
                synchronized (ChannelState.class) {
                    long ms = System.currentTimeMillis();
                    AppStatsTracker.appendHeartbeat(Defaults.DEFAULT_CONSUMER, ms);
                    current = this.state;
                    current.version = ms;
                }
                // Posts secondRefreshTask after 600000 ms, which is 10 minutes.
                ResultUtils.postWithDelay(current.secondRefreshTask, 600000L);
                return;
            }

            default: {
                long currentTimeMillis = System.currentTimeMillis();
                ChannelState current;
                boolean expired;
                synchronized (ChannelState.class) {
                    current = this.state;
                    // more than an hour since the last heartbeat
                    expired = currentTimeMillis >= current.version + 3600000L;
                }
                // With version 1000000, a check at 4600000 ms or later reports the first task, and
                // any earlier check schedules the second task again.
                if (expired) {
                    ResultUtils.reportEvent(current.firstRefreshTask);
                } else {
                    ResultUtils.postWithDelay(current.secondRefreshTask, 600000L);
                }
                // Runs after either outcome, and reads the state field again instead of using the
                // local copy.
                ResultUtils.dispatchEvent(this.state.job);
                return;
            }
        }
	}
}
