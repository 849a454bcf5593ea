package unnamed;

import androidx.collection.LruCache;

/**
 * LRU cache that registers a {@link Stoppable} for itself with the current dispatcher, if there is
 * one.
 */
public abstract class ObservedLruCache extends LruCache {

  public ObservedLruCache(int maxSize) {
    super(maxSize);
    BaseApplication defaultDispatcher = BaseApplication.instance;
    // current() is read twice, and the second result is checked again before it is used.
    if (BaseApplication.getInstance() != null) {
      BaseApplication dispatcher = BaseApplication.getInstance();
      if (dispatcher != null) {
        // Each cache instance registers its own Stoppable, which wraps this cache.
        dispatcher.addListener(new Stoppable(this));
      }
    }
  }
}
