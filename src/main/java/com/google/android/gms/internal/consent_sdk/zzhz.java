/*
 * Holds one zzqp instance, case_, which zzia places among its zzrz arguments.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzhz implements zzqp {
    public static final zzqp case_;

    public zzhz() {}

    static {
        case_ = new zzhz();
    }
}
