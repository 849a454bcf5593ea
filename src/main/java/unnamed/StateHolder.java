package unnamed;

import kotlinx.coroutines.NodeList;

/**
 * Exposes whether it is ready and its current StateValue.
 */
public interface StateHolder {
    boolean isReady();

    NodeList getState();
}
