/*
 * Declares a message type of two int fields, with zzoi as builder and one shared default instance
 * zzb created and registered at class load.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzok extends zzqm {
    private static final zzok zzb;
    private int zzd;
    private int zze;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", ""});
            case 3:
                // Each call creates a separate instance; only code 6 returns the shared zzb, and
                // code 5 wraps it in a zzoi.
                return new zzok();
            case 4:
                return new zzoi(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zzok defaultInstance = new zzok();
        zzb = defaultInstance;
        zzqm.ء(zzok.class, defaultInstance);
    }
}
