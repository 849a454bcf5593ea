/*
 * Nests a field-less zzio in zze and a zzhl in zzf beside the int zzd, so it reaches zzhj, zzhi
 * and zzhg through zzhl. Through 鐹, codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over the shared
 * instance, a fresh instance, a zzim over the shared instance and the shared instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzip extends zzqm {
    private int zzd;
    private zzio zze;
    private zzhl zzf;
    private static final zzip zzb = new zzip();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            // The cases return at once, so listing case 3 before case 2 does not change the
            // mapping.
            case 3: {
                return new zzip();
            }
            case 2: {
                final Object[] args = {
                        "",
                        "",
                        ""
                };
                return new zzrz(zzip.zzb, "", args);
            }
            case 5: {
                return zzip.zzb;
            }
            case 4: {
                return new zzim(zzip.zzb);
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzip.class, zzip.zzb);
    }
}
