package unnamed;

import java.util.Collection;

/**
 * Abstract base joining the standard Collection contract with BatchCollection.
 */
public abstract class BaseCollection implements Collection, BatchCollection {
}
