package unnamed;

/**
 * A callback that is handed one value; by default it ignores it.
 */
public abstract class Callback {
    public void handle(Object value) {
    }
}
