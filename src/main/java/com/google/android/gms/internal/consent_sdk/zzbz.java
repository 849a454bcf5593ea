/*
 * Context wrapper that forwards system-service lookups and activity launches to the Activity in
 * case_ when one is set, and otherwise to the wrapped base context.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public final class zzbz extends ContextWrapper {
    public Activity case_;

    public zzbz(Context context) {
        super(context);
    }

    @Override
    public final Object getSystemService(String str) {
        // Each call reads case_ once into a local, so a concurrent change cannot split one call
        // between the activity and the base context.
        Activity activity = this.case_;
        return activity != null ? activity.getSystemService(str) : super.getSystemService(str);
    }

    @Override
    public final void startActivity(Intent intent) {
        Activity activity = this.case_;
        if (activity != null) {
            activity.startActivity(intent);
            return;
        }
        // Without an activity the launch needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456);
        super.startActivity(intent);
    }
}
