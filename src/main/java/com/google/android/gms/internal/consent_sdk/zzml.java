/*
 * Message type with an int zze, a boolean zzf and an int zzd; 鐹 returns new instances, a zzmk
 * around the default instance zzb, or zzb.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzml extends zzqm {
    private static final zzml zzb;
    private int zzd;
    private int zze;
    private boolean zzf;
    static {
        zzb = new zzml();
        zzqm.ء(zzml.class, zzml.zzb);
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 1 maps to case 0 and returns byte 1 on every call.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzml();
            }
            case 4: {
                return new zzmk(zzml.zzb);
            }
            case 5: {
                return zzml.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                // The array reuses zzmj.case_ at index 2, the same object that zzmi passes.
                final Object[] value = { "", "", zzmj.case_, "" };
                final zzml default_INSTANCE = zzml.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
