/*
 * Supplies one zzqp instance, case_, created at class load, which zzlj passes to zzrz.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzlc implements zzqp
{
    public static final zzqp case_;
    
    static {
        case_ = new zzlc();
    }
    
    public zzlc() {
    }
}
