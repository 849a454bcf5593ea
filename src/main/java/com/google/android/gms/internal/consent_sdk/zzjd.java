/*
 * Record type with int and string fields that registers one default instance with zzqm when the
 * class loads. Its 鐹 method answers zzqm's requests by method minus one: a flag byte, a zzrz built
 * from the default and an object array, a new zzjd, a zziy wrapping the default, or the default
 * itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjd extends zzqm {

    private static final zzjd zzb;

    static {
        zzjd instance = new zzjd();
        zzb = instance;
        zzqm.ء(zzjd.class, instance);
    }

    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private String zzh = "";
    private String zzi = "";
    private int zzj;
    private int zzk;
    private int zzl;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The three zzqp singletons sit at fixed places among the strings, and zzrz
                // receives them in this order.
                Object[] objects = {"", "", zzja.case_, "", "", "", "", zziz.case_, "", "", zzjb.case_, "", zzjc.case_};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzjd();
            case 4:
                return new zziy(zzb);
            case 5:
                return zzb;
        }
        // throw null raises a NullPointerException.
        throw null;
    }
}
