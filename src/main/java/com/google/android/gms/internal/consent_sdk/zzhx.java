/*
 * Nests both a zzhp zzf and a zzhw zze beside the int zzd, which ties this class to the chain
 * through zzhw, zzhu and zzht. Through 鐹, codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over the
 * shared instance, a fresh instance, a zzhn over the shared instance and the shared instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhx extends zzqm {
    private int zzd;
    private zzhp zzf;
    private zzhw zze;
    private static final zzhx zzb = new zzhx();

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
                        ""
                };
                return new zzrz(zzhx.zzb, "", args);
            }
            case 3: {
                return new zzhx();
            }
            case 5: {
                return zzhx.zzb;
            }
            case 4: {
                return new zzhn(zzhx.zzb);
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzhx.class, zzhx.zzb);
    }
}
