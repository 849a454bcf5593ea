/*
 * Message type holding a zzrk field and three strings, which the constructor sets to non-null
 * starting values; class loading creates the default instance zzb and passes it to zzqm.ء.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlf extends zzqm {
    private static final zzlf zzb;
    private int zzd;
    private zzrk zzh;
    private String zze;
    private String zzf;
    private String zzg;
    static {
        zzb = new zzlf();
        zzqm.ء(zzlf.class, zzlf.zzb);
    }
    
    public zzlf() {
        this.zzh = zzrk.轝;
        this.zze = "";
        this.zzf = "";
        this.zzg = "";
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 3 maps to case 2 and builds the zzrz; code 4 maps to case 3 and builds a new zzlf.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlf();
            }
            case 4: {
                return new zzld(zzlf.zzb);
            }
            case 5: {
                return zzlf.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                // The array passed to zzrz ends with zzle.case_, the zzrj built from zzsz.STRING
                // and zzsz.INT64.
                final Object[] value = { "", "", "", "", "", zzle.case_ };
                final zzlf default_INSTANCE = zzlf.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
