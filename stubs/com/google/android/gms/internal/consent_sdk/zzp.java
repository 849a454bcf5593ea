/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;

/**
 * Builds the consent request for one update. Consent is never required here, so the request
 * carries no publisher data.
 */
public final class zzp {
    public final ConsentDebugSettings 髍;

    public zzp(zzn owner, Activity activity, ConsentDebugSettings settings, ConsentRequestParameters request) {
        this.髍 = settings;
    }

    public static zzcl case_(zzp publisher) throws zzg {
        zzcl request = new zzcl();
        request.驂 = publisher.髍.testDevice;
        return request;
    }
}
