/*
 * Record type with one zzqq field, registered with zzqm as a default instance when the class
 * loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzkw, a zzku or the
 * default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkw extends zzqm {

    private static final zzkw zzb;

    static {
        zzkw instance = new zzkw();
        zzb = instance;
        zzqm.ء(zzkw.class, instance);
    }

    /**
     * A new zzkw starts with zzd set to the shared zzqn.欙 value.
     */
    private zzqq zzd = zzqn.欙;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", zzkv.case_};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzkw();
            case 4:
                return new zzku(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
