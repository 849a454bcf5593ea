/*
 * Message type with four booleans, two strings and an int zzd; the constructor sets both strings
 * to empty so neither starts null, and class loading creates zzb and passes it to zzqm.ء.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlm extends zzqm {
    private static final zzlm zzb;
    private int zzd;
    private boolean zzg;
    private boolean zzh;
    private boolean zzi;
    private boolean zzj;
    private String zze;
    private String zzf;
    static {
        zzb = new zzlm();
        zzqm.ء(zzlm.class, zzlm.zzb);
    }
    
    public zzlm() {
        this.zze = "";
        this.zzf = "";
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Subtracting one maps codes 1 to 6 onto cases 0 to 5; code 2 has no case of its own and
        // reaches throw null, which raises NullPointerException.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlm();
            }
            case 4: {
                return new zzll(zzlm.zzb);
            }
            case 5: {
                return zzlm.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                final Object[] value = { "", "", "", "", "", "", "" };
                final zzlm default_INSTANCE = zzlm.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
