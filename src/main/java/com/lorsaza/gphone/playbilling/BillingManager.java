/*
 * Wraps the Play Billing client. The constructor builds a client that accepts pending one-time
 * purchases and posts a setup task; onSetupFinished records whether setup succeeded and drains
 * pendingTasks, handing each task the setup result. Purchase updates come in through
 * onPurchasesUpdated and are checked by RSA signature, by a product entry in purchasesBySignature,
 * by purchase state and by order-id format. Each unacknowledged token gets one posted
 * acknowledgement task. Failed billing results are stored, labelled by request type and logged at
 * a level chosen by response code, but only while a network is connected.
 */
package com.lorsaza.gphone.playbilling;

import com.android.billingclient.api.BillingResult;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.ActivityProvider;
import unnamed.AdBannerController;
import unnamed.AdsUtil;
import unnamed.AppLogger;
import unnamed.Base64Codec;
import unnamed.BaseApplication;
import unnamed.AppStorageUtils;
import unnamed.BillingActionTask;
import unnamed.BillingClientImpl;
import unnamed.BillingHelper;
import unnamed.BillingSetupListener;
import unnamed.BillingTask;
import unnamed.Listener;
import unnamed.MultiTaskHolder;
import unnamed.ProtoUtil;
import unnamed.PurchaseFlowTask;
import unnamed.PurchaseOrder;
import unnamed.QueryPurchasesTask;
import unnamed.ServiceRequest;
import unnamed.ServiceRequestCallback;
import unnamed.ResultUtils;

public final class BillingManager implements PurchasesUpdatedListener {
    public final Context context;
    public final BillingClientImpl billingClient;
    public long lastQueryTime = 0L;
    /**
     * Set lazily to midnight on 1 January 2013 in the default time zone; isValidPurchase compares
     * purchase times against it.
     */
    public static Long minValidTimeMillis;
    /**
     * Base64 form of an X.509-encoded RSA public key; if it is null or empty, verifyPurchases
     * skips every purchase.
     */
    public final String publicKey;
    public final BillingHelper purchaseListener;
    /**
     * Keyed by a purchase's first product id; the value becomes the order id of the PurchaseOrder,
     * and a product with no entry is dropped.
     */
    public final MutableScatterMap<String, String> purchasesBySignature =
            new MutableScatterMap<>();
    public final MutableScatterMap detailsCache =
            new MutableScatterMap<>();
    public boolean purchaseInProgress;
    /**
     * True only when the last setup result had response code 0.
     */
    public boolean setupSuccessful;
    public boolean setupInProgress;
    /**
     * A ConcurrentLinkedQueue, so flushPendingTasks can poll it without an external lock.
     */
    public final ConcurrentLinkedQueue<Listener> pendingTasks;
    /**
     * Holds the last non-success result passed to logBillingResult; any success resets it to null.
     */
    public BillingResult lastBillingResult;
    /**
     * One of the codes 0 to 12 that logBillingResult turns into names.
     */
    public int currentRequestType = 0;
    /**
     * Created on first use; holds tokens that already have an acknowledgement task posted, so a
     * token is never posted twice.
     */
    public MutableScatterSet<String> pendingTokens;
    public MutableScatterSet<String> acknowledgedTokens;

    public BillingManager(Context context, String base64PublicKey,
                          BillingHelper listener) {
        // Only an Application context is kept, so the manager does not keep an Activity alive.
        if (!(context instanceof Application))
            context = context.getApplicationContext();
        this.context = context;
        pendingTasks = new ConcurrentLinkedQueue<>();
        publicKey = base64PublicKey;
        purchaseListener = listener;
        // Play Billing requires enablePendingPurchases before build(); here it covers one-time
        // products.
        PendingPurchasesParams pendingConfig = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(this);
        builder.enablePendingPurchases(pendingConfig);
        billingClient = new BillingClientImpl(context, builder.build());
        // Crashlytics messages are written only after the application has been created.
        if (BaseApplication.isCreated()) {
            AppStorageUtils.logCrashlyticsMessage("IAB: start setup");
        }
        // Setup is posted rather than run inline, so the connection starts from the posted task.
        postTask(new BillingSetupListener(this));
    }

