/*
 * A checked exception whose int constructor ignores its argument.
 */
package unnamed;

public final class AppOperationException extends Exception {
    public AppOperationException() {
    }

    public AppOperationException(int i) {
        this();
    }
}
