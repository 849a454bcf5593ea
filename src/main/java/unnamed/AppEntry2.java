/*
 * Mutable holder with an enabled flag and three string fields.
 */
package unnamed;

public final class AppEntry2 {
    public boolean enabled;
    public String label;
    public String packageName;
    public String path;
}