    public final void onSetupFinished(BillingResult billingResult,
                                 boolean startConnectionFinished) {
        // Both branches below only choose a log line; the queued tasks are flushed either way.
        setupInProgress = false;
        // 1: START_CONNECTION
        logBillingResult(billingResult, 1);
        setupSuccessful = billingResult.getResponseCode() == 0;
        // The size is read before the flush so the log shows how many tasks were waiting.
        int taskCount = pendingTasks.size();
        if (startConnectionFinished) {
            if (BaseApplication.isCreated()) {
                AppStorageUtils
                        .logCrashlyticsMessage("IAB: start connection finished" +
                                ", response code: " + AdsUtil.responseCodeName(
                                billingResult.getResponseCode()) + ", ready=" + isReady() +
                                ", pending tasks=" + taskCount);
            }
        } else if (BaseApplication.isCreated()) {
            AppStorageUtils
                    .logCrashlyticsMessage("IAB: pending tasks=" + taskCount);
        }
        // Every queued task gets the same result, success or failure, so each task must check it.
        flushPendingTasks(billingResult);
    }

    public final void postTask(Listener task) {
        // The task is wrapped with kind 0 and posted with a delay of 0 ms.
        BillingActionTask runnable = new BillingActionTask(0,
           this, task);
        ResultUtils.postWithDelay(runnable, 0L);
    }

    public final BillingResult errorResult(Throwable ex) {
        String err = ex.toString();
        // Code 6 is BillingResponseCode.ERROR; the exception's text becomes the debug message.
        return AdsUtil.createResult(context, 6, err);
    }

    /**
     * 订单号与购买时间校验
     */
    public static boolean isValidPurchase(PurchaseOrder order) {
        // Checks run in this order: an empty order id fails, a purchase older than
        // minValidTimeMillis passes, and otherwise the order id must match one of two
        // length-and-hash formats. Any exception gives false.
        try {
            String orderId = order.getOrderId();
            if (TextUtils.isEmpty(orderId))
                return false;
            long purchaseTime = order.purchase.getPurchaseTime();
            if (minValidTimeMillis == null) {
                synchronized (BillingManager.class) {
                    minValidTimeMillis = new GregorianCalendar(
                            2013, Calendar.JANUARY, 1, 0, 0).getTimeInMillis();
                }
            }
            if (purchaseTime < minValidTimeMillis)
                return true;

            // A hyphen in the id raises the expected length in both formats.
            boolean hasHyphen = orderId.indexOf('-') >= 0;

            // The first four characters, lowercased and prefixed, are hashed and compared with a
            // fixed value; a match selects the shorter format.
            if (orderId.length() > 4 && "9FF349F5EFE6F719C1F143B0CAA9C082"
                    .equals(Base64Codec.hash("Context" +
                            orderId.substring(0, 4).toLowerCase(Locale.US)))) {
                // Everything from the last ".." on is ignored. For example, a 20-character id with
                // no hyphen followed by "..0" passes.
                int dividerIndex = orderId.lastIndexOf("..");
                String main = dividerIndex >= 0 ?
                        orderId.substring(0, dividerIndex) : orderId;

                if (hasHyphen ? main.length() == 24 : main.length() == 20)
                    return true;
            } else {
                int dividerIndex = orderId.lastIndexOf("..");
                String main = dividerIndex >= 0 ? orderId.substring(0, dividerIndex) : orderId;

                // This format needs a main part of 41 characters with a hyphen or 37 without, and
                // it must contain a '.'; otherwise execution falls through to false.
                if (hasHyphen ? main.length() == 41 : main.length() == 37) {
                    int dotIndex = main.indexOf('.');
                    if (dotIndex >= 0) {
                        // 获取点号前的内容并拼接 "Context"
                        String firstPart = main.substring(0, dotIndex);
                        String hashTarget = firstPart + "Context";

                        // 计算 hash
                        String generatedHash = Base64Codec.hash(hashTarget);

                        // 比对 hash
                        return "3AE9ACE749584999358B856904F8996E".equals(generatedHash);
                    }
                }
            }

        } catch (Throwable ex) {
            ActivityProvider.logError("", ex);
            return false;
        }

        return false;
    }

