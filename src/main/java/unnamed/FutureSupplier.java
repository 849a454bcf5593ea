/*
 * Interface for objects that hand out a Guava ListenableFuture on request.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureSupplier {
    ListenableFuture getFuture();
}
