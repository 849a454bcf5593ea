/*
 * Scans a list of AppSizeHistory entries once, indexing each by updateTime in a map and tracking
 * the smallest and largest updateTime seen.
 */
package unnamed;

import androidx.collection.LongObjectMapKt;
import androidx.collection.MutableLongObjectMap;

import java.util.Iterator;
import java.util.List;

public final class TimestampRange {
    public final List<AppSizeHistory> items;
    public long minTimestamp;
    public long maxTimestamp;
    public final MutableLongObjectMap timestampMap;

    public TimestampRange(final List<AppSizeHistory> items) {
        // These start values let the first item set both bounds; an empty list leaves them at
        // Long.MAX_VALUE and Long.MIN_VALUE. Example: times 5, 2, 9 give min 2 and max 9.
        this.minTimestamp = Long.MAX_VALUE;
        this.maxTimestamp = Long.MIN_VALUE;
        this.items = items;
        this.timestampMap = new MutableLongObjectMap<>(6);

        final Iterator<AppSizeHistory> iter = items.iterator();
        while (iter.hasNext()) {
            final AppSizeHistory appSizeHistory = iter.next();
            // Entries that share an updateTime overwrite each other, so the map keeps the last one
            // while items still holds all of them.
            this.timestampMap.set(appSizeHistory.updateTime, appSizeHistory);
            if (appSizeHistory.updateTime < this.minTimestamp) {
                this.minTimestamp = appSizeHistory.updateTime;
            }
            if (appSizeHistory.updateTime > this.maxTimestamp) {
                this.maxTimestamp = appSizeHistory.updateTime;
            }
        }
    }
}
