/*
 * Supplies a single stateless zzqp instance, case_, that the zznh message info references.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzne implements zzqp {
    public static final zzqp case_ = new zzne();

    public zzne() {}
}
