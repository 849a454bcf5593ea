/*
 * Record type holding an int and a nested zzjd that registers its default instance with zzqm when
 * the class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzjf, a zzix
 * wrapping the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjf extends zzqm {

    private static final zzjf zzb;

    static {
        zzjf instance = new zzjf();
        zzb = instance;
        zzqm.ء(zzjf.class, instance);
    }

    private int zzd;
    private zzjd zze;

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
                return new zzjf();
            case 4:
                return new zzix(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
