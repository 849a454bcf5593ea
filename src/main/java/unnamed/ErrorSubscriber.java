/*
 * Job handle that never reports completion and hands each cancellation cause to its callback.
 */
package unnamed;

public final class ErrorSubscriber extends AbstractJobHandle {

    public final UnaryFunction callback;

    public ErrorSubscriber(UnaryFunction callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable exception) {
        callback.invoke(exception);
    }
}
