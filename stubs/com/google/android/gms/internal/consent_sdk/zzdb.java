/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzdb {
    private zzdb() {
    }

    /**
     * Whether every device is forced to count as a test device; never here.
     */
    public static boolean case_() {
        return false;
    }
}
