/*
 * Checked exception that carries a message and an optional cause; the int-code constructor
 * discards the code and keeps only the message.
 */
package unnamed;

public final class BuildTagException extends Exception {

    public BuildTagException(String message) {
        super(message);
    }

    public BuildTagException(String message, ProcessingException cause) {
        super(message, cause);
    }

    public BuildTagException(String message, int code) {
        super(message);
    }

    public BuildTagException(String message, Throwable cause) {
        super(message, cause);
    }
}
