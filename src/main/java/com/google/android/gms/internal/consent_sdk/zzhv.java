/*
 * Holds one zzqp instance, case_, which zzhw places among its zzrz arguments.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzhv implements zzqp {
    public static final zzqp case_;

    public zzhv() {}

    static {
        case_ = new zzhv();
    }
}
