package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads a one-shot sequence of items into a list, in order.
 */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static List toList(ItemIterable sequence) {
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
