/*
 * Declares no members of its own, so every Listener method keeps its interface default.
 */
package unnamed;

public final class NoOpListener implements Listener {
}
