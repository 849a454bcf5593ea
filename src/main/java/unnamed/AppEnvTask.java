package unnamed;

/**
 * Work on the application that a block runs off the main thread, by kind: 5 refreshes the usage
 * properties (session time, session count, weeks since install) of the analytics instance.
 */
public final class AppEnvTask implements Runnable {
    public final int kind;
    public final BaseApplication2 app;

    public AppEnvTask(int kind, BaseApplication2 app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final void run() {
        ResultUtils.getAnalytics(app);
    }
}
