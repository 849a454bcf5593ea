/*
 * Listens for a failed consent-info update and ignores the FormError, setting the owner's 襹 to
 * false while holding the lock on the owner's 驂, so the write is made under the same monitor as
 * any other code that synchronizes on it.
 */
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class zzi implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final zzj 襩;

    public zzi(final zzj owner) {
        this.襩 = owner;
    }

    @Override
    public final void case_(final FormError formError) {
        synchronized (this.襩.驂) {
            this.襩.襹 = false;
        }
    }
}
