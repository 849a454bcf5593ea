/*
 * Declares no fields and only answers 鐹, where codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over
 * the shared instance, a fresh instance, a zzhs over the shared instance, and the shared instance
 * itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzht extends zzqm {
    private static final zzht zzb = new zzht();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new zzrz(zzht.zzb, "", null);
            }
            case 3: {
                return new zzht();
            }
            case 4: {
                return new zzhs(zzht.zzb);
            }
            case 5: {
                return zzht.zzb;
            }
            default: {
                // Codes 0, 2, negatives and anything above 6 raise NullPointerException.
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzht.class, zzht.zzb);
    }
}
