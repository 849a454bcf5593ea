/*
 * Declares a message type nesting one zzod, one zznx and one zzof beside an int field, with zznv
 * as builder; its message info lists no helper singletons or classes.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzoh extends zzqm {
    private static final zzoh zzb;
    private int zzd;
    /**
     * The nested fields start null on a new instance, as none has an initializer.
     */
    private zzod zze;
    private zznx zzf;
    private zzof zzg;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzoh();
            case 4:
                return new zznv(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zzoh defaultInstance = new zzoh();
        zzb = defaultInstance;
        zzqm.ء(zzoh.class, defaultInstance);
    }
}
