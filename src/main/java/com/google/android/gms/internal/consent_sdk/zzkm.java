/*
 * Record type with an int and one boolean that registers its default instance with zzqm when the
 * class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzkm, a zzkl
 * wrapping the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkm extends zzqm {

    private static final zzkm zzb;

    static {
        zzkm instance = new zzkm();
        zzb = instance;
        zzqm.ء(zzkm.class, instance);
    }

    private int zzd;
    private boolean zze;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzkm();
            case 4:
                return new zzkl(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
