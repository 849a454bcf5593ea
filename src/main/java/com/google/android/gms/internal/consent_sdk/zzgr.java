/*
 * Keeps a default zzgr, registered through zzqm.ء, whose zzf field is typed zzgp, and 鐹 answers
 * each request code with a fixed result.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgr extends zzqm {
    private static final zzgr zzb;
    private int zzd;
    private int zze;
    private zzgp zzf;

    static {
        zzgr defaultInstance = new zzgr();
        zzb = defaultInstance;
        zzqm.ء(zzgr.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        // Code 3 builds a zzrz from the default and a four-entry array with zzgl.case_ third, and
        // code 5 returns a zzgk on the default.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", zzgl.case_, ""};
                zzgr defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzgr();
            case 4:
                return new zzgk(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
