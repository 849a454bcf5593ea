/*
 * Passes the delegate's executor to the superclass and also returns it from getExecutor, so both
 * report the same executor. A null delegate fails inside the constructor call.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.RequestFinishedInfo;

/** Forwards request-finished callbacks to the wrapped [delegate]. */
public final class DelegatingRequestListener extends RequestFinishedInfo.Listener {
    public final RequestFinishedInfo.Listener delegate;

    public DelegatingRequestListener(RequestFinishedInfo.Listener delegate) {
        super(delegate.getExecutor());
        this.delegate = delegate;
    }

    @Override
    public final Executor getExecutor() {
        return delegate.getExecutor();
    }

    @Override
    public final void onRequestFinished(RequestFinishedInfo requestInfo) {
        delegate.onRequestFinished(requestInfo);
    }
}
