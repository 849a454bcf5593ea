/*
 * Sets the host animator's range once the host has a composition; until then it adds a copy of
 * itself to the host's pending tasks.
 */
package unnamed;

public final class PendingTask2 implements Task3 {
    public final DrawableHost host;
    public final int row;
    public final int column;

    public PendingTask2(DrawableHost drawableHost, int i, int i2) {
        this.host = drawableHost;
        this.row = i;
        this.column = i2;
    }

    @Override
    public final void run() {
        DrawableHost drawableHost = this.host;
        AnimationComposition composition = drawableHost.composition;
        if (composition == null) {
            // Retried once the composition is available.
            drawableHost.pendingTasks.add(new PendingTask2(drawableHost, this.row, this.column));
            return;
        }
        // The end is column plus 0.99; for example, row 2 and column 5 give a range of 2 to 5.99.
        drawableHost.animator.setRange(this.row, 0.99f + ((float) this.column));
    }
}
