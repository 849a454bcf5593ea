/*
 * Declares a message type holding an int and a String, with zznw as builder; its message info
 * lists no helper singletons or classes, only strings.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznx extends zzqm {
    private static final zznx zzb;
    private int zzd;
    /**
     * Initialised at declaration, so a new instance holds a non-null String.
     */
    private String zze = "";

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", ""});
            case 3:
                return new zznx();
            case 4:
                return new zznw(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zznx defaultInstance = new zznx();
        zzb = defaultInstance;
        zzqm.ء(zznx.class, defaultInstance);
    }
}
