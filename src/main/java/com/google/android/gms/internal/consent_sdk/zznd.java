/*
 * Provides one shared, stateless zzqp instance, case_, referenced by the zznh and zznn message
 * info.
 */
package com.google.android.gms.internal.consent_sdk;

final class zznd implements zzqp {
    public static final zzqp case_ = new zznd();

    public zznd() {}
}
