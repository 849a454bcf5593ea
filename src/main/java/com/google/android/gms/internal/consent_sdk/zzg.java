/*
 * Carries an int code with an exception message and an optional IOException cause, and turns them
 * into a FormError for callers.
 */
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

import java.io.IOException;

public final class zzg extends Exception {
    public final int 襩;

    public zzg(int code, String message, IOException cause) {
        super(message, cause);
        this.襩 = code;
    }

    public zzg(int code, String message) {
        super(message);
        this.襩 = code;
    }

    /**
     * Only the code and the message reach the FormError; the cause is not carried over.
     */
    public final FormError case_() {
        if (getCause() == null) {
            getMessage();
        } else {
            getMessage();
            getCause();
        }
        return new FormError(this.襩, getMessage());
    }
}
