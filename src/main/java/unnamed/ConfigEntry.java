/*
 * Mutable holder pairing an enabled flag with label, key and value strings.
 */
package unnamed;

public final class ConfigEntry {
    public boolean enabled;
    public String label;
    public String key;
    public String value;
}
