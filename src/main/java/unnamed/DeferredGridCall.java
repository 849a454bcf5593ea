/*
 * Carries a row and column index, and deliver hands that pair to the host's tracker through
 * onDone.
 */
package unnamed;

public final class DeferredGridCall extends PermissionResultTask {
    public final AppCacheCalculator host;

    public final int row;

    public final int column;

    public DeferredGridCall(AppCacheCalculator app, int row, int column) {
        this.host = app;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void deliver() {
        this.host.tracker.onDone(this.row, this.column);
    }
}
