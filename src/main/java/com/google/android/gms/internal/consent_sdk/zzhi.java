/*
 * Declares no fields and only answers 鐹, where codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over
 * the shared instance, a fresh instance, a zzhh over the shared instance, and the shared instance
 * itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhi extends zzqm {
    private static final zzhi zzb = new zzhi();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new zzrz(zzhi.zzb, "", null);
            }
            case 3: {
                return new zzhi();
            }
            case 5: {
                return zzhi.zzb;
            }
            case 4: {
                return new zzhh(zzhi.zzb);
            }
            default: {
                // Codes 0, 2, negatives and anything above 6 raise NullPointerException.
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzhi.class, zzhi.zzb);
    }
}
