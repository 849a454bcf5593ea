/*
 * Supplies shared case_, which zzgr puts third in its array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzgl implements zzqp {
    public static final zzqp case_ = new zzgl();

    public zzgl() {
    }
}
