/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

/**
 * Describes a message: its default instance, its field layout and the objects the layout names.
 */
final class zzrz {
    public final zzqm defaultInstance;
    public final String info;
    public final Object[] objects;

    zzrz(zzqm defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
