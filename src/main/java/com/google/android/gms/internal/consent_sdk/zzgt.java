/*
 * Sets two string fields, zze and zzf, through static setters that also mark each one in the zzd
 * bit mask; 襩 returns zzb.襹() cast to zzgs.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgt extends zzqm {
    private static final zzgt zzb;
    private int zzd;
    private String zze = "";
    private String zzf = "";

    static {
        zzgt defaultInstance = new zzgt();
        zzb = defaultInstance;
        zzqm.ء(zzgt.class, defaultInstance);
    }

    /**
     * The getClass call throws NullPointerException on a null str before anything changes; bit 2
     * then marks zzf.
     */
    public static void 籜(zzgt appInfo, String str) {
        str.getClass();
        appInfo.zzd |= 2;
        appInfo.zzf = str;
    }

    public static zzgs 襩() {
        return (zzgs) zzb.襹();
    }

    /**
     * Same null check, but bit 1 marks zze, so after both setters zzd is 3.
     */
    public static void 轝(zzgt appInfo, String str) {
        str.getClass();
        appInfo.zzd |= 1;
        appInfo.zze = str;
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                zzgt defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzgt();
            case 4:
                return new zzgs(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
