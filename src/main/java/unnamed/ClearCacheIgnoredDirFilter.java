/*
 * Passes a node only when its document is a readable directory with a direct child named
 * clear_cache_ignored.csv; for files and unreadable folders, no child lookup is done.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

/**
 * Accepts the export folders that hold a clear_cache_ignored.csv.
 */
public final class ClearCacheIgnoredDirFilter implements ItemFilter2 {

    @Override
    public boolean accept(DocumentNode documentNode) {
        DocumentFile documentAtUri = documentNode.documentFile;
        if (documentAtUri.isDirectory() && documentAtUri.canRead()) {
            DocumentNode findChild = documentNode.findChild("clear_cache_ignored.csv");
            return findChild != null;
        }
        return false;
    }
}
