/*
 * Exception with a fixed message for a protocol message tag whose wire type is invalid.
 */
package unnamed;

import dramerex.vb1;

public final class InvalidWireTypeException extends vb1 {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
