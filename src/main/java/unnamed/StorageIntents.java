package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * Intents of the storage access framework.
 */
public final class StorageIntents {

    /**
     * A folder picker that asks for persistable read and write access, opening at initialDir when
     * one is given.
     */
    public static Intent buildPickDirIntent(Context context, Uri initialDir) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        if (initialDir != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialDir);
        }
        return intent;
    }
}
