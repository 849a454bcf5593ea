/*
 * Exposes one shared, stateless zzqp instance through the static field case_.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzop implements zzqp {
    public static final zzqp case_ = new zzop();

    public zzop() {}
}
