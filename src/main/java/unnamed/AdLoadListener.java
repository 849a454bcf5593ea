package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * Callback interface for advertisement loading.
 */
public interface AdLoadListener {
    /**
     * Called when an advertisement is successfully loaded.
     * @param ad The loaded advertisement.
     */
    void onAdLoaded(SettingsItem ad);

    /**
     * Called when an advertisement fails to load.
     * @param error The error that occurred during ad loading.
     */
    void onAdFailedToLoad(LoadAdError error);
}
