/*
 * Declares no fields and only answers 鐹, where codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over
 * the shared instance, a fresh instance, a zzhf over the shared instance, and the shared instance
 * itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhg extends zzqm {
    private static final zzhg zzb = new zzhg();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Passes null where the classes with fields pass an argument array.
                return new zzrz(zzhg.zzb, "", null);
            }
            case 3: {
                return new zzhg();
            }
            case 4: {
                return new zzhf(zzhg.zzb);
            }
            case 5: {
                return zzhg.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzhg.class, zzhg.zzb);
    }
}
