/*
 * Registers a shared default zzfm with zzqm.ء at class load and hands out it, new instances or
 * wrappers through the coded switch in 鐹.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfm extends zzqm {
    private static final zzfm zzb;
    private int zzd;
    private zzfl zze;
    private zzgj zzf;

    static {
        zzfm defaultInstance = new zzfm();
        zzb = defaultInstance;
        zzqm.ء(zzfm.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        // With the shift by one, code 1 returns byte 1, code 4 a fresh zzfm and code 5 a zzfj
        // built on the default; any unlisted code throws NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                zzfm defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzfm();
            case 4:
                return new zzfj(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
