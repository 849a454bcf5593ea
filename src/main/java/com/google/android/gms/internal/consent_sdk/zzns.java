/*
 * Supplies the shared, stateless zzqp instance case_ used in the zznu message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzns implements zzqp {
    public static final zzqp case_ = new zzns();

    public zzns() {}
}
