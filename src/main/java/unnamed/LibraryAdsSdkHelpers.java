package unnamed;

import dramerex.cn0;
import dramerex.hm;
import dramerex.nw2;
import dramerex.pr0;

import com.google.gson.JsonObject;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Two helpers of the release build's Ads SDK copy that R8 had merged into AppUtils3
 * (configureThreadPool) and AndroidUtils (addNumberProperty); no app code calls them. Left out of
 * the build: they read the SDK's flag store and its Duration copy (AdsConfig), which are not in the
 * tree (the Ads SDK gets stand-ins only).
 */
public final class LibraryAdsSdkHelpers {
    public static void configureThreadPool(ThreadPoolExecutor executor, int newSize, cn0 config) {
        ApiLevelHelper encoder = AdsConfig.defaults;
        // The keep-alive comes from the "gad:thread_keep_alive_time" setting, with a fallback
        // built from 10 seconds.
        long keepAliveMs = AdsConfig.parseDuration(((AdsConfig) config.a(
                "gad:thread_keep_alive_time", Base64Codec.of(10, TimeUnits.SECONDS), hm.j)).threadKeepAlive);
        executor.setKeepAliveTime(keepAliveMs, TimeUnit.MILLISECONDS);

        // Core size must never exceed maximum size while the two change. When growing, the maximum
        // is raised first; when shrinking, the core is lowered first.
        if (newSize > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(newSize);
            executor.setCorePoolSize(newSize);
        } else {
            executor.setCorePoolSize(newSize);
            executor.setMaximumPoolSize(newSize);
        }
    }

  public static final void addNumberProperty(JsonObject parent,
                           pr0 value,
                           nw2 property) {
    // The number is stored as a JSON string, not as a JSON number.
    String numberString = String.valueOf(value.getNumber());
    parent.addProperty(AdsConfig.keyFor(property.a), numberString);
  }
}
