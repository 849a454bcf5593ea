package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The pieces of input between the matches that finder reports (finder takes the input and a start
 * position, and gives the next match's start and length as a Pair, or null when there is none);
 * with a positive limit, at most that many pieces. IteratorSource iterates it with a MatchIterator.
 */
public final class MatchSource {
    public final CharSequence input;
    public final int limit;
    public final Function2 finder;

    public MatchSource(CharSequence input, int limit, Function2 finder) {
        this.input = input;
        this.limit = limit;
        this.finder = finder;
    }
}
