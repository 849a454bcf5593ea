/*
 * Declares no fields and only answers 鐹, where codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over
 * the shared instance, a fresh instance, a zzij over the shared instance, and the shared instance
 * itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzik extends zzqm {
    private static final zzik zzb = new zzik();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Passes null where the classes with fields pass an argument array.
                return new zzrz(zzik.zzb, "", null);
            }
            case 3: {
                return new zzik();
            }
            case 4: {
                return new zzij(zzik.zzb);
            }
            case 5: {
                return zzik.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzik.class, zzik.zzb);
    }
}
