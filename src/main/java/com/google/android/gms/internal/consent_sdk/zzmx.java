/*
 * Message type with an untyped Object zzf and five int fields, with zze zeroed by the constructor;
 * its zzrz array names zzmi, zzml, zzmv, zzmo and zzms by class.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzmx extends zzqm {
    private static final zzmx zzb;
    private int zzd;
    private Object zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zze;
    static {
        zzb = new zzmx();
        zzqm.ء(zzmx.class, zzmx.zzb);
    }
    
    public zzmx() {
        this.zze = 0;
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 5 returns a zzmf around zzb.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzmx();
            }
            case 4: {
                return new zzmf(zzmx.zzb);
            }
            case 5: {
                return zzmx.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                // zzop.case_ at index 5 and zzmp.case_ at index 7 come before the five class
                // objects at indexes 8 to 12.
                final Object[] value = { "", "", "", "", "", zzop.case_, "", zzmp.case_, zzmi.class, zzml.class, zzmv.class, zzmo.class, zzms.class };
                final zzmx default_INSTANCE = zzmx.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
