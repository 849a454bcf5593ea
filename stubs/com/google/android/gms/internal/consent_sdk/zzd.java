/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import org.json.JSONObject;

/**
 * Handles one kind of message from a consent form, on its own executor.
 */
public interface zzd {
    Executor case_();

    boolean 虆(String name, JSONObject payload);
}
