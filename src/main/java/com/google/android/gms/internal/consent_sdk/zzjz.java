/*
 * Record type holding two ints and a nested zzjx that registers its default instance with zzqm
 * when the class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzjz, a
 * zzjt or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjz extends zzqm {

    private static final zzjz zzb;

    static {
        zzjz instance = new zzjz();
        zzb = instance;
        zzqm.ء(zzjz.class, instance);
    }

    private int zzd;
    private int zze;
    private zzjx zzf;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // zzjy's singleton sits third, between the string entries.
                Object[] objects = {"", "", zzjy.case_, ""};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzjz();
            case 4:
                return new zzjt(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
