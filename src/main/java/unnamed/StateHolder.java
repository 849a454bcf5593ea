package unnamed;

/**
 * Exposes whether it is ready and its current StateValue.
 */
public interface StateHolder {
    boolean isReady();

    StateValue getState();
}
