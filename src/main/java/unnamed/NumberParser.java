/*
 * Checks a string against floating-point literal syntax before handing it to Double.parseDouble,
 * so that bad input yields null instead of an exception. isValidDouble walks the string once with
 * an index. It skips characters at or below ' ' on both ends and allows one sign. It then reads
 * decimal digits with an optional fraction, a 0x hexadecimal mantissa, or the words NaN and
 * Infinity. Last come an exponent and an optional f or d suffix.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class NumberParser extends NumberParserBase {
    public static Double parseDoubleOrNull(String str) {
        try {
            // The string must not be null: isValidDouble reads its length first, and that
            // exception is not caught here. The catch returns null for any string the check passes
            // but parseDouble still rejects.
            if (NumberParser.isValidDouble(str)) {
                return Double.parseDouble(str);
            }
            return null;
        } catch (NumberFormatException numberFormatException) {
            return null;
        }
    }

    public static final boolean isValidDouble(String str) {
        int end = str.length() - 1;
        int pos;
        // Skip leading and trailing whitespace.
        for (pos = 0; pos <= end && str.charAt(pos) <= ' '; pos++) {}
        // An empty or all-whitespace string ends here; for "" end is -1 and pos is 0.
        if (pos > end) {
            return false;
        }
        for (; end > pos && str.charAt(end) <= ' '; end--) {}
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos++;
        }
        if (pos > end) {
            return false;
        }
        int isHex;
        if (str.charAt(pos) == '0') {
            int next = pos + 1;
            // A lone zero after the optional sign, such as "-0", is complete. Otherwise the next
            // test ORs with 0x20 to fold ASCII case, so both 'x' and 'X' start the hex form.
            if (next > end) {
                return true;
            }
            // Hexadecimal form "0x...", which must be followed by a binary exponent.
            if ((str.charAt(next) | 0x20) == 120) {
                pos += 2;
                int intEnd;
                for (intEnd = pos; intEnd <= end; intEnd++) {
                    char c = str.charAt(intEnd);
                    // The unsigned 16-bit subtraction makes each comparison a range test. c - 48
                    // below 10 means '0'..'9', and the folded c - 97 below 6 means a..f, so the
                    // loop stops at the first non-hex character.
                    if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                }
                int hasIntDigits = pos != intEnd ? 1 : 0;
                if (intEnd <= end) {
                    int hasFracDigits;
                    if (str.charAt(intEnd) == '.') {
                        intEnd++;
                        int fracEnd;
                        for (fracEnd = intEnd; fracEnd <= end; fracEnd++) {
                            char c = str.charAt(fracEnd);
                            if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFracDigits = intEnd != fracEnd ? 1 : 0;
                        intEnd = fracEnd;
                    } else {
                        hasFracDigits = 0;
                    }
                    if (hasIntDigits != 0 || hasFracDigits != 0) {
                        pos = intEnd;
                    } else {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
                // At least one hex digit must appear on either side of the point, and more text
                // must follow them: "0x1A" and "0x.p1" fail here, while "0x1.8p1" goes on.
                if (pos == -1 || pos > end) {
                    return false;
                }
                isHex = 1;
            } else {
                isHex = 0;
            }
        } else {
            isHex = 0;
        }
        if (isHex == 0) {
            int intEnd;
            for (intEnd = pos; intEnd <= end && (str.charAt(intEnd) - 48 & 0xffff) < 10; intEnd++) {}
            int hasIntDigits = pos != intEnd ? 1 : 0;
            if (intEnd > end) {
                pos = intEnd;
            } else {
                int hasFracDigits;
                if (str.charAt(intEnd) == '.') {
                    intEnd++;
                    for (pos = intEnd; pos <= end && (str.charAt(pos) - 48 & 0xffff) < 10; pos++) {}
                    if (intEnd != pos) {
                        hasFracDigits = 1;
                    } else {
                        hasFracDigits = 0;
                    }
                } else {
                    pos = intEnd;
                    hasFracDigits = 0;
                }
                if (hasIntDigits == 0 && hasFracDigits == 0) {
                    // Without any digits only "NaN" or "Infinity" is accepted.
                    String special;
                    // With the sign already skipped, exactly three remaining characters can only
                    // be NaN and exactly eight only Infinity. The match is case-sensitive and must
                    // sit at pos, so "-Infinity" passes and "nan" fails.
                    if (end == pos + 2) {
                        special = "NaN";
                    } else if (end == pos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || StringsKt.indexOf(str, special, pos, false) != pos) {
                        pos = -1;
                    } else {
                        pos = end + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            if (pos > end) {
                return true;
            }
        }
        // Exponent ('p' for hexadecimal, 'e' otherwise) or a single 'f'/'d' suffix.
        int expPos = pos + 1;
        int marker = str.charAt(pos) | 0x20;
        // Without an exponent marker, only a single trailing f or d is allowed, so "1.5f" passes
        // and "1.5x" fails; a hex literal always needs p here.
        if (marker != (isHex != 0 ? 112 : 101)) {
            return isHex == 0 && (marker == 102 || marker == 100) && expPos > end;
        }
        if (expPos > end) {
            return false;
        }
        if (str.charAt(expPos) == '+' || str.charAt(expPos) == '-') {
            expPos = pos + 2;
            if (expPos > end) {
                return false;
            }
        }
        // The exponent digits must end the string or be followed by exactly one f or d: "1e5" and
        // "1e5d" pass, while "1e+" and "1e5dd" fail.
        for (; expPos <= end && (str.charAt(expPos) - 48 & 0xffff) < 10; expPos++) {}
        if (expPos > end) {
            return true;
        }
        if (expPos == end) {
            int suffix = str.charAt(expPos) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }
}
