/*
 * Splits an input around matches. Each element is an IndexRange from the end of the previous match
 * to the start of the next, and the last one runs to the end of the input. advance asks finder for
 * a match from position, and hasNext and next call it at most once per element by way of state. A
 * positive limit caps the number of pieces, and the last piece takes the rest of the input.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Pair;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MatchIterator implements Iterator, KMappedMarker {
    public IndexRange current;
    public final MatchSource matcher;
    public int matchCount;
    public int regionStart;
    public int position;
    // -1: not computed, 0: no more elements, 1: element ready
    public int state = -1;

    public MatchIterator(MatchSource matchSource) {
        this.matcher = matchSource;
        this.position = this.regionStart = AppContextProvider.limitRange(0, matchSource.input.length());
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        if (this.state == 0) {
            ThrowHelpers.throwNoSuchElement();
            return null;
        }
        IndexRange range = this.current;
        this.current = null;
        this.state = -1;
        return range;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void advance() {
        MatchSource source = this.matcher;
        CharSequence input = source.input;
        int pos = this.position;
        // A negative position means the final piece was already produced.
        if (pos < 0) {
            this.state = 0;
            this.current = null;
            return;
        }
        int limit = source.limit;
        // With limit 2, the second advance skips the finder and returns the rest; a position past
        // the end of the input also ends the split.
        if (limit > 0 && ++this.matchCount >= limit || pos > input.length()) {
            this.current = new IndexRange(this.regionStart, StringTrimmer.endOf(input), 1);
            this.position = -1;
        } else {
            Pair found = (Pair) source.finder.invoke(input, Integer.valueOf(this.position));
            if (found == null) {
                this.current = new IndexRange(this.regionStart, StringTrimmer.endOf(input), 1);
                this.position = -1;
            } else {
                int component1 = ((Number) found.getFirst()).intValue();
                int component2 = ((Number) found.getSecond()).intValue();
                // Example: in "a,b" a match of "," gives (1, 1); createRange gets (0, 1), and the
                // next piece starts at 2.
                this.current = ActivityProvider.createRange(this.regionStart, component1);
                this.regionStart = component1 + component2;
                // an empty match moves one character ahead
                this.position = this.regionStart + (component2 == 0 ? 1 : 0);
            }
        }
        this.state = 1;
    }
}
