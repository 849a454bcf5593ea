/*
 * Adds nothing to PrefixedSettings; it only forwards the store and prefix.
 */
package unnamed;

public final class ScopedEntry extends PrefixedSettings {
    public ScopedEntry(KeyValueStore store, String prefix) {
        super(store, prefix);
    }
}
