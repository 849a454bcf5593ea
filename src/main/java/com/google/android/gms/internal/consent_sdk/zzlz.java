/*
 * Message type holding a zzlx, a zzej, an int zzd and a string zzg, which the constructor sets to
 * empty so it is not null after construction; class loading creates zzb for zzqm.ء.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlz extends zzqm {
    private static final zzlz zzb;
    private int zzd;
    private zzlx zze;
    private zzej zzf;
    private String zzg;
    static {
        zzb = new zzlz();
        zzqm.ء(zzlz.class, zzlz.zzb);
    }
    
    public zzlz() {
        this.zzg = "";
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 5 gives case 4, returning a zzlp seeded with zzb; code 3 gives case 2, the zzrz
        // built from zzb and four entries.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlz();
            }
            case 4: {
                return new zzlp(zzlz.zzb);
            }
            case 5: {
                return zzlz.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                final Object[] value = { "", "", "", "" };
                final zzlz default_INSTANCE = zzlz.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
