/*
 * Factory that builds a new zzj on every ء call from a zzaq, zzw, zzbq and zzcr taken from its
 * four providers in constructor order.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzk implements zzth {
  public final zztg case_;
  public final zzx 虆;
  public final zztg 髍;
  public final zztg 籩;

  public zzk(zztg storeProvider, zzx requesterProvider, zztg formLoaderProvider, zztg timestampsProvider) {
    this.case_ = storeProvider;
    this.虆 = requesterProvider;
    this.髍 = formLoaderProvider;
    this.籩 = timestampsProvider;
  }

  @Override
  public final Object ء() {
    zzaq store = (zzaq) this.case_.ء();
    zzw requester = this.虆.ء();
    zzbq formLoader = (zzbq) this.髍.ء();
    zzcr timestamps = (zzcr) this.籩.ء();
    // Nothing is cached here, so each call gives a separate zzj with its own flags and locks.
    return new zzj(store, requester, formLoader, timestamps);
  }
}
