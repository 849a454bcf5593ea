/*
 * Declares a message type of three int fields, with zzni as builder and message info that
 * references the zznj and zznk singletons; the static block builds the shared default instance
 * zzb.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznl extends zzqm {
    private static final zznl zzb;
    private int zzd;
    private int zze;
    private int zzf;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                // Code 1 yields the byte 1 whatever the fields hold, since it is a constant.
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", "", zznj.case_, "", zznk.case_});
            case 3:
                return new zznl();
            case 4:
                return new zzni(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zznl defaultInstance = new zznl();
        zzb = defaultInstance;
        zzqm.ء(zznl.class, defaultInstance);
    }
}
