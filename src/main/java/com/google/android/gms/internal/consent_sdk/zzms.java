/*
 * Message type with ints zzd and zze; class loading creates the default instance zzb and passes it
 * to zzqm.ء, and 鐹 builds zzmr builders from zzb.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzms extends zzqm {
    private static final zzms zzb;
    private int zzd;
    private int zze;
    static {
        zzb = new zzms();
        zzqm.ء(zzms.class, zzms.zzb);
    }

    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 4 maps to case 3, a new zzms.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzms();
            }
            case 4: {
                return new zzmr(zzms.zzb);
            }
            case 5: {
                return zzms.zzb;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // zzmq.case_ follows two string entries as the last array element.
                final Object[] o = new Object[] { "", "", zzmq.case_ };
                final zzms default_INSTANCE = zzms.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, o);
            }
            default: {
                throw null;
            }
        }
    }
}
