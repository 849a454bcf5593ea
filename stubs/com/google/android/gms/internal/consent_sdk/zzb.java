/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Callable;
import org.json.JSONObject;

/**
 * Offers one message to one handler; answers whether the handler took it.
 */
final class zzb implements Callable {
    public final zzd case_;
    public final String 虆;
    public final JSONObject 髍;

    zzb(zzd handler, String name, JSONObject payload) {
        this.case_ = handler;
        this.虆 = name;
        this.髍 = payload;
    }

    @Override
    public final Object call() {
        return Boolean.valueOf(case_.虆(虆, 髍));
    }
}
