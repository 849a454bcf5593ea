package unnamed;

import java.util.ArrayList;

/**
 * Registered with the application by the first native ad cache (kind 1): when the app's session
 * ends on exit, the cached native ads are destroyed and the cache lists emptied.
 */
public final class LogEvent extends ThreadEventListener {
    public final int kind;

    public LogEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        if (kind != 1) {
            return;
        }
        ArrayList ads;
        synchronized (AdCacheManager.class) {
            ads = new ArrayList(AdCacheManager.cachedAds);
            AdCacheManager.cachedAds.clear();
            AdCacheManager.cachedKeys.clear();
            AdCacheManager.cachedTimes.clear();
        }
        for (Object ad : ads) {
            ((SettingsItem) ad).Destroy();
        }
    }
}
