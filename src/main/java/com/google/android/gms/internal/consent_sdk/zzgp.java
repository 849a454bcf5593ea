/*
 * Registers a default zzgp with zzqm.ء at class load; 鐹 returns a fixed result for each request
 * code, including a zzrz whose array holds zzgo.case_ and zzgn.case_.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgp extends zzqm {
    private static final zzgp zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        zzgp defaultInstance = new zzgp();
        zzb = defaultInstance;
        zzqm.ء(zzgp.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        // After subtracting one, code 4 yields a new zzgp and code 5 a zzgm around the default;
        // code 2 and any unlisted code throw NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                zzqp lastVerifier = zzgn.case_;
                Object[] objArr = {"", "", zzgo.case_, "", lastVerifier};
                zzgp defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzgp();
            case 4:
                return new zzgm(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
