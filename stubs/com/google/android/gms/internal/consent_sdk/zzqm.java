/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the consent messages. 鐹 answers 1 (initialized?), 3 (message info), 4 (new instance),
 * 5 (new builder) and 6 (default instance).
 */
public abstract class zzqm {
    static final Map<Class, zzqm> defaults = new ConcurrentHashMap<>();

    protected static void ء(Class messageClass, zzqm defaultInstance) {
        defaults.put(messageClass, defaultInstance);
    }

    public abstract Object 鐹(int method);

    public final Object 襹() {
        return 鐹(5);
    }
}
