package unnamed;

/**
 * An application event for the app log. Kind 0 is the start of the main process.
 */
public final class AppEvent {
    public final int kind;
    public final long time;

    public AppEvent(int kind) {
        this.kind = kind;
        this.time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return kind == 0 ? "app started" : "app event " + kind;
    }
}
