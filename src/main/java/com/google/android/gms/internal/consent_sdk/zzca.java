/*
 * Each ء call wraps the Application from case_ in a new zzbz that has no Activity, so its calls
 * fall through to the Application.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzca implements zzth {
    public final zztk case_;

    public zzca(zzti applicationProvider) {
        this.case_ = applicationProvider;
    }

    @Override
    public final Object ء() {
        return new zzbz((Application) this.case_.ء());
    }
}
