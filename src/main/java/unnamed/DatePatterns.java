package unnamed;

import java.util.regex.Pattern;

/**
 * The token patterns of CommonUtils.parseDateMillis (cookie-style dates such as
 * "Wed, 21 Oct 2015 07:28:00 GMT"). Each month name sits at offset 4 × month in monthPattern's
 * text, which parseDateMillis uses to find the month number.
 */
public final class DatePatterns {
    public static final Pattern timePattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");
    public static final Pattern dayPattern = Pattern.compile("(\\d{1,2})[^\\d]*");
    public static final Pattern monthPattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern yearPattern = Pattern.compile("(\\d{2,4})[^\\d]*");

    private DatePatterns() {
    }
}
