/*
 * Nests a zzia zzf and a zzhx zze beside the int zzd, which joins the zzia and zzhx chains under
 * one class. zzif in turn lists zzic.class. Through 鐹, codes 1, 3, 4, 5 and 6 give the byte 1, a
 * zzrz over the shared instance, a fresh instance, a zzhm over the shared instance and the shared
 * instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzic extends zzqm {
    private int zzd;
    private zzia zzf;
    private zzhx zze;
    private static final zzic zzb = new zzic();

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
                return new zzrz(zzic.zzb, "", args);
            }
            case 3: {
                return new zzic();
            }
            case 4: {
                return new zzhm(zzic.zzb);
            }
            case 5: {
                return zzic.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzic.class, zzic.zzb);
    }
}
