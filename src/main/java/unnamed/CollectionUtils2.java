/*
 * Two static helpers over an ItemIterable. One copies its elements into a list; the other joins
 * them into one string with a separator between them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionUtils2 extends BaseAbstractTask {
    public static List toList(ItemIterable src) {
        Iterator iter = src.iterator();
        // Empty input returns the shared ContextDefaults.EMPTY. One element returns an immutable
        // singletonList. Only two or more elements produce a new ArrayList.
        if (!iter.hasNext()) {
            return ContextDefaults.EMPTY;
        }
        Object singleElement = iter.next();
        if (!iter.hasNext()) {
            return Collections.singletonList(singleElement);
        }
        ArrayList<Object> result = new ArrayList<>();
        result.add(singleElement);
        while (iter.hasNext()) {
            result.add(iter.next());
        }
        return result;
    }

    public static String joinToString(ItemIterable iterable, String str) {
        Iterator it = iterable.iterator();
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i++;
            // The separator goes before every element except the first. For example, three
            // elements joined with "-" get two separators: e1-e2-e3.
            if (i > 1) {
                sb.append((CharSequence) str);
            }
            AdsUtil.appendTo(sb, next, null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }
}
