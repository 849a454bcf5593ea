/*
 * Value object pairing an importing flag with the last imported directory. Equality, hashing and
 * the text form are built from both fields.
 */
package com.lorsaza.gphone.app2sd.ClearCache;

import unnamed.DocumentNode;
import unnamed.ObjectUtils;

public final class ImportStatus {
    public final boolean importing;
    public final DocumentNode lastImportedDir;

    public ImportStatus(boolean importing, DocumentNode lastImportedDir) {
        this.importing = importing;
        this.lastImportedDir = lastImportedDir;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportStatus)) {
            return false;
        }
        ImportStatus other = (ImportStatus) obj;
        return importing == other.importing && ObjectUtils.areEqual(lastImportedDir, other.lastImportedDir);
    }

    @Override
    public int hashCode() {
        int hash = Boolean.hashCode(importing);
        // Both fields are mixed with a multiplier of 31, and a null directory adds 0; for example,
        // importing = true with no directory gives 1231 * 31 = 38161.
        return hash * 31 + (lastImportedDir == null ? 0 : lastImportedDir.hashCode());
    }

    @Override
    public String toString() {
        return "ImportStatus(m_bImporting=" + importing + ", m_dfLastImportedDir=" + lastImportedDir + ")";
    }
}
