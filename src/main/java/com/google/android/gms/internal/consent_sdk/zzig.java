/*
 * Holds one shared zzqp instance, case_, created when the class loads.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzig implements zzqp {
    public static final zzqp case_;

    public zzig() {}

    static {
        case_ = new zzig();
    }
}
