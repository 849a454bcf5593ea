/*
 * Record type holding an int and a nested zzjm that registers its default instance with zzqm when
 * the class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzjo, a zzjg
 * wrapping the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjo extends zzqm {

    private static final zzjo zzb;

    static {
        zzjo instance = new zzjo();
        zzb = instance;
        zzqm.ء(zzjo.class, instance);
    }

    private int zzd;
    private zzjm zze;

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
                return new zzjo();
            case 4:
                return new zzjg(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
