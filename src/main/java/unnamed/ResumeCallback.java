package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

/** Hands a purchase query's list (null when it failed) to the coroutine waiting for it. */
public final class ResumeCallback implements ListCallback {
    public final CancellableContinuation continuation;

    public ResumeCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onListReady(BillingResult billingResult, List list) {
        if (continuation.isActive()) {
            // A successful kotlin.Result is the value itself.
            continuation.resumeWith(list);
        }
    }
}
