/*
 * Base class with empty default bodies for every thread-event callback, so subclasses override
 * only the ones they need.
 */
package unnamed;

public abstract class ThreadEventListener {


	public void onThreadError(Thread thread, Throwable th) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onProgress(int progress) {
	}

	public void onCancel() {
	}

	public void onUncaughtError(Thread thread, Throwable th) {
	}
}
