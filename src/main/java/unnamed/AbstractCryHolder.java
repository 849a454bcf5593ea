/*
 * Abstract subtype of BaseCryHolder that adds no members.
 */
package unnamed;

public abstract class AbstractCryHolder extends BaseCryHolder {
}
