/*
 * Concrete CallbackException for Cronet that passes the message and cause to its superclass.
 */
package unnamed;

import org.chromium.net.CallbackException;

public final class CronetCallbackException extends CallbackException {
    public CronetCallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
