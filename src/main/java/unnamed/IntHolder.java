/*
 * Mutable box for one int, read and written through value.
 */
package unnamed;

public final class IntHolder {
    public int value;
}
