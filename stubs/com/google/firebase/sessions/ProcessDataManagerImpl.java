/*
 * Stand-in for com.google.firebase.sessions.ProcessDataManagerImpl.
 * Firebase Remote Config and A/B Testing are not served, and the served Firebase Sessions 2.0.7
 * lacks this class: only the members that the app's files use. Remote config answers with its
 * defaults; nothing is fetched.
 */
package com.google.firebase.sessions;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ProcessDataManagerImpl {
    public final Context case_;
    public final Lazy 驂;

    public ProcessDataManagerImpl(Context context) {
        this.case_ = context;
        this.驂 = LazyKt.lazy(() -> ProcessDetailsProvider.INSTANCE.getCurrentProcessDetails(context));
    }
}
