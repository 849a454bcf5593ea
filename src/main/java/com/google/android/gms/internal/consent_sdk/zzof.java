/*
 * Declares a message type holding an int and a long, with zzoe as builder and one default instance
 * created at class load.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzof extends zzqm {
    private static final zzof zzb;
    private int zzd;
    private long zze;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // Like zznx and zzok, this array holds only strings, with no zzqp singletons or
                // classes.
                return new zzrz(zzb, "", new Object[]{"", ""});
            case 3:
                return new zzof();
            case 4:
                return new zzoe(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zzof defaultInstance = new zzof();
        zzb = defaultInstance;
        zzqm.ء(zzof.class, defaultInstance);
    }
}
