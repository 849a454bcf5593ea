package unnamed;

/**
 * Frame that can report the frame of its caller.
 */
public interface CallerFrameHolder {

    /**
     * Returns the frame that called this one.
     */
    CallerFrameHolder getCallerFrame();

}
