/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

/**
 * Builder of a message.
 */
abstract class zzqo {
    zzqo(zzqm defaultInstance) {
    }
}
