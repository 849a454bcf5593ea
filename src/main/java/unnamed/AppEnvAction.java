package unnamed;

/**
 * The condition that a wait polls, by kind: 26 holds once the application has finished its start.
 */
public final class AppEnvAction implements ResultSupplier {
    public final int kind;
    public final BaseApplication2 app;

    public AppEnvAction(int kind, BaseApplication2 app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        return app.isInitialized2();
    }
}
