/*
 * Abstract type with one clear operation, plus a static SharedProducts built once with argument 5.
 */
package unnamed;

public abstract class SharedConstants {
    public static final SharedProducts shared = new SharedProducts(5);

    public abstract void clear();
}
