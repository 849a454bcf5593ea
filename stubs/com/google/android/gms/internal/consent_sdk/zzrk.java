/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.HashMap;

/**
 * A map field of a message; 轝 is the shared empty, immutable one.
 */
final class zzrk extends HashMap {
    public static final zzrk 轝 = new zzrk();
}
