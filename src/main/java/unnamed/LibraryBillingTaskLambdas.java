/*
 * Billing library lambdas that R8 merged into TaskHandler and that no app code creates: the billing
 * client's reconnect step (kind 6) and its billing-override service call (other kinds). They read
 * the billing client's internals (its service connection, error reporting and retry queue) and the
 * private Binder transaction of the served billing 8.3.0, so the build leaves this file out; the
 * served billing library does this work itself.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.play_billing.zzau;
import com.google.android.gms.internal.play_billing.zzaw;
import com.google.android.gms.internal.play_billing.zzay;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;

public final class LibraryBillingTaskLambdas implements zzr {

    public final int kind;
    public Object payload;
    public int count;

    public LibraryBillingTaskLambdas(Object payload, int count, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.count = count;
    }

    /**
     * Returns a label naming the call, after starting it; results reach callback.
     */
    @Override
    public String 籩(zzp callback) {
        switch (kind) {
            // Reconnect: count is passed as the retry code, and the callback is wrapped together
            // with the client in the queued retry task.
            case 6: {
                BillingServiceClient client = (BillingServiceClient)payload;
                int code = count;
                client.enqueueRetry(new AppStatsTracker(client, callback), code);
                return "reconnectIfNeeded";
            }
            default: {
                BillingOverrideClient client = (BillingOverrideClient)payload;
                int operation = count;
                // Any exception here, including the RuntimeException for a missing service, ends
                // in the catch below, which reports error 28 and calls the callback with 0 instead
                // of sending anything.
                try {
                    zzay service = client.service;
                    if (service == null) {
                        throw new RuntimeException();
                    }
                    String packageName = client.context.getPackageName();
                    String operationName;
                    // Maps the operation number to its name, for example 2 to LAUNCH_BILLING_FLOW
                    // and 6 to START_CONNECTION; every other number, such as 1 or 7, gives
                    // QUERY_PRODUCT_DETAILS_ASYNC.
                    if (operation != 2) {
                        if (operation != 3) {
                            if (operation != 4) {
                                if (operation != 5) {
                                    if (operation != 6) {
                                        operationName = "QUERY_PRODUCT_DETAILS_ASYNC";
                                    } else {
                                        operationName = "START_CONNECTION";
                                    }
                                } else {
                                    operationName = "IS_FEATURE_SUPPORTED";
                                }
                            } else {
                                operationName = "CONSUME_ASYNC";
                            }
                        } else {
                            operationName = "ACKNOWLEDGE_PURCHASE";
                        }
                    } else {
                        operationName = "LAUNCH_BILLING_FLOW";
                    }
                    // The reply comes back through this binder stub, which wraps callback, since
                    // the transaction itself has no reply parcel.
                    BillingOverrideCallbackStub responseCallback = new BillingOverrideCallbackStub(callback);
                    Parcel parcel = ((zzaw) service).讌();
                    parcel.writeString(packageName);
                    parcel.writeString(operationName);
                    int flag = zzau.case_;
                    parcel.writeStrongBinder(responseCallback);
                    // FLAG_ONEWAY makes transact return without waiting for the remote side; the
                    // finally recycles the parcel even when transact throws.
                    try {
                        ((zzaw) service).讂.transact(1, parcel, (Parcel) null, IBinder.FLAG_ONEWAY);
                    } finally {
                        parcel.recycle();
                    }
                } catch (Exception exception) {
                    zzjd errorCode = zzjd.zzaQ;
                    int errorCodeInt = 28;
                    ErrorSource errorSource = ErrorSource.DEFAULT;
                    // The error is reported before the callback is told, so the report is made
                    // even if the callback throws.
                    client.reportError(errorCodeInt, errorSource, errorCode);
                    zzc.zzo("BillingClientTesting", "");
                    callback.zzb(0);
                }
                return "billingOverrideService.getBillingOverride";
            }
        }
    }
}
