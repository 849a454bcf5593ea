/*
 * Declares a message type that nests one zznl, one zznn and one zznh beside two int fields; its
 * message info references the zzox singleton and zznc serves as its builder.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznp extends zzqm {
    private static final zznp zzb;
    private int zzd;
    /**
     * These three nested fields have no initializer, so each is null on a newly constructed
     * instance.
     */
    private zznl zze;
    private zznn zzf;
    private zznh zzg;
    private int zzh;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", "", "", "", "", zzox.case_});
            case 3:
                return new zznp();
            case 4:
                return new zznc(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zznp defaultInstance = new zznp();
        zzb = defaultInstance;
        zzqm.ء(zznp.class, defaultInstance);
    }
}
