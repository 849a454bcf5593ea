/*
 * Holds one CacheSizeObserver built from the context with true and null, plus a shared initialized
 * flag that starts false.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLoaderHolder {
    public final CacheSizeObserver adLoader;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public AdLoaderHolder(Context context) {
        this.adLoader = new CacheSizeObserver(context, true, null);
    }
}
