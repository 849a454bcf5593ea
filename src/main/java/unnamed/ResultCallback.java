package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultCallback {
    /**
     * Receives a flag and a Continuation. What the Object result means is left to implementers.
     */
    Object onResult(boolean b, Continuation c);
}
