/*
 * Declares no fields and only answers 鐹, where codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over
 * the shared instance, a fresh instance, a zzho over the shared instance, and the shared instance
 * itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhp extends zzqm {
    private static final zzhp zzb = new zzhp();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Passes null where the classes with fields pass an argument array.
                return new zzrz(zzhp.zzb, "", null);
            }
            case 3: {
                return new zzhp();
            }
            case 4: {
                return new zzho(zzhp.zzb);
            }
            case 5: {
                return zzhp.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzhp.class, zzhp.zzb);
    }
}
