package unnamed;

import java.util.ArrayList;

/**
 * A BannerAdLoader's pending banner requests, taken from the front one at a time.
 */
public final class SimpleQueue {
    public final ArrayList queue = new ArrayList();
}