    public final void onPurchasesUpdated(BillingResult billingResult,
                                    List<Purchase> purchases) {
        // Any update, success or failure, ends the purchase flow.
        purchaseInProgress = false;
        // 8: PURCHASES_UPDATED
        logBillingResult(billingResult, 8);
        ArrayList<PurchaseOrder> verifiedPurchases;
        if (billingResult.getResponseCode() == 0) {
            // Only response code 0 triggers verification; on failure the listener gets null
            // instead of a list, so handlers must accept null.
            verifiedPurchases = verifyPurchases(purchases);
        } else {
            verifiedPurchases = null;
        }
        purchaseListener.handleResult(billingResult,
                verifiedPurchases);
    }

    public final void executeServiceRequest(BillingClientImpl billingClient,
               ServiceRequestCallback callback, String methodName) {
        try {
            // When this call returns null, the callback is answered at once with a result taken
            // from the client.
            if (BillingClientImpl.覿(new ServiceRequest(billingClient, callback, methodName), 30000L,
                    new BillingTask(8, billingClient, callback),
                    billingClient.轞(), billingClient.鰝()) == null) {
                BillingResult billingResult = billingClient.鷛();
                billingClient.礵(9, billingResult, zzjd.zzy);
                callback.onResult(billingResult, zzbw.zzk());
            }
        } catch (Throwable ex) {
            // An exception becomes an error result (code 6), is logged as QUERY_ORDERS and is
            // handed to the callback with an empty list, so the callback is still answered.
            String err = ex.toString();
            BillingResult billingResult = AdsUtil.createResult(context, 6, err);
            // 6: QUERY_ORDERS
            logBillingResult(billingResult, 6);
            callback.onResult(billingResult, new ArrayList<>());
        }
    }

    public static void logError(Throwable ex) {
        BaseApplication app = ActivityProvider.get();
        // Reports only when isNetworkAvailable returns true.
        if (isNetworkAvailable(app)) {
            ActivityProvider.logError("IAB: err, " + ex, ex);
        }
    }

    public final boolean isReady() {
        try {
            // A null client or any exception counts as not ready; exceptions are also passed to
            // logError.
            BillingClientImpl client = billingClient;
            if (client != null) {
                if (client.釂) {
                    return true;
                } else {
                    return client.驩();
                }
            } else {
                return false;
            }
        } catch (Throwable ex) {
            logError(ex);
            return false;
        }
    }

    public final BillingResult createOkResult() {
        // Code 0 is BillingResponseCode.OK.
        return AdsUtil.createResult(context, 0,
                "okay");
    }

    public final void flushPendingTasks(BillingResult result) {
        // The loop polls until the queue returns null, so tasks added while it runs are also
        // handled; each onChanged runs on the caller's thread.
        while (true) {
            Listener task = pendingTasks.poll();
            if (task == null)
                break;
            task.onChanged(result);
        }
    }

