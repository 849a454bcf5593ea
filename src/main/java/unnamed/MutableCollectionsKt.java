/*
 * Static helpers that add to, remove from and filter mutable collections in place.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class MutableCollectionsKt extends SortUtils {
    /**
     * Adds the array's elements, in array order, through a fixed-size list view over the array.
     */
    public static void addAllArray(AbstractCollection abstractCollection, Object[] objArr) {
        abstractCollection.addAll(Arrays.asList(objArr));
    }

    public static void addAllIterable(Collection collection, Iterable iterable) {
        // Collections take the bulk addAll path; other iterables are added one element at a time.
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
            return;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            collection.add(next);
        }
    }

    /**
     * Removes and returns the element at the index that SharedHelpers.lastIndex gives for the
     * list; an empty list throws NoSuchElementException instead.
     */
    public static Object removeFirst(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(SharedHelpers.lastIndex(list));
    }

    /**
     * Behaves like removeFirst, but an empty list yields null instead of throwing.
     */
    public static Object removeFirstOrNull(List list) {
        if (list.isEmpty()) {
            return null;
        }
        return list.remove(SharedHelpers.lastIndex(list));
    }

    /**
     * Removes every element the function maps to false, using the iterator's remove, and returns
     * true if at least one was removed. The collection's iterator must support remove.
     */
    public static final boolean retainAllMatching(AbstractCollection abstractCollection, UnaryFunction unaryFunction) {
        Iterator iterator = abstractCollection.iterator();
        boolean z = false;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Boolean bool = (Boolean) unaryFunction.invoke(next);
            if (!bool) {
                iterator.remove();
                z = true;
            }
        }
        return z;
    }

    /**
     * Keeps the accepted elements in order by copying each kept one down to write index i2, then
     * trims the tail. Example: for [1, 2, 3, 4] keeping even numbers, 2 goes to index 0 and 4 to
     * index 1, i ends at 2, and indices 3 then 2 are removed, leaving [2, 4].
     */
    public static void filterInPlace(ArrayList arrayList, UnaryFunction unaryFunction) {
        int lastIndex = SharedHelpers.lastIndex(arrayList);
        int i = 0;
        if (lastIndex >= 0) {
            int i2 = 0;
            while (true) {
                Object obj = arrayList.get(i);
                Boolean bool = (Boolean) unaryFunction.invoke(obj);
                if (bool) {
                    if (i2 != i) {
                        arrayList.set(i2, obj);
                    }
                    i2++;
                }
                if (i == lastIndex) {
                    i = i2;
                    break;
                }
                i++;
            }
        }
        // Tail elements are removed from the end backwards, so no remove shifts other elements.
        // When the first loop does not run, i stays 0.
        if (i < arrayList.size()) {
            int lastIndex2 = SharedHelpers.lastIndex(arrayList);
            if (i <= lastIndex2) {
                while (true) {
                    arrayList.remove(lastIndex2);
                    if (lastIndex2 == i) {
                        return;
                    }
                    lastIndex2--;
                }
            }
        }
    }
}
