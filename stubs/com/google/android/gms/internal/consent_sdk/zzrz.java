/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

/**
 * Describes a message: its default instance, its field layout and the objects the layout names.
 */
final class zzrz {
    zzrz(zzqm defaultInstance, String info, Object[] objects) {
    }
}
