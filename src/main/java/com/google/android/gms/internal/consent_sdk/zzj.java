/*
 * Holds consent state behind the ConsentInformation interface: both getters read values kept in
 * the storage held by case_, but only after a request has been started, and 髍 starts that request.
 * 髍 sets the 讂 flag under the 籩 lock, keeps the parameters, adds the call time to a queue taken
 * from 鐹 and hands a zzv task to the requester's executor. Because the flag is set before the task
 * is queued, the getters return stored values while that task is still running.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import java.util.Queue;

import unnamed.ConsentInfoUpdateListener;

public final class zzj implements ConsentInformation {

    public final zzaq case_;
    public final zzw 虆;
    public final zzbq 髍;
    public final zzcr 鐹;

    public final Object 籩;
    public final Object 驂;
    public boolean 讂;
    public boolean 襹;

    public ConsentRequestParameters 灚;

    public zzj(zzaq storage, zzw requester, zzbq formLoader, zzcr timestamps) {
        this.籩 = new Object();
        this.驂 = new Object();
        this.讂 = false;
        this.襹 = false;
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        this.灚 = new ConsentRequestParameters(builder);
        this.case_ = storage;
        this.虆 = requester;
        this.髍 = formLoader;
        this.鐹 = timestamps;
    }

    @Override
    public final int case_() {
        // Before any 髍 call this is 0, whatever storage holds; a missing key also gives 0.
        return !籩() ? 0 : this.case_.虆.getInt("consent_status", 0);
    }

    public final boolean 籩() {
        synchronized (籩) {
            return 讂;
        }
    }

    public final ConsentInformation.PrivacyOptionsRequirementStatus 虆() {

        if (籩()) {
            // valueOf throws IllegalArgumentException if the stored name matches no constant of
            // the enum.
            return ConsentInformation.PrivacyOptionsRequirementStatus.valueOf(case_.虆.getString("privacy_options_requirement_status", "UNKNOWN"));
        } else {
            return ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN;
        }
    }

    public final void 髍(Activity activity, ConsentRequestParameters parameters, ConsentInfoUpdateListener successListener, ConsentInfoUpdateListener failureListener) {
        synchronized (籩) {
            this.讂 = true;
        }
        this.灚 = parameters;
        ((Queue) 鐹.鐹.get()).add(System.currentTimeMillis());
        zzw requesterr = 虆;
        zzv task = new zzv(requesterr, activity, parameters, successListener, failureListener);
        requesterr.髍.execute(task);
    }
}
