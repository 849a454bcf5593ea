/*
 * Supplies one zzqp instance, case_, which zzmv passes to zzrz.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzmu implements zzqp
{
    public static final zzqp case_;
    
    static {
        case_ = new zzmu();
    }
    
    public zzmu() {
    }
}
