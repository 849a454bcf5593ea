/*
 * Supplies one zzqp instance, case_, which zzmx passes to zzrz.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzmp implements zzqp
{
    public static final zzqp case_;
    
    static {
        case_ = new zzmp();
    }
    
    public zzmp() {
    }
}
