/*
 * Each ء call assembles a new zzcd. The Application comes from case_ and the zzbz from 虆, and the
 * shared Handler and Executor come from zzcz, each passed to zztj.case_ first. The remaining
 * providers supply objects cast to zze, zzbe and zzaq, plus the result of zzap's own ء.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.os.Handler;

import java.util.concurrent.Executor;

public final class zzce implements zzth {
    public final zztk case_;
    public final zztg 虆;
    public final zztk 髍;
    public final zztk 籩;
    public final zztf 驂;
    public final zztk 鐹;

    public zzce(zzti applicationProvider, zztg contextProvider, zztg contextProvider2, zzap infoProvider, zztf formProvider, zztg contextProvider3) {
        this.case_ = applicationProvider;
        this.虆 = contextProvider;
        this.髍 = contextProvider2;
        this.籩 = infoProvider;
        this.驂 = formProvider;
        this.鐹 = contextProvider3;
    }

    @Override
    public final zzcd ء() {
        Application application = (Application) this.case_.ء();
        zzbz context = (zzbz) this.虆.ء();
        Handler handler = zzcz.case_;
        zztj.case_(handler);
        Executor executor = zzcz.虆;
        zztj.case_(executor);
        // 籩 is declared as zztk but holds a zzap, so it is cast back before its ء is called.
        return new zzcd(application, context, handler, executor, (zze) this.髍.ء(), ((zzap) this.籩).ء(), (zzbe) this.驂.ء(), (zzaq) this.鐹.ء());
    }
}
