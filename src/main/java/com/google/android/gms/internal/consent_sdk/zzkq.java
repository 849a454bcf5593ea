/*
 * Record type with three ints that registers its default instance with zzqm when the class loads.
 * 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzkq, a zzko wrapping the
 * default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkq extends zzqm {

    private static final zzkq zzb;

    static {
        zzkq instance = new zzkq();
        zzb = instance;
        zzqm.ء(zzkq.class, instance);
    }

    private int zzd;
    private int zze;
    private int zzf;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // zzkp and zzkn sit at fixed positions between the strings.
                Object[] objects = {"", "", zzkp.case_, "", zzkn.case_};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzkq();
            case 4:
                return new zzko(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
