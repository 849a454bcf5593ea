/*
 * Record type holding ints, a nested zzka and a zzlj that registers its default instance with zzqm
 * when the class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzkc, a
 * zzjp or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkc extends zzqm {

    private static final zzkc zzb;

    static {
        zzkc instance = new zzkc();
        zzb = instance;
        zzqm.ء(zzkc.class, instance);
    }

    private int zzd;
    private zzka zze;
    private int zzg;
    private zzlj zzf;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // zzig's singleton sits fourth among the entries zzrz receives.
                Object[] objects = {"", "", "", zzig.case_, ""};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzkc();
            case 4:
                return new zzjp(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
