/*
 * Holds a long zzf and a zzhj zze beside the int zzd, so it nests the class that itself lists zzhi
 * and zzhg. Through 鐹, codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over the shared instance, a
 * fresh instance, a zzhd over the shared instance and the shared instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhl extends zzqm {
    private int zzd;
    private long zzf;
    private zzhj zze;
    private static final zzhl zzb = new zzhl();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Three entries, all strings, with no class references, unlike zzhj.
                final Object[] args = {
                        "",
                        "",
                        ""
                };
                return new zzrz(zzhl.zzb, "", args);
            }
            case 3: {
                return new zzhl();
            }
            case 4: {
                return new zzhd(zzhl.zzb);
            }
            case 5: {
                return zzhl.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzhl.class, zzhl.zzb);
    }
}
