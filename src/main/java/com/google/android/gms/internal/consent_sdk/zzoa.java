/*
 * Declares a message type of three int fields, with zznz as builder and message info that
 * references the zzob and zzoc singletons; one default instance is made at class load.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzoa extends zzqm {
    private static final zzoa zzb;
    private int zzd;
    private int zze;
    private int zzf;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", "", zzob.case_, "", zzoc.case_});
            // Each call creates a fresh instance; only code 6 hands back the shared zzb.
            case 3:
                return new zzoa();
            case 4:
                return new zznz(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zzoa defaultInstance = new zzoa();
        zzb = defaultInstance;
        zzqm.ء(zzoa.class, defaultInstance);
    }
}
