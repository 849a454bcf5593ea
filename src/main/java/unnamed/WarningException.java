package unnamed;

/**
 * Stands for a warning in the log: describeThrowable marks it and leaves out its stack trace.
 */
public class WarningException extends Exception {
    public WarningException(String message) {
        super(message);
    }
}
