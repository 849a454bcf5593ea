/*
 * Value object for a query, holding a list of types and a maxTime. equals compares both fields,
 * and hashCode also mixes in the constant Long.MIN_VALUE, the same value toString prints as
 * m_lMinTime.
 */
package unnamed;

import java.util.List;

public final class QueryParams {

    public final List types;
    public final long maxTime;

    public QueryParams(List _types, long _maxTime) {
        this.types = _types;
        this.maxTime = _maxTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QueryParams) {
                QueryParams other = (QueryParams) obj;
                // types must be non-null, because equals and hashCode call methods on it directly.
                if (this.types.equals(other.types) && this.maxTime == other.maxTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.maxTime) + PathBuilder.hashLong(this.types.hashCode() * 31, Long.MIN_VALUE, 31);
    }

    @Override
    public final String toString() {
        return "QueryParams(m_nTypes=" + this.types + ", m_lMinTime=-9223372036854775808, m_lMaxTime=" + this.maxTime + ")";
    }
}
