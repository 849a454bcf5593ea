/*
 * Stateless zzqp with one shared instance in case_, listed in zzjz's object array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzjy implements zzqp {
  public static final zzqp case_ = new zzjy();

  public zzjy() {}
}