    public final void logBillingResult(BillingResult billingResult,
                                  int requestType) {
        // The request type is stored even on success, so the switch below names the current
        // request.
        currentRequestType = requestType;
        // A success clears lastBillingResult and logs nothing.
        if (AdsUtil.isSuccess(billingResult)) {
            lastBillingResult = null;
            return;
        } else {
            lastBillingResult = billingResult;
        }
        int code = billingResult.getResponseCode();
        String debugMsg = billingResult.getDebugMessage();
        String requestTypeName;
        switch (currentRequestType) {
            case 0 -> requestTypeName = "NOT_SET";
            case 1 -> requestTypeName = "START_CONNECTION";
            case 2 -> requestTypeName = "QUERY_PROD_DETAILS_FINISHED";
            case 3 -> requestTypeName = "QUERY_PURCHASE_HISTORY_OF_PROD_TYPE";
            case 4 -> requestTypeName = "CONSUME_ORDER";
            case 5 -> requestTypeName = "QUERY_PROD_DETAILS";
            case 6 -> requestTypeName = "QUERY_ORDERS";
            case 7 -> requestTypeName = "ACKNOWLEDGE_ORDER";
            case 8 -> requestTypeName = "PURCHASES_UPDATED";
            case 9 -> requestTypeName = "LAUNCH_BILLING_FLOW";
            case 10 -> requestTypeName = "QUERY_ALL_PROD_DETAILS";
            case 11 -> requestTypeName = "QUERY_PURCHASE_HISTORY";
            case 12 -> requestTypeName = "EXECUTE_SERVICE_REQUEST";
            default -> requestTypeName = "UNKNOWN(" + currentRequestType + ")";
        }
        String err = "billing result is " +
                AdsUtil.responseCodeName(code) +
                "(" + debugMsg + "), " +
                "from " + requestTypeName;

        IllegalStateException ex = new IllegalStateException(err);
        BaseApplication app = ActivityProvider.get();
        // While offline nothing is logged, though lastBillingResult is already set.
        if (!isNetworkAvailable(app))
            return;
        String logMsg = "IAB: err, " + ex;
        // Codes follow BillingResponseCode: 12 NETWORK_ERROR, 2 SERVICE_UNAVAILABLE, 3
        // BILLING_UNAVAILABLE, 6 ERROR, -1 SERVICE_DISCONNECTED, 1 USER_CANCELED, 7
        // ITEM_ALREADY_OWNED.
        switch (code) {
            case 12 -> {
                // A network error during START_CONNECTION goes through AppLogger.logException; in
                // other requests it is reported through ActivityProvider.logError.
                if (currentRequestType == 1) {
                    AppLogger.logException(app, logMsg, ex, true);
                } else {
                    _SendExceptionLogToServer_NETWORK_ERROR(app, err, logMsg);
                }
            }
            case 2 -> {
                // SERVICE_UNAVAILABLE is reported only outside START_CONNECTION and when the debug
                // message has no "Timeout"; otherwise it is logged through AppLogger.
                if (currentRequestType != 1 &&
                        !debugMsg.contains("Timeout")) {
                    _SendExceptionLogToServer_SERVICE_UNAVAILABLE(err, logMsg);
                } else {
                    AppLogger.logException(app, logMsg, ex, true);
                }
            }
            case 3 -> AppLogger.log(app, logMsg);
            case 6 ->
                    _SendExceptionLogToServer_ERROR(err, logMsg);
            // Disconnections, user cancels and already-owned items log only the plain message.
            case -1, 1, 7 -> AppLogger.log(app, err);
            default -> _SendExceptionLogToServer_OTHERS(err, logMsg);
        }
    }

    /**
     * All four report helpers wrap the message in an IllegalStateException created inside the
     * helper, so its stack trace names the error category.
     */
    private static void _SendExceptionLogToServer_NETWORK_ERROR(Context context, String str, String msg) {
        IllegalStateException ex = new IllegalStateException(str);
        ActivityProvider.logError(msg, ex);
    }

