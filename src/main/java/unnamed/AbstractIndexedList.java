/*
 * Adapts AbstractList to subclasses that supply count and removeAt: size and remove(int) are final
 * and simply delegate to those two abstract methods.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList
extends AbstractList
implements List,
AdListenerMarker {
    public AbstractIndexedList() {
    }

    @Override
    public final Object remove(int n) {
        return this.removeAt(n);
    }

    public abstract int count();

    @Override
    public final int size() {
        return this.count();
    }

    public abstract Object removeAt(int index);

    public AbstractIndexedList(int n) {
    }
}
