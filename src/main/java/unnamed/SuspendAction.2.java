package unnamed;

import dramerex.cb3;

public interface SuspendAction {
	/**
	 * Receives a cb3 value and a continuation, and returns an Object.
	 */
	Object invoke(cb3 scope, Continuation2 suspend);
}
