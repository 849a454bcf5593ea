/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The times at which consent information updates were requested, newest last.
 */
public final class zzcr {
    public final AtomicReference 鐹 = new AtomicReference(new ConcurrentLinkedQueue());
}
