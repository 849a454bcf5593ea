/*
 * Cronet exception carrying a message and a cause, passed straight to CronetException.
 */
package unnamed;

import org.chromium.net.CronetException;

public final class CronetWrapperException extends CronetException {
    public CronetWrapperException(String str, Throwable th) {
        super(str, th);
    }
}
