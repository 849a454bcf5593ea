/*
 * Stand-in for the User Messaging Platform's public API (com.google.android.ump), which no registry
 * serves: only the members that the app and the consent_sdk classes use. Consent is never required
 * here, so no form is ever shown.
 */
package com.google.android.ump;

public final class FormError {
    public final int case_;
    public final String 虆;

    public FormError(int errorCode, String message) {
        this.case_ = errorCode;
        this.虆 = message;
    }
}
