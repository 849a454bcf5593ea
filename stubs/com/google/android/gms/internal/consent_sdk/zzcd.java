/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.os.Handler;
import java.util.concurrent.Executor;

/**
 * Shows a consent form in a web view and answers its "consent://" messages. No form is ever
 * loaded here, so no message arrives.
 */
public final class zzcd {
    public final zzbe 讂;

    public zzcd(Application application, zzbz context, Handler handler, Executor executor, zze settings,
            Object info, zzbe errors, zzaq store) {
        this.讂 = errors;
    }

    public final void 髍(String message) {
    }
}
