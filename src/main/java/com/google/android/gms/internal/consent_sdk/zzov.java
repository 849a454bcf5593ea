/*
 * Exposes one shared, stateless zzqp instance through the static field case_.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzov implements zzqp {
    public static final zzqp case_ = new zzov();

    public zzov() {}
}
