/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

/**
 * Hands out the one instance it was given.
 */
public final class zzti implements zztg {
    public final Object case_;

    public zzti(Object instance) {
        this.case_ = instance;
    }

    @Override
    public Object ء() {
        return case_;
    }
}
