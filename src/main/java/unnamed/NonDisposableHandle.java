/*
 * Shared no-op handle: onDone does nothing, getParent returns null and cancel always returns
 * false, so callers can hold this single INSTANCE where they would otherwise need null.
 */
package unnamed;

public final class NonDisposableHandle implements DoneCallback, JobLike {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();
    @Override
    public final void onDone() {
    }

    @Override
    public final TaskHandle getParent() {
        return null;
    }

    @Override
    public final boolean cancel(Throwable cause) {
        return false;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
