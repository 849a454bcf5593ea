/*
 * A checked exception with no message; the int constructor ignores its code.
 */
package unnamed;

public final class LaunchException extends Exception {
    public LaunchException() {}

    public LaunchException(int code) {}
}
