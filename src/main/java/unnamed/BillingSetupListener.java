/*
 * Handles the billing client's setup-finished result for a BillingManager. When the application
 * has been created, it logs the response code name, readiness and pending task count to
 * Crashlytics. A successful result asks the purchase store to query purchases; otherwise the
 * signature check runs on the application held by the nested helper.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.lorsaza.gphone.app2sd.free.MainApp;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.playbilling.BillingManager;

public final class BillingSetupListener implements Listener {
    public final BillingManager manager;

    public BillingSetupListener(BillingManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onChanged(final BillingResult result) {
        BillingManager b = manager;
        // Counted before logging, so the message shows the queue as it was when setup finished.
        int pendingTaskCount = b.pendingTasks.size();
        if (BaseApplication.isCreated()) {
            final BaseApplication app = ActivityProvider.getApplication();
            String msg = "IAB: setup finished, response code: " + AdsUtil.responseCodeName(result.getResponseCode())
                    + ", ready=" + b.isReady() + ", pending tasks=" + pendingTaskCount;
            ((MainApp) app).getClass();
            AppStorageUtils.logCrashlyticsMessage(msg);
        }
        BillingHelper b2 = b.purchaseListener;
        b2.getClass();
        // TaggedHandler code 5 receives the setup result along with the helper.
        if (AdsUtil.isSuccess(result)) {
            ((PurchaseManager) b2.store).queryPurchases(new TaggedHandler(5, b2, result));
        } else {
            LicWnd.checkSignature((BaseApplication2) ((BillingHelper) b2.value).store);
        }
    }
}
