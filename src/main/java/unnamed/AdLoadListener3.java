/*
 * Receives an ad load's outcome: failure with its error, or success.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface AdLoadListener3 {
    void onAdFailedToLoad2(LoadAdError loadAdError);

    void onAdLoaded2();
}
