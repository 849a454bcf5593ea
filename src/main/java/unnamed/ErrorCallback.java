package unnamed;

/**
 * Adds failure delivery as a Throwable to BaseCallback.
 */
public interface ErrorCallback extends BaseCallback {
    void onError(Throwable th);
}
