/*
 * Supplies DataStore storage values on demand. Kind 0 claims the store's file in a shared static
 * set and then builds a file storage connection for it. Any other kind reads 髍 from the store's
 * existing connection. Checked exceptions escape unwrapped through sneakyThrow.
 */
package unnamed;

import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.FileStorage;
import androidx.datastore.core.FileStorageConnection;
import androidx.datastore.core.InterProcessCoordinator;
import androidx.datastore.core.StorageConnection;

import java.io.File;
import java.util.Set;

public final class StorageConnectionFactory implements ResultSupplier {
	public final int kind;
	public final DataStoreImpl store;

	@Override
	public final Object invoke() {
		try {
			Object data;
			File file;
			switch (kind) {
				case 0:
					FileStorage storage = this.store.case_;
					// The canonical file is used so that different spellings of one path, e.g.
					// "dir/../a.pb" and "a.pb", claim the same key.
					file = ((File)storage.髍.invoke()).getCanonicalFile();
					// Checking and adding under the shared lock stops two threads from both
					// claiming one path. A path already present throws IllegalStateException.
					synchronized (FileStorage.驂) {
						data = ((File) file).getAbsolutePath();
						Set lock = FileStorage.籩;
						if (lock.contains(data)) {
							throw new IllegalStateException(new StringBuilder("There are multiple DataStores active for the same file: ").append(data).append(". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString().toString());
						} else {
							lock.add(data);
						}
					}
					File storageFile = file;
					// The connection gets the canonical file, and its coordinator comes from
					// invoking storage.虆 with that file.
					data = new FileStorageConnection<>(file, storage.case_, (InterProcessCoordinator) storage.虆.invoke(storageFile), new LibrarySuppliers(14, file));
					return (Object)data;
				default:
					// The store's connection must be a FileStorageConnection, or the cast throws.
					data = ((FileStorageConnection) (StorageConnection) store.髕.getValue()).髍;
					return (Object) data;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions (such as the IOException from getCanonicalFile) without wrapping them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

    public StorageConnectionFactory(androidx.datastore.core.DataStoreImpl dataStoreImpl, int param2) {
        super();
        this.kind = param2;
        this.store = dataStoreImpl;
    }
}
