/*
 * Callback through which a progress value is delivered as a float.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(float progress);
}
