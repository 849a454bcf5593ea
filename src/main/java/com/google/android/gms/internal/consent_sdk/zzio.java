/*
 * Declares no fields and only answers 鐹, where codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over
 * the shared instance, a fresh instance, a zzin over the shared instance, and the shared instance
 * itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzio extends zzqm {
    private static final zzio zzb = new zzio();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new zzrz(zzio.zzb, "", null);
            }
            case 3: {
                return new zzio();
            }
            case 4: {
                return new zzin(zzio.zzb);
            }
            case 5: {
                return zzio.zzb;
            }
            default: {
                // Codes 0, 2, negatives and anything above 6 raise NullPointerException.
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzio.class, zzio.zzb);
    }
}
