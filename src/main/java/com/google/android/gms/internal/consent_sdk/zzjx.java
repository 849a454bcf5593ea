/*
 * Record type holding an int and a nested zzjw that registers its default instance with zzqm when
 * the class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzjx, a zzju
 * wrapping the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjx extends zzqm {

    private static final zzjx zzb;

    static {
        zzjx instance = new zzjx();
        zzb = instance;
        zzqm.ء(zzjx.class, instance);
    }

    private int zzd;
    private zzjw zze;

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
                return new zzjx();
            case 4:
                return new zzju(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
