/*
 * Supplies shared case_, which zzgp puts last in its array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzgn implements zzqp {
    public static final zzqp case_ = new zzgn();

    public zzgn() {
    }
}
