/*
 * An immutable pair of an importing flag and the last imported folder, with equals, hashCode and
 * toString built from both fields, so two instances with equal fields compare equal.
 */
package com.lorsaza.gphone.app2sd.MoveApps;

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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportStatus)) {
            return false;
        }
        ImportStatus importStatus = (ImportStatus) obj;
        return this.importing == importStatus.importing && ObjectUtils.areEqual(this.lastImportedDir, importStatus.lastImportedDir);
    }

    @Override
    public final int hashCode() {
        // Example: importing with a null folder hashes to 1231 * 31 + 0 = 38161, since Boolean
        // true hashes to 1231.
        int boolHash = Boolean.valueOf(this.importing).hashCode();
        DocumentNode documentNode = this.lastImportedDir;
        return (boolHash * 31) + (null == documentNode ? 0 : documentNode.hashCode());
    }

    @Override
    public final String toString() {
        return "ImportStatus(m_bImporting=" + this.importing + ", m_dfLastImportedDir=" + this.lastImportedDir + ")";
    }
}
