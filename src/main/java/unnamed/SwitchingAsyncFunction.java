/*
 * Async function that forwards its input to the delegate, with the mode choosing the call. Mode 0
 * passes the input as k93 to a, mode 1 passes it as a Boolean to a, and any other mode passes it
 * as a Boolean to b.
 */
package unnamed;

import dramerex.k93;
import dramerex.v92;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class SwitchingAsyncFunction implements AsyncFunction {
    public final v92 delegate;
    public final int mode;

    public SwitchingAsyncFunction(final v92 delegate, final int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final ListenableFuture apply(final Object o) {
        final v92 delegate = this.delegate;
        switch (mode) {
            default:
                return delegate.b((Boolean) o);
            case 1:
                return delegate.a((Boolean) o);
            case 0:
                return delegate.a((k93) o);
        }
    }
}
