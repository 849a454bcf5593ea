/*
 * A long-press handler. When a cache manager exists and the recorded touch point lies within the
 * host's bounds, it marks the manager as loading, cancels the host's load and consumes the event.
 */
package unnamed;

import android.view.View;

public final class LongPressListener implements View.OnLongClickListener {

  public final AdLoadListener host;

  public LongPressListener(AdLoadListener host) {
    this.host = host;
  }

  @Override
  public final boolean onLongClick(View view) {
    AdLoadListener adLoadListener = this.host;
    AdCacheManager cacheManager = adLoadListener.cacheManager;
    if (cacheManager == null
        || !adLoadListener.bounds.contains((int) adLoadListener.touchX, (int) adLoadListener.touchY)) return false;
    cacheManager.loading = true;
    cacheManager.cancelLoad(adLoadListener);
    return true;
  }
}
