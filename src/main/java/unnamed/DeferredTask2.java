/*
 * Deferred task that, when run, calls release on the ListDrawable for kind 0 and reset for any
 * other kind.
 */
package unnamed;

public final class DeferredTask2 implements Task3 {
    public final int kind;
    public final ListDrawable state;

    public DeferredTask2(ListDrawable state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ListDrawable state = this.state;
        switch (kind) {
            case 0:
                state.release();
                return;
            // Every kind except 0, including negative values, resets.
            default:
                state.reset();
                return;
        }

    }

}
