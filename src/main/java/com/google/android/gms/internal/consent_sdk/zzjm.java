/*
 * Record type with int and boolean fields that registers one default instance with zzqm when the
 * class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzjm, a zzjh
 * wrapping the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjm extends zzqm {

    private static final zzjm zzb;

    static {
        zzjm instance = new zzjm();
        zzb = instance;
        zzqm.ء(zzjm.class, instance);
    }

    private int zzd;
    private int zze;
    private boolean zzf;
    private boolean zzg;
    private int zzh;
    private int zzi;
    private int zzj;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The four zzqp singletons sit between the string entries, and zzrz receives them
                // in these positions.
                Object[] objects = {"", "", zzjk.case_, "", "", "", zzjl.case_, "", zzjj.case_, "", zzji.case_};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzjm();
            case 4:
                return new zzjh(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
