/*
 * Holds one shared zzqp instance in case_, referenced by the zznu message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zznr implements zzqp {
    public static final zzqp case_ = new zznr();

    public zznr() {}
}
