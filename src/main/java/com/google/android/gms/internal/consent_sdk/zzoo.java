/*
 * Declares a message type of three int fields plus a zzqq field that starts at the shared zzqn.欙,
 * with zzol as builder; its message info references the zzom singleton.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzoo extends zzqm {
    private static final zzoo zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private zzqq zzg = zzqn.欙;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // zzom.case_ sits at two positions in the array, so both share one instance.
                return new zzrz(zzb, "", new Object[]{"", "", "", zzom.case_, "", zzom.case_});
            case 3:
                return new zzoo();
            case 4:
                return new zzol(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zzoo defaultInstance = new zzoo();
        zzb = defaultInstance;
        zzqm.ء(zzoo.class, defaultInstance);
    }
}
