/*
 * Keeps a shared default zzfy that has no instance fields, registers it through zzqm.ء, and
 * answers 鐹 by request code.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfy extends zzqm {
    private static final zzfy zzb;

    static {
        zzfy defaultInstance = new zzfy();
        zzb = defaultInstance;
        zzqm.ء(zzfy.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                zzfy defaultInstance = zzb;
                // With no instance fields, code 3 passes null to zzrz instead of an object array;
                // code 5 wraps the default in zzfw.
                return new zzrz(defaultInstance, "", null);
            case 3:
                return new zzfy();
            case 4:
                return new zzfw(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
