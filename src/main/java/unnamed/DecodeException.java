package unnamed;

/**
 * Thrown by Base64Codec.decodeToBytes and decodeWithKey when the text is not valid Base64.
 */
public class DecodeException extends Exception {
    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
