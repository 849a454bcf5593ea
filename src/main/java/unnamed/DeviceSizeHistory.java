/*
 * Holds one storage size sample as eight final primitive fields: time, type, total, used, code,
 * data and cache sizes, and an id. The seven-argument constructor passes an id of 0. equals
 * compares all eight fields, and hashCode is built from the same eight fields. toString prints
 * every field under an m_ prefixed label.
 */
package unnamed;

public final class DeviceSizeHistory {
    public final long updateTime;
    public final int type;
    public final long totalSize;
    public final long usedSize;
    public final long codeSize;
    public final long dataSize;
    public final long cacheSize;
    public final long id;

    public DeviceSizeHistory(long updateTime, int type, long totalSize, long usedSize, long codeSize, long dataSize, long cacheSize) {
        // An object made here gets id 0. It therefore equals another sample only if that one also
        // has id 0 and the same values.
        this(updateTime, type, totalSize, usedSize, codeSize, dataSize, cacheSize, 0L);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceSizeHistory)) return false;

        DeviceSizeHistory deviceSizeHistory = (DeviceSizeHistory) other;
        if (this.updateTime != deviceSizeHistory.updateTime) return false;
        if (this.type != deviceSizeHistory.type) return false;
        if (this.totalSize != deviceSizeHistory.totalSize) return false;
        if (this.usedSize != deviceSizeHistory.usedSize) return false;
        if (this.codeSize != deviceSizeHistory.codeSize) return false;
        if (this.dataSize != deviceSizeHistory.dataSize) return false;
        if (this.cacheSize != deviceSizeHistory.cacheSize) return false;
        // id takes part in equality, so two samples with the same time and sizes but different ids
        // are not equal.
        if (this.id != deviceSizeHistory.id) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // type and updateTime start the chain and each size is then folded in with 31. id is added
        // last without a multiplier, and Long.hashCode(x) is (int)(x ^ (x >>> 32)), so an id of 5
        // adds 5.
        int i = ConcatHashUtils.combineHashes3(type, Long.hashCode(updateTime) * 31, 31);
        i = PathBuilder.hashLong(i, totalSize, 31);
        i = PathBuilder.hashLong(i, usedSize, 31);
        i = PathBuilder.hashLong(i, codeSize, 31);
        i = PathBuilder.hashLong(i, dataSize, 31);
        i = PathBuilder.hashLong(i, cacheSize, 31);
        i = Long.hashCode(id) + i;
        return i;
    }

    @Override
    public final String toString() {
        return "DeviceSizeHistory(m_lUpdateTime=" + updateTime + ", m_nType=" + type + ", m_lTotalSize=" + totalSize + ", m_lUsedSize=" + usedSize + ", m_lCodeSize=" + codeSize + ", m_lDataSize=" + dataSize + ", m_lCacheSize=" + cacheSize + ", m_lId=" + id + ")";
    }

    public DeviceSizeHistory(long updateTime, int type, long totalSize, long usedSize, long codeSize, long dataSize, long cacheSize, long id) {
        this.updateTime = updateTime;
        this.type = type;
        this.totalSize = totalSize;
        this.usedSize = usedSize;
        this.codeSize = codeSize;
        this.dataSize = dataSize;
        this.cacheSize = cacheSize;
        this.id = id;
    }
}
