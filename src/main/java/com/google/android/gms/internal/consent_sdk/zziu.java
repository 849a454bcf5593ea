/*
 * Holds three ints, zzd, zze and zzf, and passes two shared zzqp instances, zzit.case_ and
 * zzis.case_, in its zzrz argument array. Through 鐹, codes 1, 3, 4, 5 and 6 give the byte 1, a
 * zzrz over the shared instance, a fresh instance, a zzir over the shared instance and the shared
 * instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zziu extends zzqm {
    private int zzd;
    private int zze;
    private int zzf;
    private static final zziu zzb = new zziu();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Each zzqp instance follows a string entry: zzit.case_ after the second string
                // and zzis.case_ after the third.
                final Object[] args = {
                        "",
                        "",
                        zzit.case_,
                        "",
                        zzis.case_
                };
                return new zzrz(zziu.zzb, "", args);
            }
            case 3: {
                return new zziu();
            }
            case 4: {
                return new zzir(zziu.zzb);
            }
            case 5: {
                return zziu.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zziu.class, zziu.zzb);
    }
}
