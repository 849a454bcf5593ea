/*
 * Nests a zziu zze and a zziq zzf beside the int zzd, joining the two chains that use zzit, zzis
 * and zzil, and zzif lists zziw.class. Through 鐹, codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz
 * over the shared instance, a fresh instance, a zzih over the shared instance and the shared
 * instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zziw extends zzqm {
    private int zzd;
    private zziu zze;
    private zziq zzf;
    private static final zziw zzb = new zziw();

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
                return new zzrz(zziw.zzb, "", args);
            }
            case 3: {
                return new zziw();
            }
            case 5: {
                return zziw.zzb;
            }
            case 4: {
                return new zzih(zziw.zzb);
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zziw.class, zziw.zzb);
    }
}
