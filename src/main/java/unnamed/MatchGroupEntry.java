package unnamed;

/**
 * One captured group of a regex match: its text and the range of its indices in the input.
 */
public final class MatchGroupEntry {
    public final String value;
    public final IndexRange range;

    public MatchGroupEntry(String value, IndexRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchGroupEntry)) {
            return false;
        }
        MatchGroupEntry other = (MatchGroupEntry) obj;
        return value.equals(other.value) && range.start == other.range.start && range.last == other.range.last;
    }

    @Override
    public int hashCode() {
        return (value.hashCode() * 31 + range.start) * 31 + range.last;
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + value + ", range=" + range.start + ".." + range.last + ")";
    }
}
