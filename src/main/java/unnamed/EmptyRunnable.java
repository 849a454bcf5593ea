/*
 * Runnable whose run does nothing by default, so implementers need no body.
 */
package unnamed;

public interface EmptyRunnable extends Runnable {
	
	@Override
	default void run() {
		// NO-OP
	}
	
}
