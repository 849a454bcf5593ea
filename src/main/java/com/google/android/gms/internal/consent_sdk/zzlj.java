/*
 * Message type that nests a zzlh and a zzlf beside two int fields; 鐹 builds instances, a zzlb
 * wrapping the default instance zzb, or zzb itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlj extends zzqm {
    private static final zzlj zzb;
    private int zzd;
    private int zze;
    private zzlh zzf;
    private zzlf zzg;
    static {
        zzb = new zzlj();
        zzqm.ء(zzlj.class, zzlj.zzb);
    }

    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 6 gives case 5 and returns the shared zzb rather than a copy.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlj();
            }
            case 4: {
                return new zzlb(zzlj.zzb);
            }
            case 5: {
                return zzlj.zzb;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // zzlc.case_ sits at index 2 of the array handed to zzrz, after two string
                // entries.
                final Object[] o = new Object[] { "", "", zzlc.case_, "", "" };
                final zzlj default_INSTANCE = zzlj.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, o);
            }
            default: {
                throw null;
            }
        }
    }
}
