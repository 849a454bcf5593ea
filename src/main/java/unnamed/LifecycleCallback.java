/*
 * Lifecycle observer that pauses its ImageLoader when the owner is destroyed; both kinds do the
 * same.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallback implements DefaultLifecycleObserver {

    public final int kind;

    /**
     * Held strongly, so the loader stays reachable for as long as this observer is reachable.
     */
    public final ImageLoader imageLoader;

    public LifecycleCallback(ImageLoader loader, int i) {
        this.kind = i;
        this.imageLoader = loader;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        int k = kind;
        ImageLoader loader = imageLoader;
        switch (k) {
            case 0:
                loader.pause();
                return;
            default:
                loader.pause();
                return;
        }
    }

}
