/*
 * Keeps one default zzfh, created and handed to zzqm.ء when the class loads, and answers 鐹
 * requests with a fixed result for each code.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfh extends zzqm {
    private static final zzfh zzb;
    private int zzd;
    private zzff zze;
    private zzlj zzf;
    private int zzg;

    static {
        zzfh defaultInstance = new zzfh();
        zzb = defaultInstance;
        zzqm.ء(zzfh.class, defaultInstance);
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzqm
    public final Object 鐹(int methodToInvoke) {
        // The code is shifted down by one, so 4 yields a new zzfh and 6 the shared default; 2 and
        // any unlisted code throw NullPointerException through throw null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", zzig.case_, ""};
                zzfh defaultInstance = zzb;
                return new zzrz(defaultInstance, "", objArr);
            case 3:
                return new zzfh();
            case 4:
                return new zzfb(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
