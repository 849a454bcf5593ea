/*
 * Declares a message type with a zzqr field and a zzsn field, whose message info references the
 * zzoa class; zzny serves as its builder and the static block registers the default instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzod extends zzqm {
    private static final zzod zzb;
    private int zzd;
    /**
     * No initializer, so zzf is null on a new instance, unlike zze, which starts at the shared
     * zzry.欙.
     */
    private zzsn zzf;
    private zzqr zze = zzry.欙;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", "", zzoa.class, ""});
            case 3:
                return new zzod();
            case 4:
                return new zzny(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zzod defaultInstance = new zzod();
        zzb = defaultInstance;
        zzqm.ء(zzod.class, defaultInstance);
    }
}
