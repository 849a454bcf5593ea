/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the consent state is kept: the "consent_status" (0 unknown, 1 not required, 2 required,
 * 3 obtained), "privacy_options_requirement_status" and "is_pub_misconfigured" entries.
 */
public final class zzaq {
    public final SharedPreferences 虆;

    public zzaq(Context context) {
        this.虆 = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }
}
