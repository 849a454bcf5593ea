/*
 * Builds its default zzfo once in the static block, registers it through zzqm.ء, and answers 鐹
 * calls by code.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfo extends zzqm {
    private static final zzfo zzb;
    private int zzd;
    private zzfm zze;
    private zzlj zzf;
    private int zzg;

    static {
        zzfo defaultInstance = new zzfo();
        zzb = defaultInstance;
        zzqm.ء(zzfo.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        // Code 3 gives a zzrz over the default whose five-entry array includes zzig.case_, code 5
        // a zzfi over the default and code 6 the default itself; code 2 throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", zzig.case_, ""};
                zzfo defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzfo();
            case 4:
                return new zzfi(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
