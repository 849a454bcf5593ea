/*
 * Supplier of a Guava ListenableFuture, returned by fetch().
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureSource {
    ListenableFuture fetch();
}
