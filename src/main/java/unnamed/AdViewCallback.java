/*
 * Callbacks through which an ad view component is attached to a container and told of ad events,
 * readiness and destruction.
 */
package unnamed;

import android.view.ViewGroup;

public interface AdViewCallback {
    public void attachTo(ViewGroup container);

    void onAdEvent(int eventType, SettingsItem ad, RequestOptions options);

    void onAdReady(SettingsItem ad);

    void onAdDestroyed();

    boolean isDestroyed();
}
