package unnamed;

import java.util.Collection;

/**
 * Combines Collection with BatchCollection and leaves every method to subclasses.
 */
public abstract class AbstractBatchCollection implements Collection, BatchCollection {}
