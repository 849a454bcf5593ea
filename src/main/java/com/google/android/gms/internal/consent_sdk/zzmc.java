/*
 * Message type with one boolean zze and an int zzd; class loading constructs the default instance
 * zzb and passes it with the class to zzqm.ء, and 鐹 reuses zzb for builders.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzmc extends zzqm {
    private static final zzmc zzb;
    private int zzd;
    private boolean zze;
    static {
        zzb = new zzmc();
        zzqm.ء(zzmc.class, zzmc.zzb);
    }

    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 4 goes to case 3 and returns a fresh zzmc; code 7 or 0 hits throw null.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzmc();
            }
            case 4: {
                return new zzmb(zzmc.zzb);
            }
            case 5: {
                return zzmc.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                final Object[] value = { "", "" };
                final zzmc default_INSTANCE = zzmc.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
