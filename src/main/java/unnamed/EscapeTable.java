package unnamed;

/**
 * How JsonValueWriter escapes a char below 93: flag 0 keeps it, flag 1 writes replacements[c]
 * (a \\u00XX escape for control chars), any other flag writes a backslash and the flag as a char.
 */
public final class EscapeTable {
    public static final String[] replacements = new String[93];
    public static final byte[] flags = new byte[93];

    static {
        for (int c = 0; c < 32; c++) {
            String hex = Integer.toHexString(c);
            replacements[c] = (c < 16 ? "\\u000" : "\\u00") + hex;
            flags[c] = 1;
        }
        setEscape('"', '"');
        setEscape('\\', '\\');
        setEscape('\t', 't');
        setEscape('\b', 'b');
        setEscape('\n', 'n');
        setEscape('\r', 'r');
        setEscape('\f', 'f');
    }

    private static void setEscape(char c, char escaped) {
        replacements[c] = "\\" + escaped;
        flags[c] = (byte) escaped;
    }

    private EscapeTable() {
    }
}
