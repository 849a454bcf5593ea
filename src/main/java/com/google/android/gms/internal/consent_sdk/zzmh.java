/*
 * Supplies one zzqp instance, case_, which zzmi passes to zzrz.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzmh implements zzqp
{
    public static final zzqp case_;
    
    static {
        case_ = new zzmh();
    }
    
    public zzmh() {
    }
}
