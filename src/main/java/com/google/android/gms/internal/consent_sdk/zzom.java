/*
 * Holds one shared zzqp instance in case_, referenced twice by the zzoo message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzom implements zzqp {
    public static final zzqp case_ = new zzom();

    public zzom() {}
}
