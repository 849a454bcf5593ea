/*
 * Supplies shared case_, which zzfv puts third in its array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzft implements zzqp {
    public static final zzqp case_ = new zzft();

    public zzft() {
    }
}
