/*
 * Message type nesting a zzlt and a zzhl under an int zzd; class loading builds the default
 * instance zzb and passes it with the class to zzqm.ء.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlu extends zzqm {
    private static final zzlu zzb;
    private int zzd;
    private zzlt zze;
    private zzhl zzf;
    static {
        zzb = new zzlu();
        zzqm.ء(zzlu.class, zzlu.zzb);
    }

    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 4 gives case 3 and a fresh zzlu whose nested fields stay null until set; code 5
        // instead gives a zzlr seeded with zzb.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlu();
            }
            case 4: {
                return new zzlr(zzlu.zzb);
            }
            case 5: {
                return zzlu.zzb;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] o = new Object[] { "", "", "" };
                final zzlu default_INSTANCE = zzlu.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, o);
            }
            default: {
                throw null;
            }
        }
    }
}
