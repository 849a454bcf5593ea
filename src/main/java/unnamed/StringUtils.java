/*
 * String helpers: a prefix test, replace-all, strict base-10 parsing to Long or Integer that
 * returns null instead of throwing, null-aware equality with optional case folding, and char
 * comparison.
 */
package unnamed;

public abstract class StringUtils extends BaseUtils {
    public static boolean startsWithIgnoreCase(String str, String prefix, boolean ignoreCase) {
        // Case-sensitive checks use startsWith; otherwise regionMatches compares the prefix length
        // from index 0 and returns false, rather than throwing, when the prefix is longer than
        // str.
        if (!ignoreCase) {
            return str.startsWith(prefix);
        }
        int length = prefix.length();
        if (ignoreCase) {
            return str.regionMatches(ignoreCase, 0, prefix, 0, length);
        }
        return str.regionMatches(0, prefix, 0, length);
    }

    public static String replaceAll(String str, String oldValue, String newValue) {
        int index = StringTrimmer.indexOf(str, oldValue, 0, false);
        // With no match the same str instance is returned untouched.
        if (index < 0) {
            return str;
        }
        int length = oldValue.length();
        // step is at least 1, so an empty oldValue still moves the search forward.
        int step = length < 1 ? 1 : length;
        // The capacity assumes a single replacement; a negative value means the int sum
        // overflowed, which is reported as OutOfMemoryError.
        int capacity = (str.length() - length) + newValue.length();
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(capacity);
        int start = 0;
        do {
            sb.append((CharSequence) str, start, index);
            sb.append(newValue);
            start = index + length;
            // A match at or past the end is only possible with an empty oldValue; stopping here
            // keeps the next search from starting beyond the string.
            if (index >= str.length()) {
                break;
            }
            index = StringTrimmer.indexOf(str, oldValue, index + step, false);
        } while (index > 0);
        sb.append((CharSequence) str, start, str.length());
        return sb.toString();
    }

    public static Long toLongOrNull(String str) {
        AndroidUtils.checkRadix(10);
        int length = str.length();
        // Empty input, a lone sign, or any other leading character below '0' returns null.
        if (length == 0) {
            return null;
        }
        int index = 0;
        char firstChar = str.charAt(0);
        // Digits are accumulated as a negative number so that Long.MIN_VALUE, whose magnitude has
        // no positive counterpart, can be parsed; limit is -Long.MAX_VALUE unless a minus sign
        // widens it.
        long limit = -9223372036854775807L;
        boolean negative;
        if (ObjectUtils.compare(firstChar, 48) < 0) {
            negative = true;
            if (length == 1) {
                return null;
            }
            if (firstChar != '+') {
                if (firstChar != '-') {
                    return null;
                }
                limit = Long.MIN_VALUE;
                index = 1;
            } else {
                negative = false;
                index = 1;
            }
        } else {
            negative = false;
        }
        long result = 0L;
        // Long.MIN_VALUE / 36, narrowed to limit / 10 the first time it is reached
        long limitBeforeMultiply = -256204778801521550L;
        while (index < length) {
            // Character.digit also accepts non-ASCII decimal digits, such as Arabic-Indic ones.
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // Before multiplying, result must stay at or above limit / 10, or result * 10 would
            // pass limit; the bound is narrowed once and then stays fixed.
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply == -256204778801521550L) {
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            long scaled = result * 10;
            long digitValue = digit;
            // Example: "9223372036854775808" reaches a scaled value of -9223372036854775800, which
            // is below limit + 8, so it returns null; with a leading minus the limit is
            // Long.MIN_VALUE and the value fits.
            if (scaled < limit + digitValue) {
                return null;
            }
            result = scaled - digitValue;
            index++;
        }
        // A positive result comes from negating the accumulated value at the end.
        return negative ? Long.valueOf(result) : Long.valueOf(-result);
    }

    public static boolean equalsMaybeIgnoreCase(String str, String other, boolean ignoreCase) {
        // Two nulls are equal; a null on only one side is unequal.
        if (str == null) {
            return other == null;
        } else if (!ignoreCase) {
            return str.equals(other);
        } else {
            return str.equalsIgnoreCase(other);
        }
    }

    public static Integer toIntOrNull(String str) {
        AndroidUtils.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char firstChar = str.charAt(0);
        // Same scheme as toLongOrNull on ints: a limit of -Integer.MAX_VALUE is widened to
        // Integer.MIN_VALUE by a minus sign, so "2147483648" returns null and "-2147483648"
        // parses.
        int limit = -2147483647;
        int index;
        boolean negative;
        if (ObjectUtils.compare(firstChar, 48) < 0) {
            index = 1;
            if (length == 1) {
                return null;
            }
            if (firstChar != '+') {
                if (firstChar != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                negative = true;
            } else {
                negative = false;
            }
        } else {
            negative = false;
            index = 0;
        }
        // Integer.MIN_VALUE / 36, narrowed to limit / 10 the first time it is reached
        int limitBeforeMultiply = -59652323;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply == -59652323) {
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            int scaled = result * 10;
            if (scaled < limit + digit) {
                return null;
            }
            result = scaled - digit;
            index++;
        }
        return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    public static int compareChars(char a, char b) {
        return Character.compare(a, b);
    }
}
