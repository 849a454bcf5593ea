package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * The date part of a time as the size history shows it: abbreviated weekday, day and month, and the
 * year when it is not the current one.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String formatDate(Context context, long time) {
        return DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL);
    }
}
