/*
 * Stateless zzqp with one shared instance in case_, listed in zzkq's object array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzkp implements zzqp {
  public static final zzqp case_ = new zzkp();

  public zzkp() {}
}
