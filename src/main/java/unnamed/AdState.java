package unnamed;

import java.lang.ref.WeakReference;

/**
 * A BaseAdLoader's two handler callbacks: holder hands a cached ad to the loader, values retries the
 * load while the ad cache is still loading. Both reach the loader only through the weak data
 * reference.
 */
public final class AdState {
    public final WeakReference data;
    public final WeakHandlerCallback holder;
    public final WeakHandlerCallback values;

    public AdState(BaseAdLoader loader) {
        this.data = new WeakReference(loader);
        this.holder = new WeakHandlerCallback(this, 0);
        this.values = new WeakHandlerCallback(this, 1);
    }
}
