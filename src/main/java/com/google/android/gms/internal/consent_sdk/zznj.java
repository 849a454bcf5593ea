/*
 * Holds one shared zzqp instance in case_, referenced by the zznl message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zznj implements zzqp {
    public static final zzqp case_ = new zznj();

    public zznj() {}
}
