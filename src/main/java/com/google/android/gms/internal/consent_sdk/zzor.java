/*
 * Holds one shared zzqp instance in case_, referenced by the zznb message info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzor implements zzqp {
    public static final zzqp case_ = new zzor();

    public zzor() {}
}
