/*
 * A callback that receives either the loaded text or a failure message.
 */
package unnamed;

public interface StringCallback {
	void onLoaded(String text);
	void onLoadFailed(String message);
}
