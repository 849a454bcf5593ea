/*
 * Splits a string into lines at \n, \r or \r\n and yields each line without its break. hasNext
 * locates the next line end once and caches it in state, lineEnd and delimiterLength. next returns
 * the text from cursor to lineEnd and moves cursor past the break.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {
    public int cursor;
    public int lineEnd;
    // length of the line break after the current line, -1 once the last line was found
    public int delimiterLength;
    public final String text;
    // 0: next line not located yet, 1: line ready, 2: exhausted
    public int state;

    public LineIterator(String src) {
        this.text = src;
    }

    @Override
    public final boolean hasNext() {
        int currentState = this.state;
        if (currentState != 0) {
            return currentState == 1;
        }
        int previousDelimiter = this.delimiterLength;
        int delimLength = 2;
        // A negative length means the last line ran to the end of the text; so an empty string
        // yields one empty line, and "a\n" yields "a" and then "".
        if (previousDelimiter < 0) {
            this.state = 2;
            return false;
        }
        String src = this.text;
        int end = src.length();
        int index = this.cursor;
        int stopIdx = src.length();
        while (true) {
            if (index >= stopIdx) {
                delimLength = -1;
                break;
            }
            char c = src.charAt(index);
            if (c != '\n' && c != '\r') {
                index++;
                continue;
            }
            int nextIdx;
            // delimLength stays 2 only for \r followed by \n; a lone \r or \n counts as 1.
            if (c != '\r' || (nextIdx = index + 1) >= src.length() || src.charAt(nextIdx) != '\n') {
                delimLength = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.delimiterLength = delimLength;
        this.lineEnd = end;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int end = this.lineEnd;
            int start = this.cursor;
            // After the last line, cursor becomes length - 1, but hasNext stops on the negative
            // length before cursor is read again.
            this.cursor = this.delimiterLength + end;
            return this.text.subSequence(start, end).toString();
        }
        ThrowHelpers.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
