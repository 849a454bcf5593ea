/*
 * Abstract IllegalArgumentException base whose constructors pass the message and optional cause
 * straight to the superclass.
 */
package unnamed;

public abstract class InvalidArgumentException extends IllegalArgumentException {
  public InvalidArgumentException(String message) {
    super(message);
  }

  public InvalidArgumentException(String message, Throwable cause) {
    super(message, cause);
  }
}
