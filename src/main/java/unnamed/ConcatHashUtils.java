/*
 * Static helpers with no state. They concatenate strings in a fixed argument order, fill or extend
 * StringBuilders, and do small integer arithmetic that mixes hash values. Helpers that take a
 * StringBuilder change the caller's builder in place. Three helpers dereference their argument and
 * then return a new ClassCastException instead of throwing it. All int arithmetic wraps on
 * overflow without any error.
 */
package unnamed;

import dramerex.zf1;

import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.play_billing.zzfc;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ConcatHashUtils {
    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat3Plain(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static int combineHashes3(int h, int seed, int mul) {
        // Integer.hashCode(h) is h itself. For example, h=3, seed=4 and mul=31 give (3+4)*31 =
        // 217.
        return (Integer.hashCode(h) + seed) * mul;
    }

    public static StringBuilder newBuilderWithInt(int v, String a, String b) {
        return new StringBuilder(a).append(v).append(b);
    }

    public static StringBuilder newBuilder2(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilder5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilder3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static int combineHashes4(int seed, int h1, int h2, int h3) {
        // The four terms are only added together, with no multiplication.
        return zzfc.zzy(seed) + h1 + h2 + h3;
    }

    public static int scaleClamped(int v, int mul, int div, int addend, int maxVal) {
        // Integer division truncates before the addend is applied, and Math.max makes maxVal a
        // lower bound. For example, v=10, mul=3, div=4 and addend=1 give 30/4 = 7, plus 1 is 8, so
        // with maxVal=20 the result is 20. A div of 0 throws ArithmeticException.
        return Math.max(v * mul / div + addend, maxVal);
    }

    public static String appendAll4(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        // The caller's builder keeps all four appended strings after the call returns.
        return sb.toString();
    }

    // getClass() fails fast on a null key before the exception is handed back
    public static ClassCastException classCastForKey(Map.Entry entry) {
        entry.getKey().getClass();
        return new ClassCastException();
    }

    public static int mixHashes4(int h, int seed, int m1, int m2) {
        return zzpv.虆(h) + seed + m1 + m2;
    }

    public static int hashMix(int seed, String s, int mul) {
        // A null s throws NullPointerException.
        return (s.hashCode() + seed) * mul;
    }

    public static String concatWithInt(int v, String a, String b) {
        return new StringBuilder(a).append(v).append(b).toString();
    }

    public static int divideMultiplyAdd(int a, int b, int mul, int addend) {
        // Division comes first and truncates. For example, a=7, b=2, mul=3 and addend=1 give 3*3+1
        // = 10.
        return a / b * mul + addend;
    }

    public static zf1 putAndWrap(LinkedHashMap map, String key, ServiceMarker value, LinkedHashMap target) {
        // The entry goes into map, but the returned zf1 is built from target, which is a separate
        // parameter.
        map.put(key, value);
        return new zf1(target);
    }

    // getClass() fails fast on a null element before the exception is handed back
    public static ClassCastException classCastFromIterator(Iterator it) {
        // This consumes one element from the iterator, and an exhausted iterator throws
        // NoSuchElementException.
        it.next().getClass();
        return new ClassCastException();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String formatIntsAndStrings(int a, int b, String prefix, String suffix) {
        // The output order is prefix, a, suffix, b. For example, a=1, b=2, "x=" and "/" give
        // "x=1/2".
        return new StringBuilder(prefix).append(a).append(suffix).append(b).toString();
    }

    public static String appendInt(int v, String prefix) {
        return new StringBuilder(prefix).append(v).toString();
    }

    public static String appendIntAndString(int v, String prefix, StringBuilder sb) {
        // The prefix is appended before the number, and sb keeps both parts after the call.
        sb.append(prefix);
        sb.append(v);
        return sb.toString();
    }

    // getClass() fails fast on null before the exception is handed back
    public static ClassCastException classCastOf(Object o) {
        o.getClass();
        return new ClassCastException();
    }

    public static int combineHashes3Alt(int h, int seed, int mul) {
        // Here mul is added, not multiplied as it is in combineHashes3.
        return zzfc.zzy(h) + seed + mul;
    }

    public static int combineHashes3Zzpv(int h, int seed, int mul) {
        return zzpv.虆(h) + seed + mul;
    }

    /**
     * This returns nothing, so the result is available only through sb.
     */
    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }



}
