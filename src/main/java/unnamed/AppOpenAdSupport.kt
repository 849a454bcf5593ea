package unnamed

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * Hears whether an app open ad is, or will be, ready.
 */
fun interface AdLoadCallback {
    fun onResult(loaded: Boolean)
}

/**
 * Starts the ads SDK once, for the app open ads that need no other ad owner.
 */
object AdSdkInitializer {
    @JvmStatic
    fun ensureInitialized() {
        AdController.loadAd(AdOwner { })
    }
}

/**
 * Requests one app open ad for the manager and tells the callback whether it came.
 */
class AppOpenAdLoadTask(
    private val context: Context,
    private val callback: AdLoadCallback,
    private val manager: AppOpenAdManager
) : Runnable, com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback<AppOpenAd> {

    override fun run() {
        manager.isLoading = true
        manager.requestTime = System.currentTimeMillis()
        AppOpenAd.load(AdRequest.Builder(manager.adUnitId).build(), this)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.ad = ad
        manager.loadTime = System.currentTimeMillis()
        manager.isLoading = false
        manager.requestTime = 0
        callback.onResult(true)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.isLoading = false
        manager.requestTime = 0
        manager.lastFailTime = System.currentTimeMillis()
        callback.onResult(false)
    }
}
