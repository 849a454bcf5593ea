/*
 * Supplies the shared, stateless zzqp instance case_ used in the zzoa message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzoc implements zzqp {
    public static final zzqp case_ = new zzoc();

    public zzoc() {}
}
