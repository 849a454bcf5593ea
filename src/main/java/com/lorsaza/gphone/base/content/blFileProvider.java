package com.lorsaza.gphone.base.content;

import android.content.Context;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares the app's own files (logs attached to error reports) under the authority
 * package name + ".FileProvider".
 */
public class blFileProvider extends FileProvider {
    public static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    /**
     * Turns files of this app into content URIs of the given authority.
     */
    public static final class PathStrategy {
        private final Context context;
        private final String authority;

        PathStrategy(Context context, String authority) {
            this.context = context.getApplicationContext();
            this.authority = authority;
        }

        public Uri getUriForFile(File file) {
            return FileProvider.getUriForFile(context, authority, file);
        }
    }

    public static PathStrategy getPathStrategy(Context context, String authority) {
        return new PathStrategy(context, authority);
    }
}
