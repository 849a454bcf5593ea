/*
 * Runs one of three jobs chosen by taskType, casting payload to the type that job needs. Type 0
 * decodes a byte stream, type 1 wraps an OutcomeSource in an Outcome, and any other value runs
 * billing setup. Setup reads the client's connection state and service under client.lock. It then
 * probes the service for the highest subscription and in-app API versions, counting down from 27
 * to 3, and stores the resulting support flags on the client. Unless the state is 3, it reports
 * one result through callback.onResult and returns null.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzas;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzfq;
import com.google.android.gms.internal.play_billing.zzja;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzjf;
import com.google.android.gms.internal.play_billing.zzkn;
import com.google.android.gms.internal.play_billing.zzks;
import com.google.android.gms.internal.play_billing.zzku;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

public final class SubscriptionSupportTask implements Callable {
    public final Object payload;
    public final int taskType;

    public SubscriptionSupportTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        // A payload that does not match the chosen job's type throws ClassCastException.
        switch (this.taskType) {
            case 0:
                return StreamDecoder.decode((ByteArrayInputStream) this.payload, null);
            case 1:
                return new Outcome((OutcomeSource) this.payload);
            default: {
                BillingSetupCallback callback = (BillingSetupCallback) this.payload;
                BillingClientCore client = callback.client;
                boolean connecting;
                // When the state is 3 the task returns at once without calling the callback. The
                // state-1 test is kept as connecting, which is passed to each logResult call and
                // chooses which event is logged on success.
                synchronized (client.lock) {
                    if (client.connectionState == 3) {
                        return null;
                    }
                    connecting = client.connectionState == 1;
                }
                Bundle bundle;
                if (!TextUtils.isEmpty(null)) {
                    bundle = new Bundle();
                    bundle.putString("accountName", null);
                    zzc.zzc(bundle, client.libraryVersion, client.sessionId, client.sessionStartTime);
                } else {
                    bundle = null;
                }
                zzjd reason = zzjd.zza;
                zzap service;
                // The service is copied under the lock so the rest of the probe uses one reference
                // even if client.service changes; the lock is not held during the remote calls.
                synchronized (client.lock) {
                    service = client.service;
                }
                // With no service, the state drops to 0, the failure is recorded with the current
                // attempt count and the callback receives serviceDisconnected.
                if (service == null) {
                    client.setConnectionState(0);
                    int attempt = callback.attempt;
                    BillingResult disconnected = BillingResults.serviceDisconnected;
                    client.recordSetupFailure(attempt, disconnected, zzjd.zzbc);
                    callback.onResult(disconnected);
                } else {
                    String packageName = client.context.getPackageName();
                    // responseCode starts at 3 and holds the service's latest answer. After both
                    // loops it carries the in-app probe's final response, which decides between
                    // billingUnavailable and ok.
                    int responseCode = 3;
                    int subsApiVersion = 27;
                    try {
                        // Counts down until the service answers 0. Example: non-zero answers for
                        // 27 and 26 and then 0 for 25 leave subsApiVersion at 25; if no version
                        // down to 3 answers 0, it becomes 0.
                        while (true) {
                            if (subsApiVersion < 3) {
                                subsApiVersion = 0;
                                break;
                            }
                            zzc.zzn("BillingClient", "trying subs apiVersion: " + subsApiVersion);
                            // Without a bundle the request is written into a Parcel as version,
                            // package name and type and passed to 蠨 with 1. The reply's first int
                            // is the response, and the reply is recycled right after that read.
                            if (bundle == null) {
                                zzas binder = (zzan) service;
                                Parcel request = binder.讌();
                                request.writeInt(subsApiVersion);
                                request.writeString(packageName);
                                request.writeString("subs");
                                Parcel reply = binder.蠨(request, 1);
                                responseCode = reply.readInt();
                                reply.recycle();
                            } else {
                                responseCode = ((zzan) service).顪(subsApiVersion, packageName, "subs", bundle);
                            }
                            if (responseCode == 0) {
                                zzc.zzn("BillingClient", "highestLevelSupportedForSubs: " + subsApiVersion);
                                break;
                            }
                            subsApiVersion--;
                        }
                        // Subscriptions count as supported only when some version of 3 or higher
                        // answered 0; otherwise reason becomes zzi for a later unavailable report.
                        client.subscriptionsSupported = subsApiVersion >= 3;
                        if (subsApiVersion < 3) {
                            reason = zzjd.zzi;
                            zzc.zzn("BillingClient", "In-app billing API does not support subscription on this device.");
                        }
                        // Same downward probe for in-app billing. Only a 0 answer writes
                        // inAppApiLevel, so if no version answers 0 the field keeps its earlier
                        // value.
                        for (int inAppApiVersion = 27; inAppApiVersion >= 3; inAppApiVersion--) {
                            zzc.zzn("BillingClient", "trying inapp apiVersion: " + inAppApiVersion);
                            if (bundle == null) {
                                zzas binder = (zzan) service;
                                Parcel request = binder.讌();
                                request.writeInt(inAppApiVersion);
                                request.writeString(packageName);
                                request.writeString("inapp");
                                Parcel reply = binder.蠨(request, 1);
                                responseCode = reply.readInt();
                                reply.recycle();
                            } else {
                                responseCode = ((zzan) service).顪(inAppApiVersion, packageName, "inapp", bundle);
                            }
                            if (responseCode == 0) {
                                client.inAppApiLevel = inAppApiVersion;
                                zzc.zzn("BillingClient", "mHighestLevelSupportedForInApp: " + inAppApiVersion);
                                break;
                            }
                        }
                        int apiLevel = client.inAppApiLevel;
                        client.inAppApiLevel = apiLevel;
                        // Each flag is true once the level reaches its threshold. Example: level
                        // 22 sets the flags for 21 and below and clears those for 24 and 26.
                        client.supportsApiLevel26 = apiLevel >= 26;
                        client.supportsApiLevel24 = apiLevel >= 24;
                        client.supportsApiLevel21 = apiLevel >= 21;
                        client.supportsApiLevel20 = apiLevel >= 20;
                        client.supportsApiLevel19 = apiLevel >= 19;
                        client.supportsApiLevel17 = apiLevel >= 17;
                        client.supportsApiLevel16 = apiLevel >= 16;
                        client.supportsApiLevel15 = apiLevel >= 15;
                        client.supportsApiLevel14 = apiLevel >= 14;
                        client.supportsApiLevel9 = apiLevel >= 9;
                        client.supportsApiLevel6 = apiLevel >= 6;
                        // A level below 3 sets reason to zzJ, replacing zzi if subscriptions
                        // failed as well.
                        if (client.inAppApiLevel < 3) {
                            reason = zzjd.zzJ;
                            int logLevel = zzc.zza;
                            Log.isLoggable("BillingClient", 5);
                        }
                        // The final in-app response code is handed to applySupportResponse before
                        // any result is reported.
                        BillingClientCore.applySupportResponse(client, responseCode);
                    } catch (Exception e) {
                        zzc.zzo("BillingClient", "");
                        boolean deadObject = e instanceof DeadObjectException;
                        zzjd failureReason;
                        // DeadObjectException is tested before RemoteException because it is a
                        // subclass of it; the other order would file dead-service errors under
                        // zzaL. Only dead-object errors report serviceDisconnected, and all others
                        // report serviceError.
                        if (deadObject) {
                            failureReason = zzjd.zzaM;
                        } else if (e instanceof RemoteException) {
                            failureReason = zzjd.zzaL;
                        } else if (e instanceof SecurityException) {
                            failureReason = zzjd.zzaN;
                        } else {
                            failureReason = zzjd.zzP;
                        }
                        // Only the catch-all zzP reason carries a text description of the
                        // exception.
                        String message = failureReason.equals(zzjd.zzP) ? BillingUtils.describe(e) : null;
                        // The state is reset to 0 before the result is logged and delivered. The
                        // return below then skips the unavailable and ok branches.
                        callback.client.setConnectionState(0);
                        callback.logResult(deadObject ? BillingResults.serviceDisconnected : BillingResults.serviceError, failureReason, message, connecting);
                        callback.onResult(deadObject ? BillingResults.serviceDisconnected : BillingResults.serviceError);
                        return null;
                    }
                    // A non-zero final response means no in-app version answered 0, so
                    // billingUnavailable is logged with the collected reason and delivered.
                    if (responseCode != 0) {
                        BillingResult unavailable = BillingResults.billingUnavailable;
                        callback.logResult(unavailable, reason, null, connecting);
                        callback.onResult(unavailable);
                    } else {
                        // Event building and logging sit inside a catch of Throwable, so a failure
                        // there is only logged and the callback still receives ok.
                        try {
                            Long elapsed = callback.elapsedMillis(connecting);
                            // When connecting, a zzja event built with 6 carries the attempt
                            // count, whether it is above 0, and the elapsed time, and is sent
                            // through logEvent. Otherwise a zzkn record is sent through
                            // eventLogger.
                            if (connecting) {
                                zzfq eventBuilder = zzja.驖();
                                eventBuilder.虆();
                                zzja.籜((zzja) eventBuilder.轝, 6);
                                zzks detailsBuilder = zzku.籜();
                                int attempt = callback.attempt;
                                detailsBuilder.髍(attempt > 0);
                                detailsBuilder.籩(attempt);
                                detailsBuilder.虆();
                                zzku.鷾((zzku) detailsBuilder.轝);
                                // The elapsed time is set only when elapsedMillis returned a
                                // non-null value.
                                if (elapsed != null) {
                                    long elapsedValue = elapsed;
                                    detailsBuilder.虆();
                                    zzku.醼((zzku) detailsBuilder.轝, elapsedValue);
                                }
                                BillingClientCore eventClient = callback.client;
                                eventBuilder.虆();
                                zzja.鷰((zzja) eventBuilder.轝, (zzku) detailsBuilder.case_());
                                eventClient.logEvent((zzja) eventBuilder.case_());
                            } else {
                                zzfq attemptBuilder = zzkn.籜();
                                zzfq detailsBuilder = zzjf.驖();
                                detailsBuilder.虆();
                                zzjf.籜((zzjf) detailsBuilder.轝, 0);
                                detailsBuilder.虆();
                                zzjf.鷾((zzjf) detailsBuilder.轝);
                                attemptBuilder.虆();
                                zzkn.驖((zzkn) attemptBuilder.轝, (zzjf) detailsBuilder.case_());
                                if (elapsed != null) {
                                    long elapsedValue = elapsed;
                                    attemptBuilder.虆();
                                    zzkn.欙((zzkn) attemptBuilder.轝, elapsedValue);
                                }
                                callback.client.eventLogger.log((zzkn) attemptBuilder.case_());
                            }
                        } catch (Throwable e) {
                            zzc.zzo("BillingClient", "");
                        }
                        callback.onResult(BillingResults.ok);
                    }
                }
                return null;
            }
        }
    }
}
