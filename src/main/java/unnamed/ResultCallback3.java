/*
 * Callback for success, error and cancel, each given the tag of its source.
 */
package unnamed;

public interface ResultCallback3 {
    void onSuccess(String tag);
    void onError(String tag);
    void onCancel(String tag);
}
