/*
 * Supplies the shared, stateless zzqp instance case_ used in the zznl message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zznk implements zzqp {
    public static final zzqp case_ = new zznk();

    public zznk() {}
}
