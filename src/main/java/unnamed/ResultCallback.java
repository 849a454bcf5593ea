package unnamed;

public interface ResultCallback {
    /**
     * Receives a flag and a Continuation2. What the Object result means is left to implementers.
     */
    Object onResult(boolean b, Continuation2 c);
}
