/*
 * Base for immutable lists. Every mutator throws UnsupportedOperationException. Equality, hashing
 * and index search are built on size(), iterator() and listIterator(int), which return
 * WrappedIterator and ReadOnlyListIterator views over this list; subList returns a SubListView
 * over an index range.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.collections.AbstractCollection;

public abstract class ReadOnlyList extends AbstractCollection implements List {
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException(
              "Operation is not supported for read-only collection");
    }

    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException(
              "Operation is not supported for read-only collection");
    }

    /**
     * Follows List semantics: any List with equal size and pairwise equal elements in order counts
     * as equal, whatever its class. Elements are compared through ObjectUtils.equal.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection collection = (Collection) obj;
        // Checking size first guarantees that it1 has an element for every step of the loop below.
        if (size() != collection.size()) {
            return false;
        }
        Iterator it1 = collection.iterator();
        Iterator it = iterator();
        while (it.hasNext()) {
            Object e1 = it.next();
            Object e2 = it1.next();
            if (!ObjectUtils.equal(e1, e2)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        Iterator it = iterator();
        int hash = 1;
        while (it.hasNext()) {
            Object e1 = it.next();
            // Same formula as List.hashCode, so equal lists hash alike. For example, [a, b] gives
            // (31 + h(a)) * 31 + h(b), with null counting as 0.
            hash = hash * 31 + (e1 != null ? e1.hashCode() : 0);
        }
        return hash;
    }

    public int indexOf(Object obj) {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            if (ObjectUtils.equal(it.next(), obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public Iterator iterator() {
        return new WrappedIterator(0, this);
    }

    public int lastIndexOf(Object obj) {
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (ObjectUtils.equal(listIterator.previous(), obj)) {
                // After previous() the cursor sits before the matched element, so nextIndex() is
                // that element's index. For example, a match on the last of 3 elements returns 2.
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    public final Object remove(int i) {
        throw new UnsupportedOperationException(
              "Operation is not supported for read-only collection");
    }

    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException(
              "Operation is not supported for read-only collection");
    }

    public List subList(int i, int i2) {
        return new SubListView(this, i, i2);
    }

    public ReadOnlyList() {
    }

    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    public ReadOnlyList(int i) {
    }
}
