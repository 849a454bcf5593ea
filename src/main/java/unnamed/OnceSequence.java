/*
 * Wrapper that lets the wrapped sequence be iterated at most once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ItemIterable
{
    public final AtomicReference source;
    
    public OnceSequence(final ItemIterable sequence) {
        this.source = new AtomicReference<ItemIterable>(sequence);
    }
    
    @Override
    public final Iterator iterator() {
        // getAndSet clears the reference atomically, so even among concurrent callers only the
        // first gets an iterator and every later call reaches the failure.
        final ItemIterable itemIterable = (ItemIterable)this.source.getAndSet(null);
        if (itemIterable != null) {
            return itemIterable.iterator();
        }
        Assertions.fail("This sequence can be consumed only once.");
        return null;
    }
}
