/*
 * Registers its default zzgb with zzqm.ء during class initialization and answers 鐹 requests with a
 * result fixed for each code.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgb extends zzqm {
    private static final zzgb zzb;
    private int zzd;
    private zzgj zze;
    private boolean zzf;

    static {
        zzgb defaultInstance = new zzgb();
        zzb = defaultInstance;
        zzqm.ء(zzgb.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        // The code drops by one first: 1 returns byte 1, 3 a zzrz over the default with a
        // three-entry array, and 5 a zzga on the default.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                zzgb defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzgb();
            case 4:
                return new zzga(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
