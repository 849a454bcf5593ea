/*
 * Exposes a single static TaggedHandler, created once when the class loads.
 */
package unnamed;

public abstract class DefaultPool {
    public static final TaggedHandler pool = new TaggedHandler(19);
}
