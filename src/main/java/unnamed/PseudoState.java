package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A state value read before and after the licence update.
 */
public final class PseudoState {
    public final AtomicReference<Object> value = new AtomicReference<>();
}
