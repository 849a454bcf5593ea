/*
 * Pairs a zzam options value with the application's context, taken once through
 * getApplicationContext at construction.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;

public final class zzl {
    public final zzam case_;
    public final Context 虆;

    public zzl(final Application application, final zzam options) {
        this.case_ = options;
        this.虆 = application.getApplicationContext();
    }
}
