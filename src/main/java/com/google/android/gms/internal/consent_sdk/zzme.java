/*
 * Message type with four ints, a nested zzmc, a zzqq field zzi set from zzqn.欙 and a string zzj
 * set to empty; the static block at the end creates zzb and passes it to zzqm.ء.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzme extends zzqm {
    private static final zzme zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private zzmc zzk;
    private zzqq zzi;
    private String zzj;
    
    public zzme() {
        this.zzi = zzqn.欙;
        this.zzj = "";
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 5 gives case 4 and a zzma around zzb.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzme();
            }
            case 4: {
                return new zzma(zzme.zzb);
            }
            case 5: {
                return zzme.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                // zzor.case_, zzov.case_, zzot.case_ and zzop.case_ sit at indexes 3, 5, 7 and 9
                // of the array handed to zzrz.
                final Object[] o = {
                    "", "", "", zzor.case_, "", zzov.case_, "", zzot.case_, "", zzop.case_, "", ""
                };
                final zzme default_INSTANCE = zzme.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, o);
            }
            default: {
                throw null;
            }
        }
    }
    
    static {
        zzb = new zzme();
        zzqm.ء(zzme.class, zzme.zzb);
    }
}
