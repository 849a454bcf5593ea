/*
 * Serializable mutable int box whose string form is the number itself.
 */
package unnamed;

import java.io.Serializable;

public final class IntHolder2 implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
