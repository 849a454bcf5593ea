/*
 * Subclass that only passes an int capacity on to LocaleManager2.
 */
package unnamed;

public final class IntTask extends LocaleManager2 {
    public IntTask(int capacity) {
        super(capacity);
    }
}
