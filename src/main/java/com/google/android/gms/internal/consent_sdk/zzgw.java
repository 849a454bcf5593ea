/*
 * Fills fields on a zzgw through static setters, two of which read android.os.Build, and records
 * each one in the zzd bit mask: 1 for zze, 2 for zzf, 4 for zzg, 8 for zzh.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Build;

public final class zzgw extends zzqm {
    private static final zzgw zzb;
    private int zzd;
    private int zze;
    private int zzh;
    private String zzf = "";
    private String zzg = "";

    static {
        zzgw defaultInstance = new zzgw();
        zzb = defaultInstance;
        zzqm.ء(zzgw.class, defaultInstance);
    }

    /**
     * Takes no value and always stores 1 in zze; calling each setter once leaves zzd at 1|2|4|8 =
     * 15.
     */
    public static void 欙(zzgw deviceInfo) {
        deviceInfo.zze = 1;
        deviceInfo.zzd = 1 | deviceInfo.zzd;
    }

    public static void 籜(zzgw deviceInfo) {
        // Build.MODEL goes through getClass, so a null model throws NullPointerException before
        // zzd changes.
        String str = Build.MODEL;
        str.getClass();
        deviceInfo.zzd |= 4;
        deviceInfo.zzg = str;
    }

    public static zzgv 襩() {
        return (zzgv) zzb.襹();
    }

    /**
     * The int is stored as given, with no range check.
     */
    public static void 轝(zzgw deviceInfo, int value) {
        deviceInfo.zzd |= 8;
        deviceInfo.zzh = value;
    }

    public static void 驖(zzgw deviceInfo) {
        String str = Build.VERSION.RELEASE;
        str.getClass();
        deviceInfo.zzd |= 2;
        deviceInfo.zzf = str;
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                zzgw defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzgw();
            case 4:
                return new zzgv(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
