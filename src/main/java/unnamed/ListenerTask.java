package unnamed;

import org.chromium.net.RequestFinishedInfo;

/**
 * Hands one finished request's info to one listener; RequestFinishedInfoImpl runs it on the
 * listener's own executor.
 */
public final class ListenerTask implements Runnable {
    public final int kind;
    public final DelegatingRequestListener listener;
    public final RequestFinishedInfo info;

    public ListenerTask(int kind, DelegatingRequestListener listener, RequestFinishedInfo info) {
        this.kind = kind;
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void run() {
        this.listener.onRequestFinished(this.info);
    }
}
