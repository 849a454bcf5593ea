package unnamed;

import kotlinx.coroutines.NodeList;

/**
 * Exposes whether it is ready and its current NodeList.
 */
public interface StateHolder {
    boolean isReady();

    NodeList getState();
}
