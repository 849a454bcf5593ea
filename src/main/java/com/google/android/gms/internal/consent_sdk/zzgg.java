/*
 * Creates one default zzgg at class load, passes it to zzqm.ء, and uses the coded switch in 鐹 to
 * return fixed results.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgg extends zzqm {
    private static final zzgg zzb;
    private int zzd;
    private zzgb zze;
    private zzge zzf;

    static {
        zzgg defaultInstance = new zzgg();
        zzb = defaultInstance;
        zzqm.ء(zzgg.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        // Because the code is reduced by one, 4 returns a new zzgg, 5 a zzfz over the default and
        // 6 the default; unknown codes throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                zzgg defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzgg();
            case 4:
                return new zzfz(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
