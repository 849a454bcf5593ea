/*
 * Handles the success callback of a consent info update: it sets 襹 to false on the held zzj while
 * synchronized on that zzj's 驂.
 */
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

public final class zzh implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final zzj 襩;

    public zzh(zzj consentInformationImpl) {
        this.襩 = consentInformationImpl;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        zzj consentInformationImpl = this.襩;
        synchronized (consentInformationImpl.驂) {
            consentInformationImpl.襹 = false;
        }
    }
}
