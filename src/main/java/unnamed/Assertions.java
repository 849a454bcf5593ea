package unnamed;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * State checks that throw, as Kotlin's check() and error() do.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** For a resource of a type that the caller cannot close. */
    public static void unsupportedType() {
        throw new IllegalArgumentException();
    }

    public static void failUnsupported() {
        throw new IllegalArgumentException();
    }

    public static void logFailure(String message, Method method, Throwable error) {
        Log.e(method.getDeclaringClass().getSimpleName(), message + method, error);
    }
}
