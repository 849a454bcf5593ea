package unnamed;

/**
 * Deferred task that calls one of three methods of a {@link DrawableHost} with a string argument.
 */
public final class DeferredCallRunnable
    implements Task3 {

    public final int action;
    public final DrawableHost target;
    public final String argument;

    public DeferredCallRunnable(DrawableHost host, String argument, int action) {
        this.action = action;
        this.target = host;
        this.argument = argument;
    }

    /**
     * Action 0 calls start and 1 calls stop. Any other value calls reset.
     */
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.target.start(this.argument);
                break;

            case 1:
                this.target.stop(this.argument);
                break;

            default:
                this.target.reset(this.argument);
                break;
        }
    }
}
