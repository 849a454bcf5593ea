/*
 * Supplies one zzqp instance, case_, created once when the class loads.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzmz implements zzqp
{
    public static final zzqp case_;
    
    static {
        case_ = new zzmz();
    }
    
    public zzmz() {
    }
}
