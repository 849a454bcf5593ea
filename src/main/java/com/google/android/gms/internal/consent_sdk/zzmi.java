/*
 * Message type with two ints and two booleans; class loading builds the default instance zzb and
 * passes it to zzqm.ء, and 鐹 uses zzb for builders and for zzrz.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzmi extends zzqm {
    private static final zzmi zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private boolean zzg;
    private boolean zzh;
    static {
        zzb = new zzmi();
        zzqm.ء(zzmi.class, zzmi.zzb);
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 6 returns zzb itself, not a copy.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzmi();
            }
            case 4: {
                return new zzmg(zzmi.zzb);
            }
            case 5: {
                return zzmi.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                // zzmh.case_ at index 2 and zzmj.case_ at index 4 are the two entries in this
                // array that are not strings.
                final Object[] value = { "", "", zzmh.case_, "", zzmj.case_, "", "" };
                final zzmi default_INSTANCE = zzmi.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
