package unnamed;

import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.base.ad.blAdMobContainerView;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

/**
 * Base for banner ad display in Activities. Handles ad loading and destruction.
 */
public abstract class AdController {

	// Ad load state management
	private static final int AD_LOAD_STATE_PENDING = 1;
	private static final int AD_LOAD_STATE_COMPLETE = 2;
	public static volatile int loadState;

	// Cached application ID from manifest
	public static volatile String applicationId;

	// Value passed to ad requests once loading has completed
	public static volatile boolean consent;

	public blAdMobContainerView container;
	public BannerAdLoader adContainer;

	/**
	 * Initiates ad loading for the given owner, making sure only one load runs at a time.
	 *
	 * @param owner The ad owner
	 */
	public static void loadAd(AdOwner owner) {
		BaseApplication unusedApp = BaseApplication.instance;
		BaseApplication baseApp = ActivityProvider.getApplication();

		// Debug builds and manifests without an ID bypass loadState entirely and always request
		// with consent false.
		if (baseApp.isDebugBuild()) {
			sendAdRequest(owner, false);
		} else {
			// No application ID in the manifest metadata
			if (getApplicationId(baseApp) == null) {
				sendAdRequest(owner, false);
			} else {
				// Check if load is already in progress or complete
				synchronized (AdController.class) {
					if (loadState == AD_LOAD_STATE_COMPLETE) {
						sendAdRequest(owner, consent);
						return;
					}
					if (loadState == AD_LOAD_STATE_PENDING) {
						// While a load is pending, this owner goes to a deferred task instead of
						// starting a second load.
						ProtoUtil.dispatchDeferred(new TaskRunner3(4, owner));
						return;
					}
					loadState = AD_LOAD_STATE_PENDING;
				}
				// This runs outside the lock. loadState stays pending here, so later callers are
				// deferred until it is set to complete.
				ProtoUtil.dispatchDeferred(new BillingActionTask(baseApp, owner));
			}
		}
	}

	/**
	 * Retrieves and caches the Google Mobile Ads application ID from AndroidManifest meta-data.
	 *
	 * @param context Application context to query package manager
	 * @return The application ID, or null if not found
	 */
	public static synchronized String getApplicationId(BaseApplication context) {
		// Only a non-null ID counts as cached, so a missing ID is read from the manifest again on
		// every call.
		if (applicationId == null) {
			PackageManager pm = PackageUtils.getPackageManager(context);
			applicationId = null;
			if (pm != null) {
				try {
					BaseBundle metaData = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
					if (metaData != null) {
						applicationId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
					}
				} catch (PackageManager.NameNotFoundException ignored) {
				}
			}
		}
		return applicationId;
	}

	public static void sendAdRequest(AdOwner owner, boolean consent) {
		AdAdapter adapter = new AdAdapter(owner, consent);
		CoroutineLauncher.launch(LogConfig.dispatcher, LogConfig.startMode, 0, new AppTaskCoroutine(adapter, null, 8), 2);
	}

	/**
	 * Destroys this AdController and all associated ad views.
	 */
	public final void destroy() {
		BannerAdLoader adContainer = this.adContainer;
		if (adContainer != null) {
			AdView adView = adContainer.adView;
			if (adView != null) {
				try {
					// The view is detached before destroy(). A throw is swallowed so the custom
					// ad, listener and queue are still cleared.
					ViewGroup parent = adContainer.container;
					if (parent != null) {
						parent.removeView(adView);
					}
					adContainer.adView.destroy();
				} catch (Throwable ignored) {
				}
				// Cleared even when destroy() threw, so a second destroy() skips this view.
				adContainer.adView = null;
			}
			BannerAdAdapter customAd = adContainer.nativeHolder;
			if (customAd != null) {
				try {
					ViewGroup parent = adContainer.container;
					if (parent != null && customAd instanceof View) {
						parent.removeView((View) customAd);
					}
					adContainer.nativeHolder.Destroy();
				} catch (Throwable ignored) {
				}
				adContainer.nativeHolder = null;
			}
			adContainer.container = null;
			adContainer.adUnitIds = null;
			adContainer.queue.queue.clear();
		}
		this.adContainer = null;
		this.container = null;
	}
}
