package unnamed;

/**
 * Base of the crypto key holders.
 */
public abstract class BaseCryHolder {
}
