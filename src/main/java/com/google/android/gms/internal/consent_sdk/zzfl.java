/*
 * Keeps a default zzfl registered with zzqm.ء when the class loads, and 鐹 maps each request code
 * to a fixed result.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfl extends zzqm {
    private static final zzfl zzb;
    private int zzd;
    private boolean zze;

    static {
        zzfl defaultInstance = new zzfl();
        zzb = defaultInstance;
        zzqm.ء(zzfl.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        // Subtracting one means code 3 builds a zzrz over the default with a two-entry array, code
        // 5 wraps the default in zzfk, and code 2 throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ""};
                zzfl defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzfl();
            case 4:
                return new zzfk(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
