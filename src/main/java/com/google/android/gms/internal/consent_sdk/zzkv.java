/*
 * Stateless zzqp with one shared instance in case_, listed in zzkw's object array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzkv implements zzqp {
  public static final zzqp case_ = new zzkv();

  public zzkv() {}
}
