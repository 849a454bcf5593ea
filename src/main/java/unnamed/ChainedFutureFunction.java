/*
 * Adapts one of two qs2 methods to Guava's AsyncFunction and returns the future that method
 * produces. Kind 0 passes the input to source.a as an sa2, and any other kind passes it to
 * source.b as a Throwable.
 */
package unnamed;

import dramerex.qs2;
import dramerex.sa2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainedFutureFunction implements AsyncFunction {
    public final int kind;
    public final qs2 source;

    public ChainedFutureFunction(qs2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final ListenableFuture apply(Object result) {
        int kind = this.kind;
        qs2 source = this.source;
        switch (kind) {
            case 0:
                return source.a((sa2) result);
            default:
                return source.b((Throwable) result);
        }
    }
}
