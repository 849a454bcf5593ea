/*
 * Each ء call builds a new zzbx. The zzbz comes from case_, the Handler comes from zzcz.case_
 * after being passed to zztj.case_, and the zzcd comes from 虆.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;

public final class zzby implements zzth {
    public final zztg case_;
    public final zzce 虆;

    public zzby(zztg contextProvider, zzce consentManagerProvider) {
        this.case_ = contextProvider;
        this.虆 = consentManagerProvider;
    }

    @Override
    public final Object ء() {
        zzbz context = (zzbz) this.case_.ء();
        Handler handler = zzcz.case_;
        zztj.case_(handler);
        zzcd consentManager = this.虆.ء();
        return new zzbx(context, handler, consentManager);
    }
}
