/*
 * Holds a default zzfv registered with zzqm.ء at class load, and 鐹 answers each request code with
 * a fixed value.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfv extends zzqm {
    private static final zzfv zzb;
    private int zzd;
    private int zze;

    static {
        zzfv defaultInstance = new zzfv();
        zzb = defaultInstance;
        zzqm.ء(zzfv.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The third entry, zzft.case_, is the only non-string entry here; the resulting
                // zzrz also holds the default and an empty string.
                Object[] objArr = {"", "", zzft.case_};
                zzfv defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzfv();
            case 4:
                return new zzfs(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
