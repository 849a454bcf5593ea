/*
 * Value object pairing a list of types with a maximum time and compared by both fields. The
 * minimum time is fixed at Long.MIN_VALUE and appears only in hashCode and toString.
 */
package unnamed;

import java.util.List;

public final class QueryParams3 {
    public final List types;
    public final long maxTime;

    public QueryParams3(final List types, final long maxTime) {
        this.types = types;
        this.maxTime = maxTime;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof QueryParams3)) {
                return false;
            }
            final QueryParams3 queryParams = (QueryParams3)o;
            // A null types list throws NullPointerException here, as it also does in hashCode.
            if (!this.types.equals(queryParams.types) || this.maxTime != queryParams.maxTime) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed minimum time is folded in as a constant, so equal objects still get equal
        // hashes.
        final int hash = PathBuilder.hashLong(this.types.hashCode() * 31, Long.MIN_VALUE, 31);
        return Long.hashCode(this.maxTime) + hash;
    }

    @Override
    public final String toString() {
        return "QueryParams(m_nTypes=" + this.types + ", m_lMinTime=-9223372036854775808, m_lMaxTime=" + this.maxTime + ")";
    }
}
