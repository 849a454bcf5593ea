/*
 * A value object pairing a matched string with its index range. equals and hashCode both use both
 * fields.
 */
package unnamed;

public final class MatchGroup {
    public final IndexRange range;
    public final String value;

    public MatchGroup(String value, IndexRange range) {
        this.value = value;
        this.range = range;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MatchGroup)) return false;
        MatchGroup candidate = (MatchGroup)object;
        // The cheaper string check runs first; the ranges are compared only when the values match.
        if (!this.value.equals(candidate.value)) return false;
        if (this.range.equals(candidate.range)) return true;
        return false;
    }

    public int hashCode() {
        // Computed as value hash * 31 + range hash, so objects that are equal always get equal
        // hashes.
        return this.value.hashCode() * 31 + this.range.hashCode();
    }

    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
    }
}