    /**
     * Returns true when the connectivity service is missing or throws, so logging still happens
     * when the network state cannot be read.
     */
    public static boolean isNetworkAvailable(BaseApplication context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    return true;
                }
                return false;
            }
            throw new Exception("ConnectivityManager is null");
        } catch (Throwable ex) {
            try {
                throw new Exception(ex);
            } catch (Exception e) {
            }
        }
        return true;
    }

    private static void _SendExceptionLogToServer_OTHERS(String str, String msg) {
        IllegalStateException ex = new IllegalStateException(str);
        ActivityProvider.logError(msg, ex);
    }

    private static void _SendExceptionLogToServer_ERROR(String str, String msg) {
        IllegalStateException ex = new IllegalStateException(str);
        ActivityProvider.logError(msg, ex);
    }

    private static void _SendExceptionLogToServer_SERVICE_UNAVAILABLE(String str, String msg) {
        IllegalStateException ex = new IllegalStateException(str);
        ActivityProvider.logError(msg, ex);
    }

    public final ArrayList<PurchaseOrder>
            verifyPurchases(List<Purchase> purchases) {
        // A failure at any check skips that purchase and leaves the rest of the list untouched.
        // The checks run in order: null purchase, empty data, key or signature, key parsing,
        // signature decoding, SHA1withRSA over the original JSON, product entry and state, then
        // order-id validation.
        ArrayList<PurchaseOrder> result = new ArrayList<>();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase == null)
                    continue;
                String signatureData = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                if (TextUtils.isEmpty(signatureData) || TextUtils.isEmpty(publicKey) ||
                        TextUtils.isEmpty(signature)) {
                    continue;
                }
                PublicKey key;
                try {
                    // The key is decoded and parsed again for every purchase.
                    byte[] keyBytes = Base64Codec.decode(publicKey);
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    key = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
                } catch (Throwable ex) {
                    ActivityProvider.logError("", ex);
                    key = null;
                }
                if (key == null)
                    continue;
                byte[] signatureBytes;
                try {
                    signatureBytes = Base64Codec.decode(signature);
                } catch (Throwable ex) {
                    ActivityProvider.logError("", ex);
                    continue;
                }
                try {
                    Signature sig = Signature.getInstance("SHA1withRSA");
                    sig.initVerify(key);
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    sig.update(signatureData.getBytes());
                    if (!sig.verify(signatureBytes))
                        continue;
                } catch (Throwable ex) {
                    ActivityProvider.logError("Base64 decoding failed", ex);
                    continue;
                }
                // Only purchases whose first product id has an entry in purchasesBySignature, and
                // whose getPurchaseState() returns 1, are considered further.
                String sku = AdsUtil.getFirstProductId(purchase);
                String orderId = purchasesBySignature.get(sku);
                // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases (state 2) are
                // neither acknowledged nor returned.
                if (orderId != null && purchase.getPurchaseState() == 1)
                {
                    PurchaseOrder order = new PurchaseOrder(orderId, purchase);
                    // Only a purchase that is not yet acknowledged posts an acknowledgement.
                    if (!purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        // A null token is stored as "nil", so all null tokens share one entry in
                        // pendingTokens.
                        if (purchaseToken == null)
                            purchaseToken = "nil";
                        if (pendingTokens == null) {
                            pendingTokens = new MutableScatterSet<>();
                        }
                        // 已在处理队列中的 token 不再重复提交
                        if (!pendingTokens.contains(purchaseToken)) {
                            pendingTokens.add(purchaseToken);
                            PurchaseFlowTask ackTask = new PurchaseFlowTask(this,
                                    purchaseToken, order, 1);
                            // The acknowledgement is queued through postTask, not run here.
                            postTask(ackTask);
                        }
                    }
                    // Acknowledgement is posted before this check, so a purchase that fails
                    // isValidPurchase is still acknowledged but not returned.
                    if (isValidPurchase(order)) {
                        result.add(order);
                    }
                }
            }
        }
        return result;
    }

    public final void queryPurchases(LinkedList<Object> params,
            ArrayList<PurchaseOrder> purchasesResult,
            MultiTaskHolder holder) {

        // params must start with the product type, then a List<String>; both are removed, and the
        // rest of the list goes to the callback. A shorter list throws IndexOutOfBoundsException,
        // and a wrong type throws ClassCastException.
        String productType = (String)params.remove(0);
        @SuppressWarnings("unchecked")
        List<String> purchasePropTokens = (List<String>)params.remove(0);
        AdBannerController callback = new AdBannerController(this,
                purchasesResult,
                params, holder);
        QueryPurchasesTask task = new QueryPurchasesTask(this,
                purchasePropTokens, productType, callback);
        // The query runs from the posted task; its results come back through the
        // AdBannerController callback together with purchasesResult and holder.
        postTask(task);
    }
}
