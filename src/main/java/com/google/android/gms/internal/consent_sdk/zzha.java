/*
 * Holds one string field, zze, tracked by the zzd bit mask; 襩 returns zzb.襹() cast to zzgz, and 轝
 * resets zze.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzha extends zzqm {
    private static final zzha zzb;
    private int zzd;
    private String zze = "";

    static {
        zzha defaultInstance = new zzha();
        zzb = defaultInstance;
        zzqm.ء(zzha.class, defaultInstance);
    }

    public static zzgz 襩() {
        return (zzgz) zzb.襹();
    }

    /**
     * Takes no value: it writes the empty string to zze and sets bit 1 in zzd, so after this call
     * bit 1 is on whatever zzd held before.
     */
    public static void 轝(zzha resetState) {
        resetState.zzd |= 1;
        resetState.zze = "";
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ""};
                zzha defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzha();
            case 4:
                return new zzgz(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
