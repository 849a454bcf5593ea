/*
 * Immutable record of one app's package data, with value equality, a field-by-field hash and a
 * readable dump of all nine fields.
 */
package unnamed;

public final class AppPackage {

    public final long id;
    public final boolean installed;
    public final String pkgName;
    public final long updateTime;
    public final String appName;
    public final long versionCode;
    public final String versionName;
    public final long firstInstallTime;
    public final int aiFlags;

    // ==================================================================================================================

    public AppPackage(String pkgName, String appName, long versionCode, String versionName, long updateTime, long firstInstallTime, int aiFlags, boolean installed, long id) {

        this.pkgName = pkgName;
        this.appName = appName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.updateTime = updateTime;
        this.firstInstallTime = firstInstallTime;
        this.aiFlags =  aiFlags;
        this.installed =  installed;
        this.id = id;
    }

    // ==================================================================================================================

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in declaration-independent order: the three strings go through
        // ObjectUtils.equalsSafe, and the longs, int and boolean use ==, so two records are equal
        // only when all nine fields match.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppPackage)) {
            return false;
        }
        AppPackage other = (AppPackage) obj;
        if (!ObjectUtils.equalsSafe(this.pkgName, other.pkgName)) {
            return false;
        }
        if (!ObjectUtils.equalsSafe(this.appName, other.appName)) {
            return false;
        }
        if (this.versionCode != other.versionCode) {
            return false;
        }
        if (!ObjectUtils.equalsSafe(this.versionName, other.versionName)) {
            return false;
        }
        if (this.updateTime != other.updateTime) {
            return false;
        }
        if (this.firstInstallTime != other.firstInstallTime) {
            return false;
        }
        if (this.aiFlags != other.aiFlags) {
            return false;
        }
        if (this.installed != other.installed) {
            return false;
        }
        return this.id == other.id;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in the same order equals checks them, using multiplier 31 at
        // each step. pkgName.hashCode() is called directly, so hashCode requires a non-null
        // pkgName even though equals goes through equalsSafe for it.
        int i = PathBuilder.hashLong(PathBuilder.hashLong(ConcatHashUtils.hashMix(PathBuilder.hashLong(ConcatHashUtils.hashMix(this.pkgName.hashCode() * 31, appName, 31), versionCode, 31), versionName, 31), updateTime,
                31), firstInstallTime, 31);
        int hash = ConcatHashUtils.combineHashes3(aiFlags, i, 31);
        // installed and id are mixed in last, so two records that differ only in id still hash
        // differently unless the id hashes collide.
        int i1 = (Boolean.hashCode(installed) + hash) * 31;
        return Long.hashCode(this.id) + i1;
    }

    @Override
    public final String toString() {
        // The printed labels are fixed strings and do not follow the field names, so renaming a
        // field does not change this output.
        return "AppPkg(m_strPkgName=" + pkgName + ", m_strAppName=" + appName + ", m_lVersionCode=" + versionCode + ", m_strVersionName=" + versionName + ", m_lUpdateTime=" + updateTime + ", m_lFirstInstallTime=" + firstInstallTime + ", m_nAIFlags=" + aiFlags + ", m_bInstalled=" + installed + ", m_lId=" + id + ")";
    }
}
