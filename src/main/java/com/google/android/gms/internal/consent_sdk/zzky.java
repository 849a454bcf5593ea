/*
 * Message type with an int zzd and a boolean zze; class loading builds the default instance zzb
 * and passes it with the class to zzqm.ء, and 鐹 returns new instances, builders or zzb on request.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzky extends zzqm {
    private static final zzky zzb;
    private int zzd;
    private boolean zze;
    static {
        zzb = new zzky();
        zzqm.ء(zzky.class, zzky.zzb);
    }

    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // The code minus one picks the case, so 4 becomes case 3 and yields a fresh zzky; code 2
        // and unknown codes reach throw null, a NullPointerException.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzky();
            }
            case 4: {
                return new zzkx(zzky.zzb);
            }
            case 5: {
                return zzky.zzb;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] o = new Object[] { "", "" };
                final zzky default_INSTANCE = zzky.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, o);
            }
            default: {
                throw null;
            }
        }
    }
}
