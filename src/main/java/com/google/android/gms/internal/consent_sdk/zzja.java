/*
 * Stateless zzqp with one shared instance in case_, listed in zzjd's object array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzja implements zzqp {
  public static final zzqp case_ = new zzja();

  public zzja() {}
}
