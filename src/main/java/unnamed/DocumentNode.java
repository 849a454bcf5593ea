package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DocumentNode {
    /**
     * Null until getDisplayPath fills it.
     */
    public String displayPath;
    public final DocumentFile documentFile;

    public DocumentNode(DocumentFile documentFile) {
        this.documentFile = documentFile;
    }

    // Walks the path segment by segment, reusing or creating each directory.
    public final DocumentNode findDeep(String path) {
        DocumentNode node = this;
        // A leading separator gives an empty first segment, which is looked up or created like any
        // other name.
        String[] names = path.split(File.separator);
        for (String name : names) {
            DocumentFile file = node.documentFile;
            DocumentNode next = null;
            // A segment is resolved only under a node that doesn't exist or is a directory.
            // Walking into an existing regular file returns null.
            if (!file.exists() || file.isDirectory()) {
                if ("file".equalsIgnoreCase(file.getUri().getScheme())) {
                    node.ensureDirectory();
                } else {
                    DocumentNode[] children = node.listChildren();
                    for (DocumentNode each : children) {
                        // Only a directory whose name matches exactly, case-sensitive, is reused.
                        // A regular file with that name is skipped, and a directory is created
                        // instead.
                        if (each.documentFile.isDirectory() && name.equals(each.documentFile.getName())) {
                            next = each;
                            break;
                        }
                    }
                }
                if (next == null) {
                    // If createDirectory throws or returns null, next stays null and the whole
                    // walk returns null.
                    try {
                        DocumentFile created = file.createDirectory(name);
                        if (created != null) {
                            next = new DocumentNode(created);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            if (next == null) {
                return null;
            }
            node = next;
        }
        return node;
    }

    /**
     * Opens with mode "wt". A null stream from the resolver becomes an IOException that names the
     * display path.
     */
    public final OutputStream openOutputStream2(Context ctx) throws IOException {
        // Mode "wt" truncates existing content, so the stream writes the document from the start.
        OutputStream is = ctx.getContentResolver().openOutputStream(documentFile.getUri(), "wt");
        if (is == null) {
            throw new IOException("failed to open " + getDisplayPath() + " for 'wt' mode");
        }
        return is;
    }

    public final DocumentNode findChild(String name) {
        // Returns the first child, file or directory, whose name equals name exactly. Returns null
        // when none matches or when this node is not a directory.
        DocumentNode[] children = listChildren();
        for (DocumentNode each : children) {
            if (name.equals(each.documentFile.getName())) {
                return each;
            }
        }
        return null;
    }

    public final DocumentNode createChild(String name) {
        // As in findDeep, work goes on only when this node doesn't exist or is a directory;
        // otherwise the result is null.
        if (!documentFile.exists() || documentFile.isDirectory()) {
            String mimeType;
            if ("file".equalsIgnoreCase(documentFile.getUri().getScheme())) {
                ensureDirectory();
                mimeType = "null/null";
            } else {
                // an entry with the same name is returned instead of creating a duplicate
                DocumentNode[] children = listChildren();
                if (children.length != 0) {
                    for (DocumentNode each : children) {
                        if (each.documentFile.isFile() && name.equals(each.documentFile.getName())) {
                            return each;
                        }
                    }
                }
                // Provider-backed files are always created as comma-separated-values, whatever the
                // name.
                mimeType = "text/comma-separated-values";
            }
            // If createFile throws or returns null, the result is null.
            try {
                DocumentFile file = documentFile.createFile(mimeType, name);
                if (file != null) {
                    return new DocumentNode(file);
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public final InputStream openInputStream2(Context ctx) throws IOException {
        // Callers get either a non-null stream or an IOException naming the display path.
        InputStream is = ctx.getContentResolver().openInputStream(documentFile.getUri());
        if (is == null) {
            throw new IOException("failed to open " + getDisplayPath() + " for reading");
        }
        return is;
    }

    public final DocumentNode[] filterChildren(ItemFilter2 filter) {
        DocumentNode[] children = listChildren();
        // An empty listing is returned as it is.
        if (children.length == 0) {
            return children;
        }
        ArrayList<DocumentNode> list = new ArrayList<>(Arrays.asList(children));
        int removed = 0;
        for (Iterator<DocumentNode> iter = list.listIterator(); iter.hasNext(); /**/) {
            DocumentNode each = iter.next();
            if (filter.accept(each)) {
                continue;
            }
            iter.remove();
            ++removed;
        }
        // If the filter keeps every child, the original array is returned. Otherwise a new array
        // holds the kept children in their original order.
        return removed != 0 ? list.toArray(new DocumentNode[0]) : children;
    }

    public final DocumentNode[] listChildren() {
        // A node that is not a directory gives an empty array.
        if (!documentFile.isDirectory()) {
            return new DocumentNode[0];
        }
        try {
            DocumentFile[] files = documentFile.listFiles();
            DocumentNode[] nodes = new DocumentNode[files.length];
            for (int i = 0; i < files.length; ++i) {
                DocumentFile each = files[i];
                nodes[i] = new DocumentNode(each);
            }
            return nodes;
        } catch (UnsupportedOperationException e) {
            return new DocumentNode[0];
        } catch (Throwable ignored) {
            return new DocumentNode[0];
        }
    }

    public final String getDisplayPath() {
        // The lock is on the wrapped DocumentFile. A thread that already sees displayPath set
        // skips the lock.
        if (displayPath == null) {
            synchronized (documentFile) {
                BaseApplication instance = BaseApplication.instance;
                BaseApplication app = AppHolder.get();
                Uri uri = documentFile.getUri();
                String path = AppUtils2.getPathFromUri(app, uri);
                // When the URI can't be mapped to a filesystem path, the full URI string is used
                // instead.
                if (path == null) {
                    displayPath = uri.toString();
                } else {
                    displayPath = path;
                }
            }
        }
        return displayPath;
    }

    // Only file:// locations are created directly on disk.
    public final void ensureDirectory() {
        // An existing entry, directory or not, is left unchanged.
        if (documentFile.exists()) {
            documentFile.isDirectory();
            return;
        }
        if ("file".equalsIgnoreCase(documentFile.getUri().getScheme())) {
            String path = documentFile.getUri().getPath();
            if (path != null) {
                // mkdirs also creates any missing parent directories.
                new File(path).mkdirs();
            }
        }
    }
}
