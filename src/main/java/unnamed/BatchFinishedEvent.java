package unnamed;

/**
 * Sticky result of a root batch move: code is the number of apps moved, message the error lines or
 * null.
 */
public final class BatchFinishedEvent {
    public int code;
    public String message;
}
