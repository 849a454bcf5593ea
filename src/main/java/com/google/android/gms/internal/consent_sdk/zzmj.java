/*
 * Supplies one zzqp instance, case_, passed to zzrz by both zzmi and zzml.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzmj implements zzqp
{
    public static final zzqp case_;
    
    static {
        case_ = new zzmj();
    }
    
    public zzmj() {
    }
}
