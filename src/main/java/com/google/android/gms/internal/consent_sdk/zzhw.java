/*
 * Holds an int zze, a zzhu zzf and the int zzd, and puts the shared zzhv.case_ into its zzrz
 * argument array, the only non-string entry there. Through 鐹, codes 1, 3, 4, 5 and 6 give the byte
 * 1, a zzrz over the shared instance, a fresh instance, a zzhq over the shared instance and the
 * shared instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhw extends zzqm {
    private int zzd;
    private zzhu zzf;
    private int zze;
    private static final zzhw zzb = new zzhw();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // zzhv.case_ sits third, after two strings and before one more.
                final Object[] args = {
                        "",
                        "",
                        zzhv.case_,
                        ""
                };
                return new zzrz(zzhw.zzb, "", args);
            }
            case 3: {
                return new zzhw();
            }
            case 4: {
                return new zzhq(zzhw.zzb);
            }
            case 5: {
                return zzhw.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzhw.class, zzhw.zzb);
    }
}
