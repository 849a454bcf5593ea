/*
 * Message type with an untyped Object zzf, two zzte fields and ints zzi, zze and zzd; the
 * constructor zeroes zze, and the static block at the end creates zzb for zzqm.ء.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzmo extends zzqm {
    private static final zzmo zzb;
    private int zzd;
    private Object zzf;
    private zzte zzg;
    private zzte zzh;
    private int zzi;
    private int zze;
    
    public zzmo() {
        this.zze = 0;
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 5 gives a zzmm around zzb.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzmo();
            }
            case 4: {
                return new zzmm(zzmo.zzb);
            }
            case 5: {
                return zzmo.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                // Besides six string entries, the array carries zzmn.case_ and the class object
                // zzqa.class, both passed to zzrz.
                final Object[] value = { "", "", "", "", "", "", zzmn.case_, zzqa.class };
                final zzmo default_INSTANCE = zzmo.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
    
    static {
        zzb = new zzmo();
        zzqm.ء(zzmo.class, zzmo.zzb);
    }
}
