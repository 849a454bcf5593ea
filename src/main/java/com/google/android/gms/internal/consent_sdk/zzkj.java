/*
 * Record type with an int and one boolean that registers its default instance with zzqm when the
 * class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzkj, a zzki
 * wrapping the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkj extends zzqm {

    private static final zzkj zzb;

    static {
        zzkj instance = new zzkj();
        zzb = instance;
        zzqm.ء(zzkj.class, instance);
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
                return new zzkj();
            case 4:
                return new zzki(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
