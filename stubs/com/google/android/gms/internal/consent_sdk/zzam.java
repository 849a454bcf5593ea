/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

/**
 * Options of the consent component: the publisher's application id from the manifest.
 */
public final class zzam {
    public final String case_;

    public zzam(String applicationId) {
        this.case_ = applicationId;
    }
}
