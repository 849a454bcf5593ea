package unnamed;

import com.google.gson.JsonIOException;

/**
 * Failures of the JSON object constructors.
 */
public final class TypeErrors {
    private TypeErrors() {
    }

    /** Throws a JsonIOException naming type after message, e.g. "Invalid EnumSet type: java.util.EnumSet". */
    public static void reportInvalid(Object type, String message) {
        throw new JsonIOException(message + type);
    }
}
