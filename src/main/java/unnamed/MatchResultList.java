/*
 * Collection view of the groups of a regex Matcher kept in a CallbackHolder's data. Size is
 * groupCount() + 1, counting group 0 for the whole match, so the list is never empty. iterator
 * walks indices 0 to size - 1 through a LambdaDispatcher bound to this list.
 */
package unnamed;

import java.util.Iterator;
import java.util.regex.Matcher;
import kotlin.collections.AbstractCollection;

public final class MatchResultList extends AbstractCollection {
    public final CallbackHolder matcherState;

    public MatchResultList(CallbackHolder matchHolder) {
        this.matcherState = matchHolder;
    }

    @Override
    public final boolean contains(Object obj) {
        // Null falls through to super.contains; any other type that is not a MatchGroup is
        // rejected.
        if (obj == null ? false : !(obj instanceof MatchGroup)) {
            return false;
        }
        return super.contains((MatchGroup) obj);
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new MappedReadOnlyIterator(new MultiKindIterable(new SwitchableIterable(1, new IndexRange(0, size() - 1, 1)), new LambdaDispatcher(17, this), 1));
    }

    @Override
    public final int getSize() {
        return ((Matcher) this.matcherState.data).groupCount() + 1;
    }

    public final MatchGroup group(int i) {
        Matcher matcher = (Matcher) this.matcherState.data;
        IndexRange createRange = ActivityProvider.createRange(matcher.start(i), matcher.end(i));
        // Matcher.start gives -1 for a group that took no part in the match, as group 1 of
        // "(a)|(b)" matched on "b"; such a group yields null.
        if (createRange.start < 0) {
            return null;
        }
        return new MatchGroup(matcher.group(i), createRange);
    }
}
