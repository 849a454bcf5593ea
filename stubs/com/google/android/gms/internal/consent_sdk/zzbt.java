/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

/**
 * Runs a script in the consent form's web view.
 */
final class zzbt implements Runnable {
    public final zzbx case_;
    public final String 虆;

    zzbt(zzbx webView, String script) {
        this.case_ = webView;
        this.虆 = script;
    }

    @Override
    public final void run() {
        case_.evaluateJavascript(虆, null);
    }
}
