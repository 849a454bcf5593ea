/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

/**
 * Options of the consent component (only a type here: the tree casts to it and reads nothing).
 */
public final class zzam {
}
