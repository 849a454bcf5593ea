/*
 * Holds one zzqp instance, case_, which zziu lists last among its zzrz arguments.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzis implements zzqp {
    public static final zzqp case_;

    public zzis() {}

    static {
        case_ = new zzis();
    }
}
