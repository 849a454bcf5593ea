package unnamed;

import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers of the HTTP client: offset checks, hex digits, formatting and the shared constants.
 */
public final class Util2 {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    public static final byte[] buffer = EMPTY_BYTE_ARRAY;
    /** The client's name, which its thread names start with. */
    public static final String label = "OkHttp";
    public static final TimeZone utc = TimeZone.getTimeZone("GMT");

    private Util2() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static int parseHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True when some element of first equals, by comparator, some element of second. */
    public static boolean hasIntersection(String[] first, String[] second, Comparator comparator) {
        if (first.length == 0 || second == null || second.length == 0) {
            return false;
        }
        for (String a : first) {
            for (String b : second) {
                if (comparator.compare(a, b) == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
