/*
 * Holds an int zze, a field-less zzik zzf and a zzip zzg beside the int zzd. It places the shared
 * zzil.case_ third among five zzrz arguments. Through 鐹, codes 1, 3, 4, 5 and 6 give the byte 1, a
 * zzrz over the shared instance, a fresh instance, a zzii over the shared instance and the shared
 * instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zziq extends zzqm {
    private int zzd;
    private int zze;
    private zzik zzf;
    private zzip zzg;
    private static final zziq zzb = new zziq();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Five entries: two strings, zzil.case_, then two more strings.
                final Object[] args = {
                        "",
                        "",
                        zzil.case_,
                        "",
                        ""
                };
                return new zzrz(zziq.zzb, "", args);
            }
            case 3: {
                return new zziq();
            }
            case 4: {
                return new zzii(zziq.zzb);
            }
            case 5: {
                return zziq.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zziq.class, zziq.zzb);
    }
}
