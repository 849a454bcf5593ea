/*
 * Holds one shared zzqp instance, case_, created when the class loads.
 */
package com.google.android.gms.internal.consent_sdk;

final class zziz implements zzqp {
    public static final zzqp case_;

    public zziz() {}

    static {
        case_ = new zziz();
    }
}
