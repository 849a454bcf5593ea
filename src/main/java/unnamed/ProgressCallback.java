/*
 * Callback that receives a size value as progress and a separate signal when the work has
 * finished.
 */
package unnamed;

public interface ProgressCallback {
	void onProgress(long size);
	
	void onFinished();
}
