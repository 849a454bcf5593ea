/*
 * Supplies one zzqp instance, case_, which zzms passes to zzrz.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzmq implements zzqp
{
    public static final zzqp case_;
    
    static {
        case_ = new zzmq();
    }
    
    public zzmq() {
    }
}
