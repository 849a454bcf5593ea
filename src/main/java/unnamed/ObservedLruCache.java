package unnamed;

import androidx.collection.LruCache;

/**
 * LRU cache that registers a {@link Stoppable} for itself with the current dispatcher, if there is
 * one.
 */
public abstract class ObservedLruCache extends LruCache {

  public ObservedLruCache(int maxSize) {
    super(maxSize);
    StopDispatcher defaultDispatcher = StopDispatcher.DEFAULT;
    // current() is read twice, and the second result is checked again before it is used.
    if (StopDispatchers.current() != null) {
      StopDispatcher dispatcher = StopDispatchers.current();
      if (dispatcher != null) {
        // Each cache instance registers its own Stoppable, which wraps this cache.
        dispatcher.addListener(new Stoppable(this));
      }
    }
  }
}
