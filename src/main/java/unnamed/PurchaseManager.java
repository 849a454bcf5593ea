/*
 * Wraps a BillingManager and two product maps. The constructor builds the manager from a
 * Base64Codec-decoded string, a resource string and a BillingHelper. queryPurchases posts a
 * BillingQueryTask to the manager. Product reads lock the map they use: getProduct answers only
 * once ready is true, and getProducts returns local products only when premium is true, otherwise
 * a shared list from SharedConstants.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.content.Context;

import androidx.collection.MutableScatterMap;

import com.android.billingclient.api.ProductDetails;
import com.lorsaza.gphone.app2sd.wnd.WeakLicWndListener;
import com.lorsaza.gphone.playbilling.BillingManager;

import java.util.ArrayList;

/**
 * Holds billing state and the shared instance in instance, which getInstance reads. Each
 * construction also registers lifecycle callbacks on the application.
 */
public final class PurchaseManager {
    public boolean ready;
    public boolean premium;
    public final BillingManager billingManager;
    public static volatile PurchaseManager instance;
    public static BillingResult lastBillingResult;
    public WeakLicWndListener wndSettings;
    public final MutableScatterMap products;
    public final MutableScatterMap productMap;

    /**
     * Callers must handle null. If instance is unset, this waits through AppUtils3.pollCondition before
     * giving up.
     */
    public static PurchaseManager getInstance() {
        if (null == instance) {
            AppUtils3.pollCondition(50L, new StateCheckFunction(0), 4);
            // The check is repeated after polling. instance is volatile, so a value set on another
            // thread during the wait is seen here.
            if (null == instance) {
                AppLogger.warn(ActivityProvider.getContext(), "instance is still null after 2s, check if InitWhenAppCreated() is called!");
                return null;
            }
        }

        return instance;
    }

    public PurchaseManager(Context ctx, final BillingHelper listener) {
        products = new MutableScatterMap<>();
        productMap = new MutableScatterMap<>();
        // This helper holds both this manager and the caller's listener, and it is handed to
        // BillingManager as its third argument.
        final BillingHelper helper = new BillingHelper(3, this, listener);
        billingManager = new BillingManager(ctx, Base64Codec.decode("JAIeBGh1CAVxckkRN3IHWg8IJ2d1aRdzYAwRKnohKgkwM252XxNxZEE1AX1QDjw0JQ5uTy8FVEw-KV0xPDpvTQpBbBt9cV45Lw9RKh4xNG9tEwN0ZlUuMA8kIXMaBWcDASMHGVc4IAkXBAV2WmBAbRZlQFtuDldTPAApKl1RYBpxRUEzAFgRMzsOCWJdSDsGERcsCxAdLQMqMn9ZCG1mE30RVkwwBH0RM2hRUDdrRxMlCAxRPgBpNRx-S3B9W0liXV0SPQNgUX1OWnBcU1NhD3c0IA8YM2R2",
                ctx.getString(2131886459)), helper);
        BaseApplication app = BaseApplication.instance;
        ActivityProvider.getApp().registerActivityLifecycleCallbacks(new PurchaseLifecycleCallbacks(this, listener));
    }

    public final void queryPurchases(final ListCallback callback) {
        if (null == billingManager) {
            return;
        }
        // CacheHolder pairs this manager with the caller's callback for the posted query.
        final CacheHolder cb = new CacheHolder(this, callback);
        billingManager.postTask(new BillingQueryTask(billingManager, cb));
    }

    public final boolean isReady() { return null != billingManager && billingManager.isReady(); }

    /**
     * Returns null while ready is false. ready is read under the productMap lock.
     */
    public final ProductDetails getProduct(String productId) {
        synchronized (productMap) {
            if (!ready)
                return null;

            return (ProductDetails) productMap.get(productId);
        }
    }

    public final ArrayList getProducts() {
        // The lock covers both the premium check and the copy of the map values, so the returned
        // list is a snapshot. The shared fallback runs after the lock is released.
        synchronized (products) {
            if (premium)
                return new ArrayList(products.asMap().values());
        }
        return SharedConstants.shared.getSharedProducts();
    }
}
