/*
 * Mutable holder for an enabled flag, a title and a visibility flag.
 */
package unnamed;

public final class RequestOptions {
    public boolean enabled;
    public String title;
    public boolean visible;
}
