/*
 * Static helpers that each build one exception and throw it, so none of them ever returns
 * normally.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaeg;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.play_billing.zzgc;

/**
 * Helpers that throw exceptions with formatted messages.
 */
public final class Preconditions {

    public static void throwParseException() throws zzaeg {
        throw new zzaeg();
    }

    public static void throwIllegalState(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    /**
     * The first argument only sets the StringBuilder's initial capacity and never appears in the
     * message; a negative value makes the constructor throw NegativeArraySizeException instead.
     */
    public static void throwNegativeSize(int i, int i2) {
        StringBuilder builder = new StringBuilder(i);
        builder.append("serialized size must be non-negative, was ").append(i2);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwParseError(String str) throws zzaeh {
        throw new zzaeh(str);
    }

    public static void throwInvalidState(String str) throws zzgc {
        throw new zzgc(str);
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    /**
     * The message concatenates i, ii and a, then the count text; for example i="m", ii=" expects
     * ", a=2, b=3 yields "m expects 2 parameters found 3".
     */
    public static void throwArgumentMismatch(Object i, int a, int b, Object ii) {
        String sb = String.valueOf(i) + ii + (a) + " parameters found " + b;
        throw new IllegalArgumentException(sb);
    }

    public static void throwMissingSubfield(int i, Object e) {
        String str = "Source subfield " + i + " is present but null: " + e.toString();
        throw new IllegalStateException(str);
    }
}
