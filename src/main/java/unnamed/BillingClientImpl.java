package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's handle on Play Billing: the client that BillingManager builds, the connection state
 * the app's billing code reads under lock, and the executor its service requests run on. The
 * in-app billing service itself is only ever bound by the client, so service stays null here.
 */
public class BillingClientImpl {
    public final Context context;
    public final BillingClient client;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new BillingThreadFactory(this));
    /**
     * BillingClient.ConnectionState: 0 disconnected, 1 connecting, 2 connected, 3 closed.
     */
    public int state;
    public boolean 釂;
    public zzap service;
    public BillingClientStateListener callback;
    public BillingResult lastResult = BillingResults.serviceDisconnected;
    public final PurchasesListenerHolder 轝 = new PurchasesListenerHolder();

    public BillingClientImpl(Context context, BillingClient client) {
        this.context = context;
        this.client = client;
    }

    /**
     * Connects to the billing service; the listener hears the outcome on the main thread.
     */
    public final void startConnection(BillingClientStateListener listener) {
        synchronized (lock) {
            state = 1;
        }
        callback = listener;
        client.startConnection(new ConnectionListener(this));
    }

    public final boolean 驩() {
        return client.isReady();
    }

    public final void setConnectionState(int newState) {
        synchronized (lock) {
            state = newState;
        }
    }

    /**
     * The result of the last connection attempt, or SERVICE_DISCONNECTED before any.
     */
    public final BillingResult 鷛() {
        return lastResult;
    }

    public final Handler 轞() {
        return handler;
    }

    public final ExecutorService 鰝() {
        return executor;
    }

    /**
     * Records a failed request: code is the request kind, reason why the service was not asked.
     */
    public final void 礵(int code, BillingResult result, zzjd reason) {
        lastResult = result;
        AppLogger.log(context, "billing request " + code + " failed: " + result + " (" + reason + ")");
    }

    /**
     * Runs callable on executor. If it has not finished after timeoutMs, it is cancelled and
     * onTimeout runs on handler. Returns null when the executor refuses the task.
     */
    public static Future 覿(Callable callable, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        final Future future;
        try {
            future = executor.submit(callable);
        } catch (Exception e) {
            return null;
        }
        handler.postDelayed(new BillingTask(6, onTimeout, future), timeoutMs);
        return future;
    }

    /**
     * Passes the connection outcome on to the app's listener and keeps the state in step.
     */
    public static final class ConnectionListener implements BillingClientStateListener {
        public final BillingClientImpl owner;

        public ConnectionListener(BillingClientImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            owner.lastResult = result;
            owner.釂 = result.getResponseCode() == 0;
            owner.setConnectionState(owner.釂 ? 2 : 0);
            owner.callback.onBillingSetupFinished(result);
        }

        @Override
        public void onBillingServiceDisconnected() {
            owner.釂 = false;
            owner.setConnectionState(0);
            owner.callback.onBillingServiceDisconnected();
        }
    }
}
