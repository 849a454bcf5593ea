/*
 * An AbstractSet whose size() calls the subclass's computeSize every time instead of keeping a
 * count; the int constructor ignores its argument.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set, AdListenerMarker {

    public SizedSet() {
    }

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();

    public SizedSet(int i) {
    }
}
