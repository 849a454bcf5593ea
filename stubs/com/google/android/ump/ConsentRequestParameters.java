/*
 * Stand-in for the User Messaging Platform's public API (com.google.android.ump), which no registry
 * serves: only the members that the app and the consent_sdk classes use. Consent is never required
 * here, so no form is ever shown.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    public ConsentRequestParameters(Builder builder) {
    }

    public static final class Builder {
    }
}
