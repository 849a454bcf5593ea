/*
 * A Gson object constructor that never builds an object: construct throws a JsonIOException
 * carrying the stored message.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class ErrorObjectConstructor implements ObjectConstructor {
    public final int kind;

    public final String message;

    public ErrorObjectConstructor(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object construct() {
        // Every kind, including values outside 0 to 2, takes the same path, so kind does not
        // change the outcome and the caller always gets the exception.
        switch (kind) {
            case 0:
                throw new JsonIOException(message);
            case 1:
                throw new JsonIOException(message);
            case 2:
                throw new JsonIOException(message);
            default:
                throw new JsonIOException(message);
        }
    }
}
