package unnamed;

/**
 * Digits for percent-encoding, upper case as URLs write them.
 */
public final class UrlEncoding {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
}
