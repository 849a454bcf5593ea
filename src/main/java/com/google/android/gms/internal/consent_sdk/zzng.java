/*
 * Holds one shared zzqp instance in case_, referenced by the zznh message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzng implements zzqp {
    public static final zzqp case_ = new zzng();

    public zzng() {}
}
