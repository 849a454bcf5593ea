/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

/**
 * Hears errors of a consent form.
 */
public final class zzbe {
    public final void 髍(zzg error) {
    }
}
