/*
 * Plain mutable holder of a key, display text, value and enabled flag, with no behavior of its
 * own.
 */
package unnamed;

public final class AppInfo {

    public String key;
    public String text;
    public String value;
    public boolean enabled;
}
