/*
 * Supplies shared case_, which zzgp puts third in its array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzgo implements zzqp {
    public static final zzqp case_ = new zzgo();

    public zzgo() {
    }
}
