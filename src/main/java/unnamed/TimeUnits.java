package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * The units of a duration, each with the TimeUnit that converts it.
 */
public enum TimeUnits {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    TimeUnits(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
