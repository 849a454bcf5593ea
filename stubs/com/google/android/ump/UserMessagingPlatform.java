/*
 * Stand-in for the User Messaging Platform's public API (com.google.android.ump), which no registry
 * serves: only the members that the app and the consent_sdk classes use. Consent is never required
 * here, so no form is ever shown.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzaq;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzcr;
import com.google.android.gms.internal.consent_sdk.zzcz;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.consent_sdk.zzw;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /**
     * The one consent information of the app, built from the consent_sdk classes.
     */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            zzaq store = new zzaq(context.getApplicationContext());
            consentInformation = new zzj(store, new zzw(store, zzcz.虆), new zzbq(), new zzcr());
        }
        return consentInformation;
    }

    /**
     * Privacy options are never required, so there is no form: the listener hears at once that
     * it was dismissed, without an error.
     */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
