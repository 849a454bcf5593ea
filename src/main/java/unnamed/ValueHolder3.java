/*
 * Immutable holder for one StateHolder supplied at construction.
 */
package unnamed;

public final class ValueHolder3 {
    public final StateHolder value;

    public ValueHolder3(StateHolder  picker) {
        this.value = picker;
    }
}
