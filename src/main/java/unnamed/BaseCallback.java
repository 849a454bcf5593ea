package unnamed;

/**
 * Base of the completion and cancellation callbacks.
 */
public interface BaseCallback {
}
