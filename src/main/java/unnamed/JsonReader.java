/*
 * Parses scalar JSON values from one whole string with a shared position cursor: each read method
 * skips whitespace, consumes one token and leaves position just past it, so calls must follow the
 * order of the values. Errors go through fail, which throws a SerializationException quoting the
 * offset and the full input.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

/**
 * Reads JSON values from a string, one token at a time, for the tree's serialization copy
 * (Dispatcher2). position is the offset of the next char to read.
 */
public final class JsonReader {
    public final String source;
    public int position;

    public JsonReader(String source) {
        this.source = source;
    }

    /**
     * Always throws, so callers need no return after calling it; hint is added on its own line
     * only when it is not empty.
     */
    public final void fail(int at, String message, String hint) {
        String text = "Unexpected JSON token at offset " + at + ": " + message;
        if (hint.length() > 0) {
            text = text + "\n" + hint;
        }
        throw new SerializationException(text + "\nJSON input: " + this.source);
    }

    /**
     * Stops at the first char other than space, newline, carriage return or tab, stores that
     * offset as position and returns it; at the end of the input it returns the string's length.
     */
    private int skipWhitespace() {
        int i = this.position;
        while (i < this.source.length()) {
            char c = this.source.charAt(i);
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                break;
            }
            i++;
        }
        this.position = i;
        return i;
    }

    /**
     * False when the next value is the literal null, which is then consumed.
     */
    public final boolean hasValue() {
        int i = skipWhitespace();
        if (this.source.startsWith("null", i)) {
            int end = i + 4;
            // The letter-or-digit check keeps a word such as nullable from being taken as null;
            // without a match, position stays just after the whitespace.
            if (end == this.source.length() || !Character.isLetterOrDigit(this.source.charAt(end))) {
                this.position = end;
                return false;
            }
        }
        return true;
    }

    public final Object read(Dispatcher2 dispatcher) {
        return dispatcher.dispatchRequest(this);
    }

    /**
     * A whole number, optionally in quotes, e.g. 42, -7 or "42".
     */
    public final long readLong() {
        int start = skipWhitespace();
        int i = start;
        boolean quoted = i < this.source.length() && this.source.charAt(i) == '"';
        if (quoted) {
            i++;
        }
        boolean negative = i < this.source.length() && this.source.charAt(i) == '-';
        if (negative) {
            i++;
        }
        int digits = i;
        long value = 0;
        while (i < this.source.length()) {
            char c = this.source.charAt(i);
            if (c < '0' || c > '9') {
                break;
            }
            int digit = c - '0';
            // The number is built as a negative value because Long.MIN_VALUE has no positive
            // counterpart; this check rejects a digit that would go below it, so
            // 9223372036854775808 fits only when negative.
            if (value < (Long.MIN_VALUE + digit) / 10) {
                fail(start, "Numeric value overflow", "");
            }
            value = value * 10 - digit;
            i++;
        }
        // No digits after the optional quote and minus sign, such as an empty quoted value or a
        // lone minus sign, is an error.
        if (i == digits) {
            fail(start, "Expected numeric literal", "");
        }
        if (quoted) {
            if (i >= this.source.length() || this.source.charAt(i) != '"') {
                fail(i, "Expected quotation mark '\"'", "");
            }
            i++;
        }
        if (!negative) {
            // Only a negative literal may reach Long.MIN_VALUE; the positive 9223372036854775808
            // overflows here.
            if (value == Long.MIN_VALUE) {
                fail(start, "Numeric value overflow", "");
            }
            value = -value;
        }
        this.position = i;
        return value;
    }

    /**
     * A quoted string with JSON escapes.
     */
    public final String readString() {
        int i = skipWhitespace();
        if (i >= this.source.length() || this.source.charAt(i) != '"') {
            fail(i, "Expected quotation mark '\"'", "");
        }
        i++;
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (i >= this.source.length()) {
                fail(i, "Unexpected EOF", "");
            }
            // Every char other than a quote or a backslash, control chars included, is copied
            // unchanged.
            char c = this.source.charAt(i++);
            if (c == '"') {
                break;
            }
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (i >= this.source.length()) {
                fail(i, "Unexpected EOF after escape character", "");
            }
            char e = this.source.charAt(i++);
            switch (e) {
                case '"': sb.append('"'); break;
                case '\\': sb.append('\\'); break;
                case '/': sb.append('/'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u':
                    if (i + 4 > this.source.length()) {
                        fail(i, "Unexpected EOF during unicode escape", "");
                    }
                    try {
                        sb.append((char) Integer.parseInt(this.source.substring(i, i + 4), 16));
                    } catch (NumberFormatException ex) {
                        fail(i, "Invalid toHexChar char in unicode escape", "");
                    }
                    i += 4;
                    break;
                default:
                    // The offset reported is that of the escaped char itself, one before i.
                    fail(i - 1, "Invalid escaped char '" + e + "'", "");
            }
        }
        this.position = i;
        return sb.toString();
    }
}
