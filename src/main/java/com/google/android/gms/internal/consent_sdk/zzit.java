/*
 * Holds one zzqp instance, case_, which zziu lists third among its zzrz arguments.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzit implements zzqp {
    public static final zzqp case_;

    public zzit() {}

    static {
        case_ = new zzit();
    }
}
