/*
 * Immutable snapshot of an import's state: a flag for whether an import is running and the
 * directory last imported. Two snapshots with the same flag and an equal directory are equal.
 */
package com.lorsaza.gphone.app2sd.group.ui;

import unnamed.ObjectUtils;
import unnamed.DocumentNode;

public final class ImportStatus {
    public final boolean m_bImporting;
    public final DocumentNode m_dfLastImportedDir;

    public ImportStatus(boolean importing, DocumentNode lastImportedDir) {
        this.m_bImporting = importing;
        this.m_dfLastImportedDir = lastImportedDir;
    }

    public String toString() {
        return "ImportStatus(m_bImporting=" + this.m_bImporting + ", m_dfLastImportedDir=" + this.m_dfLastImportedDir + ")";
    }

    public int hashCode() {
        // The hash is the flag's hash times 31 plus the directory's hash, and a null directory
        // adds 0, which keeps it consistent with equals.
        return Boolean.hashCode(this.m_bImporting) * 31 + (this.m_dfLastImportedDir == null ? 0 : this.m_dfLastImportedDir.hashCode());
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ImportStatus) {
                var objImportStatus = (ImportStatus)other;
                return (this.m_bImporting == objImportStatus.m_bImporting) && ObjectUtils.equals(this.m_dfLastImportedDir, objImportStatus.m_dfLastImportedDir);
            }
            return false;
        }
        return true;
    }
}
