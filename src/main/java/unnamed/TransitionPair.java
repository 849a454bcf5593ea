/*
 * Holds, in final fields, a kind code, two AdapterFactory2 values and a reversed flag, with no
 * behavior of its own.
 */
package unnamed;

public final class TransitionPair {
    public final AdapterFactory2 first;
    public final boolean reversed;
    public final AdapterFactory2 second;
    public final int kind;

    public TransitionPair(int kind, AdapterFactory2 first, AdapterFactory2 second, boolean reversed) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.reversed = reversed;
    }
}
