/*
 * Supplies shared case_, which zzge puts third in its array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzgd implements zzqp {
    public static final zzqp case_ = new zzgd();

    public zzgd() {
    }
}
