/*
 * Stateless zzqp with one shared instance in case_, listed in zzjm's object array.
 */
package com.google.android.gms.internal.consent_sdk;

final class zzji implements zzqp {
  public static final zzqp case_ = new zzji();

  public zzji() {}
}
