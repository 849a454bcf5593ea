/*
 * Keeps one value in the Object field zze beside the int zzd, and lists zzhi.class and zzhg.class
 * in its zzrz argument array, which ties it to those two field-less classes. Codes 1, 4, 5 and 6
 * return the byte 1, a fresh instance, a zzhe over the shared instance and the shared instance;
 * any other code throws.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhj extends zzqm {
    private int zzd = 0;
    private Object zze;
    private static final zzhj zzb = new zzhj();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Four entries: two strings, then the two class references.
                final Object[] args = {
                        "",
                        "",
                        zzhi.class,
                        zzhg.class
                };
                return new zzrz(zzhj.zzb, "", args);
            }
            case 3: {
                return new zzhj();
            }
            case 5: {
                return zzhj.zzb;
            }
            case 4: {
                return new zzhe(zzhj.zzb);
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzhj.class, zzhj.zzb);
    }
}
