/*
 * Message type with an untyped Object field zzf, ints zzd and zze, and two strings; the
 * constructor zeroes zze and empties both strings, and class loading creates zzb and passes it to
 * zzqm.ء.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlh extends zzqm {
    private static final zzlh zzb;
    private int zzd;
    private Object zzf;
    private int zze;
    private String zzg;
    private String zzh;
    static {
        zzb = new zzlh();
        zzqm.ء(zzlh.class, zzlh.zzb);
    }
    
    public zzlh() {
        this.zze = 0;
        this.zzg = "";
        this.zzh = "";
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // With code 5, case 4 returns a zzlg wrapping zzb; codes outside 1 and 3 to 6 end in throw
        // null.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlh();
            }
            case 4: {
                return new zzlg(zzlh.zzb);
            }
            case 5: {
                return zzlh.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                final Object[] value = { "", "", "", "", "" };
                final zzlh default_INSTANCE = zzlh.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
