/*
 * Message type wrapping a single zzlm field zze plus an int zzd; 鐹 hands out new zzlo instances, a
 * zzlk seeded with the default instance zzb, or zzb.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlo extends zzqm {
    private static final zzlo zzb;
    private int zzd;
    private zzlm zze;
    static {
        zzb = new zzlo();
        zzqm.ء(zzlo.class, zzlo.zzb);
    }

    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 1 maps to case 0 and returns the byte 1; code 5 maps to case 4, the zzlk.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlo();
            }
            case 4: {
                return new zzlk(zzlo.zzb);
            }
            case 5: {
                return zzlo.zzb;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] o = new Object[] { "", "" };
                final zzlo default_INSTANCE = zzlo.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, o);
            }
            default: {
                throw null;
            }
        }
    }
}
