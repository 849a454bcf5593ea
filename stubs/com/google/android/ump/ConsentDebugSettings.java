/*
 * Stand-in for the User Messaging Platform's public API (com.google.android.ump), which no registry
 * serves: only the members that the app and the consent_sdk classes use. Consent is never required
 * here, so no form is ever shown.
 */
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    public final boolean testDevice;

    public ConsentDebugSettings(boolean testDevice, Builder builder) {
        this.testDevice = testDevice;
    }

    public static final class Builder {
        public final List<String> case_ = new ArrayList<>();
        public final Context 虆;

        public Builder(Context context) {
            this.虆 = context.getApplicationContext();
        }
    }
}
