/*
 * Holds two ints, zzd and zze, and places the shared zzhz.case_ after two strings in its zzrz
 * argument array. Through 鐹, codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over the shared
 * instance, a fresh instance, a zzhy over the shared instance and the shared instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzia extends zzqm {
    private int zzd;
    private int zze;
    private static final zzia zzb = new zzia();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] args = {
                        "",
                        "",
                        zzhz.case_
                };
                return new zzrz(zzia.zzb, "", args);
            }
            case 5: {
                return zzia.zzb;
            }
            case 4: {
                return new zzhy(zzia.zzb);
            }
            case 3: {
                return new zzia();
            }
            default: {
                // Codes 0, 2, negatives and anything above 6 raise NullPointerException.
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzia.class, zzia.zzb);
    }
}
