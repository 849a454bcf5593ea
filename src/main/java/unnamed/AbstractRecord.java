package unnamed;

/**
 * Base of the record holders.
 */
public abstract class AbstractRecord {
}
