/*
 * Iterable whose kind selects how its single source object is turned into an iterator.
 */
package unnamed;

import java.util.Iterator;

public final class SwitchableIterable implements ItemIterable {
    public final int kind;
    public final Object source;

    public SwitchableIterable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                Object[] objArr = (Object[]) obj;
                return new WrappedIterator(1, objArr);
            case 1:
                return ((Iterable) obj).iterator();
            case 2:
                return DeviceUtils.buildIterator((SuspendInvoker) obj);
            case 3:
                // Kind 3 returns the stored iterator itself, so every call hands back the same
                // object, and a second traversal continues where the first stopped.
                return (Iterator) obj;
            default:
                // Any kind above 3 or below 0 treats the source as a String and iterates it
                // through LineIterator.
                return new LineIterator((String) obj);
        }
    }
}
