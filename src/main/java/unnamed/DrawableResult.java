package unnamed;

import java.util.List;

/**
 * The device size history samples that the storage chart shows, with the time range that they span.
 */
public final class DrawableResult {
    public final List<DeviceSizeHistory> items;
    public long minTimestamp;
    public long maxTimestamp;

    public DrawableResult(final List<DeviceSizeHistory> items) {
        // For an empty list min stays Long.MAX_VALUE and max Long.MIN_VALUE.
        this.minTimestamp = Long.MAX_VALUE;
        this.maxTimestamp = Long.MIN_VALUE;
        this.items = items;
        for (DeviceSizeHistory item : items) {
            if (item.updateTime < this.minTimestamp) {
                this.minTimestamp = item.updateTime;
            }
            if (item.updateTime > this.maxTimestamp) {
                this.maxTimestamp = item.updateTime;
            }
        }
    }

    /**
     * The time of the sample that time falls on: the newest one taken at or before time, or the
     * oldest one when time lies before them all; 0 when there are no samples.
     */
    public final long computeFor(final long time) {
        long best = 0L;
        for (DeviceSizeHistory item : items) {
            if (item.updateTime <= time && (best == 0L || item.updateTime > best)) {
                best = item.updateTime;
            }
        }
        if (best == 0L && !items.isEmpty()) {
            best = this.minTimestamp;
        }
        return best;
    }
}
