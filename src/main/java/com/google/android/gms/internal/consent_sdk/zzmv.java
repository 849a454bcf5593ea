/*
 * Message type with ints zzd and zze; class loading builds the default instance zzb for zzqm.ء,
 * and 鐹 returns new instances, a zzmt around zzb, or zzb.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzmv extends zzqm {
    private static final zzmv zzb;
    private int zzd;
    private int zze;
    static {
        zzb = new zzmv();
        zzqm.ء(zzmv.class, zzmv.zzb);
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 2, code 0 and codes above 6 reach throw null.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzmv();
            }
            case 4: {
                return new zzmt(zzmv.zzb);
            }
            case 5: {
                return zzmv.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                // The last array element is zzmu.case_, after two string entries.
                final Object[] value = { "", "", zzmu.case_ };
                final zzmv default_INSTANCE = zzmv.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
