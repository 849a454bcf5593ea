/*
 * Message type combining a zzlu and a zzlw, so it reaches zzlt and zzhl through zzlu; 鐹 returns
 * new instances, a zzlq wrapping the default instance zzb, or zzb.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlx extends zzqm {
    private static final zzlx zzb;
    private int zzd;
    private zzlu zze;
    private zzlw zzf;
    static {
        zzb = new zzlx();
        zzqm.ء(zzlx.class, zzlx.zzb);
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 1 becomes case 0 and returns the boxed byte 1, the same value on every call, since
        // no field is checked.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlx();
            }
            case 4: {
                return new zzlq(zzlx.zzb);
            }
            case 5: {
                return zzlx.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                final Object[] value = { "", "", "" };
                final zzlx default_INSTANCE = zzlx.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, value);
            }
            default: {
                throw null;
            }
        }
    }
}
