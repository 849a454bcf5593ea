package unnamed;

import android.content.ComponentCallbacks2;

import androidx.collection.LruCache;

/**
 * Trims one cache when the app is asked to free memory (BaseApplication.onTrimMemory): once the
 * app's screens are hidden the cache is emptied, while they show it keeps its newer half.
 */
public final class Stoppable extends ThreadEventListener {
    public final LruCache cache;

    public Stoppable(LruCache cache) {
        this.cache = cache;
    }

    @Override
    public void onProgress(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            cache.evictAll();
        } else {
            cache.trimToSize(cache.maxSize() / 2);
        }
    }
}
