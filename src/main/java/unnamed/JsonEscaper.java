package unnamed;

/**
 * How each character below 0x80 is written inside a quoted JSON string: null where it stands as it
 * is, else its escape (the quote, the backslash and the control characters).
 */
public final class JsonEscaper {
    public static final String[] replacementChars = new String[128];

    static {
        for (int c = 0; c < 0x20; c++) {
            replacementChars[c] = String.format("\\u%04x", c);
        }
        replacementChars['"'] = "\\\"";
        replacementChars['\\'] = "\\\\";
        replacementChars['\t'] = "\\t";
        replacementChars['\b'] = "\\b";
        replacementChars['\n'] = "\\n";
        replacementChars['\r'] = "\\r";
        replacementChars['\f'] = "\\f";
    }
}
