package unnamed;

/**
 * Accepts the backup folders that hold the given CSV file, such as app_list.csv of an app-list
 * export or app_group.csv of an app-groups export.
 */
public final class BackupFolderFilter implements ItemFilter2 {
    public final String csvName;

    public BackupFolderFilter(String csvName) {
        this.csvName = csvName;
    }

    @Override
    public final boolean accept(DocumentNode node) {
        return node.documentFile.isDirectory() && node.findChild(csvName) != null;
    }
}
