/*
 * Iterable that picks its iterator by kind. Kind 0 wraps source as an Object[] in a
 * WrappedIterator, and any other kind reads it as a MatchSource through a MatchIterator. Each
 * iterator() call returns a new iterator.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IteratorSource implements Iterable, KMappedMarker {

    public final int kind;
    public final Object source;

    public IteratorSource(int kind, Object props) {
        this.kind = kind;
        this.source = props;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new WrappedIterator(1, (Object[]) this.source);
            default:
                return new MatchIterator((MatchSource) this.source);
        }
    }
}
