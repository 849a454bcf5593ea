/*
 * Supplies a single value on demand through get.
 */
package unnamed;

public interface ValueProvider {

    public abstract Object get();

}
