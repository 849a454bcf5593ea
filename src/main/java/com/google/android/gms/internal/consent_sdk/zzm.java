/*
 * Builds a new zzl on each ء call from the Application held in case_.case_ and the zzam returned
 * by 虆.ء().
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzm implements zzth
{
    public final zzti case_;
    public final zztg 虆;
    
    public zzm(final zzti applicationProvider, final zztg optionsProvider) {
        this.case_ = applicationProvider;
        this.虆 = optionsProvider;
    }
    
    @Override
    public final Object ء() {
        // Both casts throw ClassCastException if the held values are of other types.
        final Application application = (Application) this.case_.case_;
        final zzam options = (zzam) this.虆.ء();
        return new zzl(application, options);
    }
}
