/*
 * Runs one of several deferred actions chosen by kind, using two untyped slots, first and second,
 * whose types depend on the kind. Kind 0 connects a BillingManager, or queues a listener until it
 * is ready. Kind 1 reports a refused purchase to a license listener, and kind 2 initializes the
 * mobile ads SDK, falling back to an ad request with consent cleared if that fails. Kind 3 posts a
 * value to live data, and any other kind asks a BillingHelper for signature bytes. execute casts
 * without checks, so callers must pair each kind with the matching object types.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.os.Bundle;

import com.lorsaza.gphone.app2sd.free.MainApp;
import com.lorsaza.gphone.app2sd.wnd.WeakLicWndListener;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;

public final class BillingActionTask extends AbstractFieldSet {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind to 2 and stores the owner in first and the application in second, which matches
     * the casts in the ads initialization branch.
     */
    public BillingActionTask(BaseApplication app, AdOwner owner) {
        this.kind = 2;
        this.second = app;
        this.first = owner;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                BillingManager manager = (BillingManager) this.first;
                Listener listener = (Listener) this.second;
                // When the manager is not both set up and ready, the listener is queued in
                // pendingTasks and a connection may be started; otherwise the branch after this
                // block answers at once.
                if (!manager.setupSuccessful || !manager.isReady()) {
                    manager.pendingTasks.add(listener);
                    // While a setup is in progress, this call continues only if the client exists
                    // and its state is 0 under its lock; otherwise the queued listener is left for
                    // the running setup to flush.
                    if (manager.setupInProgress) {
                        BillingClientImpl client = manager.billingClient;
                        boolean canProceed = true;
                        if (client != null) {
                            synchronized (client.lock) {
                                if (client.state != 0) {
                                    canProceed = false;
                                }
                            }
                            if (!canProceed) {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    BillingClientImpl billingClient = manager.billingClient;
                    // A missing client fails every queued task, this listener included, with code
                    // 5 instead of connecting.
                    if (billingClient == null) {
                        BillingResult err = AdsUtil.createResult(manager.context, 5, "billing client is null");
                        manager.logBillingResult(err, 1);
                        manager.flushPendingTasks(err);
                        return;
                    }
                    // Readiness is checked again here, and if it now holds, setup is finished with
                    // an OK result instead of reconnecting.
                    if (manager.setupSuccessful && manager.isReady()) {
                        if (BaseApplication.isCreated()) {
                            BaseApplication instance = ActivityProvider.getApplication();
                            StringBuilder sb = new StringBuilder();
                            sb.append("IAB: srvc connected and ready, don't start connection");
                            String msg = sb.toString();
                            ((MainApp) instance).getClass();
                            AppStorageUtils.logCrashlyticsMessage(msg);
                        }
                        manager.onSetupFinished(manager.createOkResult(), false);
                        return;
                    }
                    // Another connection attempt already owns the queue, so this call returns,
                    // logging only when the application exists.
                    if (manager.setupInProgress) {
                        if (BaseApplication.isCreated()) {
                            BaseApplication instance2 = ActivityProvider.getApplication();
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("IAB: srvc connecting, ignore the start connection request");
                            String msg2 = sb2.toString();
                            ((MainApp) instance2).getClass();
                            AppStorageUtils.logCrashlyticsMessage(msg2);
                            return;
                        }
                        return;
                    }
                    // The pending count is captured for the log line before setupInProgress is
                    // raised.
                    int size = manager.pendingTasks.size();
                    if (BaseApplication.isCreated()) {
                        BaseApplication instance3 = ActivityProvider.getApplication();
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("IAB: start connection, ready=");
                        sb3.append(manager.isReady());
                        sb3.append(", pending tasks=");
                        sb3.append(size);
                        String msg3 = sb3.toString();
                        ((MainApp) instance3).getClass();
                        AppStorageUtils.logCrashlyticsMessage(msg3);
                    }
                    // Raised before launching, so that overlapping calls reach the in-progress
                    // return above instead of starting a second connection.
                    manager.setupInProgress = true;
                    long lastQueryTime = manager.lastQueryTime;
                    MultiTaskHolder onError = new MultiTaskHolder(3, manager);
                    TaggedHandler onSuccess = new TaggedHandler(4, manager);
                    // Starts the connection on the immediate main dispatcher, passing
                    // lastQueryTime and the error and success handlers tagged 3 and 4, both bound
                    // to the manager.
                    CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.mainImmediateContext, 0, new AppSyncTask(lastQueryTime, onSuccess, billingClient, onError, null), 2);
                    return;
                }
                // On the ready path, the result is OK, or code 5 when the client is null. Earlier
                // queued tasks are flushed, and then this listener is notified directly without
                // being queued.
                BillingResult result = manager.billingClient == null ? AdsUtil.createResult(manager.context, 5, "billing client is null") : manager.createOkResult();
                manager.logBillingResult(result, 12);
                manager.flushPendingTasks(result);
                listener.onChanged(result);
                return;
            }
            case 1: {
                WeakLicWndListener listener2 = (WeakLicWndListener) this.second;
                BaseApplication instance4 = BaseApplication.instance;
                BaseApplication app = ActivityProvider.getApplication();
                PurchaseManager purchaseManager = (PurchaseManager) this.first;
                purchaseManager.billingManager.getClass();
                // Always answers with code 6 and no purchase, telling the listener that the
                // previous purchase flow has not finished.
                BillingResult result2 = AdsUtil.createResult(app, 6, "last start purchase flow is not finished");
                listener2.onLicenseResult(result2, null);
                return;
            }
            case 2: {
                try {
                    BaseApplication app2 = (BaseApplication) this.second;
                    String appId = AdController.getApplicationId(app2);
                    // getClass on a null id throws, which sends a missing application id into the
                    // catch below.
                    appId.getClass();
                    Bundle extras = new Bundle();
                    RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
                    MobileAds.initialize((BaseApplication) this.second, new InitializationConfig(appId, requestConfiguration, extras), new AdapterInitListener((AdOwner) this.first));
                    return;
                } catch (Throwable t) {
                    // Any failure during initialization clears consent and sets loadState to 2
                    // under the AdController class lock, then requests an ad with the cleared
                    // consent.
                    synchronized (AdController.class) {
                        AdController.consent = false;
                        AdController.loadState = 2;
                    }
                    AdController.sendAdRequest((AdOwner) this.first, AdController.consent);
                    return;
                }
            }
            case 3: {
                ((ObserverTrackingLiveData) this.first).setValue(this.second);
                return;
            }
            default: {
                ((BillingHelper) this.first).getSignatureBytes((BaseApplication) this.second);
                return;
            }
        }
    }

    /**
     * General constructor, in which the caller picks kind and must supply first and second of the
     * types that kind's branch casts to.
     */
    public BillingActionTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
