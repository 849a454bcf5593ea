/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import unnamed.ConsentInfoUpdateListener;

/**
 * Reports a successful consent information update.
 */
final class zzu implements Runnable {
    public final ConsentInfoUpdateListener case_;

    zzu(ConsentInfoUpdateListener listener) {
        this.case_ = listener;
    }

    @Override
    public final void run() {
        case_.onResult(null);
    }
}
