/*
 * Unchecked exception carrying only a message, so methods that throw it need not declare it.
 */
package unnamed;

public final class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }
}
