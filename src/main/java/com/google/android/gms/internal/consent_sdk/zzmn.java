/*
 * Supplies one zzqp instance, case_, which zzmo passes to zzrz.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzmn implements zzqp
{
    public static final zzqp case_;
    
    static {
        case_ = new zzmn();
    }
    
    public zzmn() {
    }
}
