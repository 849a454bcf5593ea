/*
 * Concrete Callback subclass that adds no members, so it keeps Callback's behavior unchanged.
 */
package unnamed;

public final class NoOpCallback extends Callback {
}
