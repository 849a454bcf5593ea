/*
 * Declares a message type of three int fields, with zznq as builder and message info that
 * references the zznr and zzns singletons; the static block builds the default instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznu extends zzqm {
    private static final zznu zzb;
    private int zzd;
    private int zze;
    private int zzf;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", "", zznr.case_, "", zzns.case_});
            case 3:
                return new zznu();
            case 4:
                return new zznq(zzb);
            case 5:
                return zzb;
            // Any code outside 1 and 3 to 6 ends in a NullPointerException from throw null.
            default:
                throw null;
        }
    }

    static {
        zznu defaultInstance = new zznu();
        zzb = defaultInstance;
        zzqm.ء(zznu.class, defaultInstance);
    }
}
