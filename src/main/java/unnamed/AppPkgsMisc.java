/*
 * Immutable value record of a locale name, boot count, sequence number, update time and id, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

public final class AppPkgsMisc {
    public final int appId;
    public final int bootCount;
    public final String localeName;
    public final int sequenceNum;
    public final long updateTime;

    // Bits 2, 4 and 8 of the mask reset the matching argument to 0; the id is always 1.
    public AppPkgsMisc(String localeName, int i, int i2, long j, int i3, int i4) {
        this(localeName, (i3 & 2) != 0 ? 0 : i, (i3 & 4) != 0 ? 0 : i2, (i3 & 8) != 0 ? 0L : j, 1);
    }

    public AppPkgsMisc(String localeName, int i, int i2, long j, int i3) {
        this.localeName = localeName;
        this.bootCount = i;
        this.sequenceNum = i2;
        this.updateTime = j;
        this.appId = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppPkgsMisc)) {
            return false;
        }
        AppPkgsMisc appPkgsMisc = (AppPkgsMisc) obj;
        // All five fields take part, so two records differing only in appId are unequal.
        return ObjectUtils.areEqual(this.localeName, appPkgsMisc.localeName) && this.bootCount == appPkgsMisc.bootCount && this.sequenceNum == appPkgsMisc.sequenceNum && this.updateTime == appPkgsMisc.updateTime && this.appId == appPkgsMisc.appId;
    }

    @Override
    public final int hashCode() {
        // Mixes localeName, bootCount, sequenceNum and updateTime in that order through helpers
        // with factor 31, then adds appId's hash. Records that are equal therefore agree on every
        // input and hash alike.
        int i = this.localeName.hashCode() * 31;
        int bootHash = ConcatHashUtils.combineHashes3(this.bootCount, i, 31);
        int i1 = PathBuilder.hashLong(ConcatHashUtils.combineHashes3(this.sequenceNum, bootHash, 31), this.updateTime, 31);
        return Integer.hashCode(this.appId) + i1;
    }

    @Override
    public final String toString() {
        // Produces text such as AppPkgsMisc(m_strNameLocale=..., m_nBootCount=..., ...,
        // m_nId=...); the helper appends the id and the closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder("AppPkgsMisc(m_strNameLocale=");
        stringBuilder.append(this.localeName);
        stringBuilder.append(", m_nBootCount=");
        stringBuilder.append(this.bootCount);
        stringBuilder.append(", m_nSequenceNum=");
        stringBuilder.append(this.sequenceNum);
        stringBuilder.append(", m_lUpdateTime=");
        stringBuilder.append(this.updateTime);
        stringBuilder.append(", m_nId=");
        return DataClassSupport.finishToString(stringBuilder, this.appId, ')');
    }
}
