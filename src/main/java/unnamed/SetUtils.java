package unnamed;

import java.util.Iterator;

public final class SetUtils {
    private SetUtils() {
    }

    /** The first element, or null when there is none. */
    public static Object findFirst(Iterable<?> items) {
        Iterator<?> it = items.iterator();
        return it.hasNext() ? it.next() : null;
    }
}
