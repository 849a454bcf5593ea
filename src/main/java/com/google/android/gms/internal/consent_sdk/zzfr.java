/*
 * Creates a default zzfr at class load, registers it with zzqm.ء, then returns fixed answers from
 * 鐹 for each request code.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfr extends zzqm {
    private static final zzfr zzb;
    private int zzd;
    private zzfy zze;
    private zzfv zzf;

    static {
        zzfr defaultInstance = new zzfr();
        zzb = defaultInstance;
        zzqm.ء(zzfr.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        // After the shift by one, code 4 yields a new zzfr and code 5 a zzfp wrapping the shared
        // default; any code not listed throws NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                zzfr defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzfr();
            case 4:
                return new zzfp(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
