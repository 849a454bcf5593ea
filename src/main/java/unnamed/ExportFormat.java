/*
 * Export file kinds, each carrying its extension; toString returns the extension, so ZIP prints as
 * ".zip".
 */
package unnamed;

public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    private ExportFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return this.extension;
    }
}
