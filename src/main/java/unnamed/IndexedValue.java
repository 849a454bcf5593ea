/*
 * An immutable pair of an int index and any value, with equality and hashing over both fields. A
 * null value is allowed.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int i, Object obj) {
        this.index = i;
        this.value = obj;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.index);
        Object obj = this.value;
        // For example, index 2 with a value hashing to 5 gives 2*31+5 = 67. A null value counts as
        // 0.
        return result * 31 + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index) {
            return false;
        }
        return ObjectUtils.areEqual(this.value, indexedValue.value);
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
