/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The main-thread handler and the background executor of the consent classes.
 */
public final class zzcz {
    public static final Handler case_ = new Handler(Looper.getMainLooper());
    public static final Executor 虆 = Executors.newSingleThreadExecutor();

    private zzcz() {
    }
}
