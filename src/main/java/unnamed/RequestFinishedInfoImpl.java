/*
 * Builds the finished-request record for Cronet request-finished listeners and hands it to each
 * listener's own executor. notifyRequestFinished copies the callback's registered listeners under
 * its lock, adds an optional extra listener, and posts one ListenerTask per listener, all sharing
 * the same record. getMetrics also raises a static flag on first use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public final class RequestFinishedInfoImpl extends CronetRequestInfo {
    public static boolean metricsReported;

    public RequestFinishedInfoImpl(String str, Collection collection, RequestMetrics requestMetrics, int i, UrlResponseInfo urlResponseInfo, CronetException cronetException) {
        super(str, collection, requestMetrics, i, urlResponseInfo, cronetException);
    }

    @Override // unnamed.CronetRequestInfo
    public final RequestFinishedInfo.Metrics getMetrics() {
        // The flag is static, so once any instance sets it, it stays true for all of them.
        if (!metricsReported) {
            metricsReported = true;
        }
        return this.extraInfo;
    }

    public static void notifyRequestFinished(CronetCallback cronetCallback, String str, Collection collection, DelegatingRequestListener delegatingRequestListener, int i, WrappedUrlResponseInfo wrappedUrlResponseInfo, CronetException cronetException) {
        RequestFinishedInfoImpl requestInfo = new RequestFinishedInfoImpl(str, collection, new RequestMetrics(), i, wrappedUrlResponseInfo, cronetException);
        ArrayList listeners = new ArrayList<>();
        // Copying under the lock lets tasks be submitted without holding it, so listeners added or
        // removed concurrently do not disturb the loop.
        synchronized (cronetCallback.finishedListeners) {
            listeners.addAll(cronetCallback.finishedListeners.values());
        }
        if (delegatingRequestListener != null) {
            listeners.add(delegatingRequestListener);
        }
        int size = listeners.size();
        for (int index = 0; index < size; index++) {
            DelegatingRequestListener listener = (DelegatingRequestListener) listeners.get(index);
            try {
                // Every listener receives the same requestInfo instance, and a rejecting executor
                // only causes that one listener to be skipped.
                listener.delegate.getExecutor().execute(new ListenerTask(0, listener, requestInfo));
            } catch (RejectedExecutionException e) {
                // The listener's executor no longer accepts tasks; skip it.
            }
        }
    }
}
