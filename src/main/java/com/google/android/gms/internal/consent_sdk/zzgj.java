/*
 * Holds a registered default zzgj and answers 鐹 requests by code; its array carries two zzqp
 * values taken from other classes.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgj extends zzqm {
    private static final zzgj zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        zzgj defaultInstance = new zzgj();
        zzb = defaultInstance;
        zzqm.ء(zzgj.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // zzef.case_ is read into a local and placed last, with zzed.case_ third, so the
                // order is string, string, zzed, string, zzef.
                zzqp lastVerifier = zzef.case_;
                Object[] objArr = {"", "", zzed.case_, "", lastVerifier};
                zzgj defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzgj();
            case 4:
                return new zzgh(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
