package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;

/**
 * The native ad requests waiting to be loaded. NativeAdLoader2 queues a pooled AdHolderPool (the
 * handler and its request); BaseAdLoader.destroy takes its own back out. The requests are loaded
 * one after the other on the main thread, each answer going to its handler. The queue and the
 * loading flag change only under lock.
 */
public final class AdRequestQueue implements Runnable {
    public static final Object lock = new Object();
    public static final ElementDeque pending = new ElementDeque();
    public static boolean loading;
    private static final AdRequestQueue loader = new AdRequestQueue();

    /**
     * Gives back to the pool the queued holders whose handler has already ended (its listener is
     * gone), so that they are not loaded.
     */
    public static void drain() {
        synchronized (lock) {
            ElementDeque deque = pending;
            for (int i = deque.head; i != deque.tail; ) {
                AdHolderPool holder = (AdHolderPool) deque.elements[i];
                if (holder.ad.callback == null) {
                    holder.ad = null;
                    holder.adRequest = null;
                    AdHolderPool.pool.release(holder);
                    if (!deque.removeAt(i)) {
                        i = (i + 1) & (deque.elements.length - 1);
                    }
                } else {
                    i = (i + 1) & (deque.elements.length - 1);
                }
            }
        }
    }

    public static void startLoading() {
        synchronized (lock) {
            loading = true;
        }
        FlagHolder2.ENABLED.getHandler().post(loader);
    }

    /**
     * Loads the first queued request and posts itself again for the next; the loading flag falls
     * when the queue is empty.
     */
    @Override
    public final void run() {
        NativeAdLoadHandler handler;
        NativeAdRequest request;
        synchronized (lock) {
            AdHolderPool holder = (AdHolderPool) pending.pollFirst();
            if (holder == null) {
                loading = false;
                return;
            }
            handler = holder.ad;
            request = holder.adRequest;
            holder.ad = null;
            holder.adRequest = null;
            AdHolderPool.pool.release(holder);
        }
        NativeAdLoader.load(request, handler);
        FlagHolder2.ENABLED.getHandler().post(this);
    }
}
