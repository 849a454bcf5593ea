/*
 * Keeps a single default zzge, registered with zzqm.ء when the class loads, and returns it or
 * related objects from 鐹 by code.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzge extends zzqm {
    private static final zzge zzb;
    private int zzd;
    private int zze;

    static {
        zzge defaultInstance = new zzge();
        zzb = defaultInstance;
        zzqm.ء(zzge.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // zzgd.case_ sits third, after two empty strings; code 5 wraps the default in
                // zzgc, and code 2 throws NullPointerException.
                Object[] objArr = {"", "", zzgd.case_};
                zzge defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzge();
            case 4:
                return new zzgc(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
