/*
 * Sets three fields on a zzgy through static setters that each also mark a zzd bit: 1 for zze, 2
 * for zzf, 4 for zzg; 襩 returns zzb.襹() cast to zzgx.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgy extends zzqm {
    private static final zzgy zzb;
    private int zzd;
    private int zze;
    private long zzg;
    private String zzf = "";

    static {
        zzgy defaultInstance = new zzgy();
        zzb = defaultInstance;
        zzqm.ء(zzgy.class, defaultInstance);
    }

    /**
     * The long is stored unchanged in zzg, and bit 4 marks it set.
     */
    public static void 籜(zzgy reportEvent, long j) {
        reportEvent.zzd |= 4;
        reportEvent.zzg = j;
    }

    public static zzgx 襩() {
        return (zzgx) zzb.襹();
    }

    public static void 轝(zzgy reportEvent, String str) {
        reportEvent.zzd |= 2;
        reportEvent.zzf = str;
    }

    /**
     * Passing 2 stores 0, passing 5 stores 3, and any value below 2 leaves zze negative; bit 1 is
     * set after the store.
     */
    public static void 驖(zzgy reportEvent, int type) {
        // Stored offset by two from the value passed in.
        reportEvent.zze = type - 2;
        reportEvent.zzd |= 1;
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                zzgy defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzgy();
            case 4:
                return new zzgx(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
