/*
 * Holds one shared zzqp instance in case_, referenced by the zzoa message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzob implements zzqp {
    public static final zzqp case_ = new zzob();

    public zzob() {}
}
