/*
 * Holds one shared zzqp instance in case_, referenced by the zznp message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzox implements zzqp {
    public static final zzqp case_ = new zzox();

    public zzox() {}
}
