/*
 * Record type holding an int, a nested zzjs and a nested zzjz that registers its default instance
 * with zzqm when the class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new
 * zzka, a zzjq or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzka extends zzqm {

    private static final zzka zzb;

    static {
        zzka instance = new zzka();
        zzb = instance;
        zzqm.ء(zzka.class, instance);
    }

    private int zzd;
    private zzjs zzf;
    private zzjz zze;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzka();
            case 4:
                return new zzjq(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
