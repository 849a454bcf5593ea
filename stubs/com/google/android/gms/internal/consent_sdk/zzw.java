/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

/**
 * Runs consent information updates on its executor.
 */
public final class zzw {
    public final zzaq case_;
    public final Executor 髍;

    public zzw(zzaq store, Executor executor) {
        this.case_ = store;
        this.髍 = executor;
    }
}
