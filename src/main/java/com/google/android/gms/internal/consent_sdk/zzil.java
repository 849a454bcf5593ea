/*
 * Holds one zzqp instance, case_, which zziq places among its zzrz arguments.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzil implements zzqp {
    public static final zzqp case_;

    public zzil() {}

    static {
        case_ = new zzil();
    }
}
