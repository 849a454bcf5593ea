/*
 * Builds debug settings for a consent request, then passes them, with the activity and request, to
 * a new zzp whose static case_ yields the zzcl result. The method declares the checked zzg as its
 * failure. The Application given at construction seeds each settings builder, and zzp receives
 * this instance, so it can also reach the stored zzaq.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.Application;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;

final class zzn {
    public final Application case_;
    public final zzaq 虆;

    public zzn(Application context, zzaq config) {
        this.case_ = context;
        this.虆 = config;
    }

    public final zzcl case_(Activity activity, ConsentRequestParameters request) throws zzg {
        // getClass() throws a NullPointerException for a null request before any settings are
        // built.
        request.getClass();
        ConsentDebugSettings.Builder builder = new ConsentDebugSettings.Builder(this.case_);
        // Test device when forced, otherwise only when the hashed device id is among the builder's ids
        boolean forcedTestDevice = zzdb.case_();
        boolean isTestDevice = true;
        if (!forcedTestDevice) {
            String hashedDeviceId = zzct.case_(builder.虆);
            if (!builder.case_.contains(hashedDeviceId)) {
                isTestDevice = false;
            }
        }
        ConsentDebugSettings settings = new ConsentDebugSettings(isTestDevice, builder);

        zzp publisher = new zzp(this, activity, settings, request);

        return zzp.case_(publisher);
    }
}
