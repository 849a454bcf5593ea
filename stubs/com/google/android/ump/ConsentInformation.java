/*
 * Stand-in for the User Messaging Platform's public API (com.google.android.ump), which no registry
 * serves: only the members that the app and the consent_sdk classes use. Consent is never required
 * here, so no form is ever shown.
 */
package com.google.android.ump;

public interface ConsentInformation {
    int case_();

    enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void case_(FormError formError);
    }
}
