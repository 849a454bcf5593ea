/*
 * Declares a message type with int, Object and two zzte fields; its message info references the
 * zznd, zzne and zzng singletons and the zzqa class, and zznf serves as its builder. The static
 * block creates and registers the shared default instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznh extends zzqm {
    private static final zznh zzb;
    private int zzd;
    /**
     * Declared as Object, so this field can hold a value of any reference type.
     */
    private Object zzf;
    private int zzg;
    private int zzh;
    private zzte zzi;
    private zzte zzj;
    private int zzk;
    private int zze = 0;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", "", "", "", zznd.case_, "", zzne.case_, "", "", "", zzng.case_, zzqa.class});
            case 3:
                return new zznh();
            case 4:
                return new zznf(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zznh defaultInstance = new zznh();
        zzb = defaultInstance;
        zzqm.ء(zznh.class, defaultInstance);
    }
}
