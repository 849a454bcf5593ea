/*
 * Stand-in for dramerex.p83, a class of the release build's copy of the Ads SDK internals (its
 * shaded collection helpers), which is not served and not in the tree: a collection that hands
 * every call on to the collection it wraps. No ad is ever loaded.
 */
package dramerex;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public class p83 extends AbstractCollection {
    private final Collection delegate;

    public p83(Collection delegate) {
        this.delegate = delegate;
    }

    @Override
    public Iterator iterator() {
        return delegate.iterator();
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean add(Object element) {
        return delegate.add(element);
    }
}
