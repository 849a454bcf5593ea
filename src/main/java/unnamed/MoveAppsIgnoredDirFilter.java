package unnamed;

import androidx.documentfile.provider.DocumentFile;

/**
 * Accepts the export folders that hold a move_apps_ignored.csv.
 */
public final class MoveAppsIgnoredDirFilter implements ItemFilter2 {

    @Override
    public boolean accept(DocumentNode dn) {
        DocumentFile f = dn.documentFile;
        // Both checks on the document file run before the child lookup, so the search for
        // "move_apps_ignored.csv" is skipped when either is false.
        return f.isDirectory() && f.canRead() && dn.findChild("move_apps_ignored.csv") != null;
    }
}
