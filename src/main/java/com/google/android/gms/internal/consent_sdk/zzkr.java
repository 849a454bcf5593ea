/*
 * Record type with ints, a boolean and an Object field that registers its default instance with
 * zzqm when the class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new
 * zzkr, a zzkk or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkr extends zzqm {

    private static final zzkr zzb;

    static {
        zzkr instance = new zzkr();
        zzb = instance;
        zzqm.ء(zzkr.class, instance);
    }

    private int zzd;
    private int zze = 0;
    private Object zzf;
    private boolean zzg;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The zzkm and zzkq classes are passed as Class objects after the strings, not as
                // zzqp singletons.
                Object[] objects = {"", "", "", "", zzkm.class, zzkq.class};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzkr();
            case 4:
                return new zzkk(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
