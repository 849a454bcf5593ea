package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote config: target holds the FirebaseRemoteConfig, closed turns true once
 * AdsUtil.initRemoteConfig has started fetching it.
 */
public final class RemoteConfigHolder {
    public static final EventSink remoteConfig = create();

    private RemoteConfigHolder() {
    }

    private static EventSink create() {
        EventSink holder = new EventSink();
        holder.target = new FirebaseRemoteConfig();
        return holder;
    }
}
