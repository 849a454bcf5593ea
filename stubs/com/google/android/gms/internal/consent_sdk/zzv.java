/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import unnamed.ConsentInfoUpdateListener;

/**
 * One consent information update. No consent is required here, so the update stores that answer
 * and reports success on the main thread.
 */
public final class zzv implements Runnable {
    public final zzw case_;
    public final ConsentInfoUpdateListener 籩;

    public zzv(zzw requester, Activity activity, ConsentRequestParameters parameters,
            ConsentInfoUpdateListener successListener, ConsentInfoUpdateListener failureListener) {
        this.case_ = requester;
        this.籩 = successListener;
    }

    @Override
    public final void run() {
        case_.case_.虆.edit()
                .putInt("consent_status", 1)
                .putString("privacy_options_requirement_status",
                        ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED.name())
                .apply();
        ConsentInfoUpdateListener listener = 籩;
        if (listener != null) {
            zzcz.case_.post(new zzu(listener));
        }
    }
}
