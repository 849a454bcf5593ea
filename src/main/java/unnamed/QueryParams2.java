/*
 * Pairs a list of type codes with a time, and builds equality, hashing and text from both.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class QueryParams2 {
    public final List<Integer> types;
    public final long time;

    /**
     * The list is kept as passed, so changing it later changes equals and hashCode.
     */
    public QueryParams2(@NonNull List<Integer> types, long time) {
        this.types = types;
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryParams2)) {
            return false;
        }

        QueryParams2 other = (QueryParams2) obj;
        return types.equals(other.types) && time == other.time;
    }

    @Override
    public int hashCode() {
        int result = types.hashCode();
        // Combines the list hash and the time hash by the usual multiply-by-31 step, over the same
        // fields equals compares.
        result = 31 * result + Long.hashCode(time);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "QueryParams(m_nTypes=" + types + ", m_lTime=" + time + ")";
    }
}
