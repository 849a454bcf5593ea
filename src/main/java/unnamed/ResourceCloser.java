/*
 * Coroutine scope over a given context that is also Closeable: close passes that same context,
 * with null, to AppStorageUtils.cancelJob, so it fits try-with-resources.
 */
package unnamed;

import java.io.Closeable;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ResourceCloser implements Closeable, CoroutineScope {
	public final CoroutineContext resource;

	public ResourceCloser(CoroutineContext resource) {
		this.resource = resource;
	}

	@Override
	public final void close() {
		AppStorageUtils.cancelJob(this.resource, null);
	}

	@Override
	public final CoroutineContext getCoroutineContext() {
		return this.resource;
	}
}
