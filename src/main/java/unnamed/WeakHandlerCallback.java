/*
 * Handler callback that forwards work to a BaseAdLoader held weakly in the AdState's data, and
 * does nothing once that loader is gone or the argument is null. Kind 0 passes a loaded item to
 * onAdLoaded. Other kinds take a TimedKey: for placement 5 the ad is loaded, unless the ad unit id
 * is unregistered while the cache is loading, in which case the callback reposts itself after 1000
 * ms.
 */
package unnamed;

import androidx.core.os.HandlerCompat;

import java.lang.ref.WeakReference;

public final class WeakHandlerCallback
extends Callback {
	public final int kind;
	public final AdState holder;
	public WeakHandlerCallback(AdState holder, int kind) {
		super();
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final void handle(Object o){
		switch (kind) {
			case 0:
				SettingsItem item = (SettingsItem) o;
				BaseAdLoader loader = (BaseAdLoader)((WeakReference) holder.data).get();
				if (loader != null && item != null) {
					loader.onAdLoaded(item);
				}
				return;
			default:
				TimedKey key = (TimedKey) o;
				AdState holderRef = holder;
				BaseAdLoader ghostLoader = (BaseAdLoader) ((WeakReference) holderRef.data).get();
				if (ghostLoader != null && key != null) {
					int placement = key.kind;
					long requestId = key.timestamp;
					// Only placement 5 is acted on; keys with any other kind are dropped.
					if (placement == 5) {
						AdCacheManager cache = ghostLoader.getHelper();
						String candidate = ghostLoader.getAdUnitId(ghostLoader.appContext, ghostLoader.contextClass, placement);
						if (!BaseAdLoader.isRegisteredKey(candidate)) {
							boolean busy;
							synchronized (cache) {
								// loading is read under the cache's own lock.
								busy = cache.loading;
							}
							if (busy) {
								FlagHolder2 signal = FlagHolder2.ENABLED;
								// holder.values must hold this callback type. Its pending posts
								// are removed and it is reposted with a new key carrying the same
								// placement and request id, so the check repeats later.
								WeakHandlerCallback callback = (WeakHandlerCallback) holderRef.values;
								signal.removeCallbacks2(callback);
								TimedKey token = new TimedKey(placement, requestId);
								HandlerCompat.postDelayed(signal.getHandler(), callback, token, 1000L);
								return;
							}
						}
						ghostLoader.loadAd(placement, true);
					}
				}
				return;
		}
	}
}
