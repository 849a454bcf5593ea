/*
 * Copies an AppStatsTracker's primary and secondary values into key and value; each must be a
 * String or null.
 */
package unnamed;

public final class KeyValue {
    public KeyValue(AppStatsTracker appStatsTracker) {
        this.key = (String) appStatsTracker.primary;
        this.value = (String) appStatsTracker.secondary;
    }

    public final String key;
    public final String value;

}
