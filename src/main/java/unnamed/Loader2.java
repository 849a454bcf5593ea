/*
 * A FutureService that adds a load step returning a ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface Loader2 extends FutureService {
  ListenableFuture load();
}
