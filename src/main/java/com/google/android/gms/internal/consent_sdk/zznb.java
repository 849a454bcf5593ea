/*
 * Declares a message type of three int fields whose message info, built in case 2, carries the
 * zzor and zzmz singletons, with zzmy as its builder; one default instance is made when the class
 * loads.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznb extends zzqm {
    private static final zznb zzb;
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
                return new zzrz(zzb, "", new Object[]{"", "", zzor.case_, "", zzmz.case_});
            case 3:
                return new zznb();
            case 4:
                return new zzmy(zzb);
            case 5:
                return zzb;
            // Codes 1 and 3 to 6 are handled, so 2 or any other code throws a
            // NullPointerException.
            default:
                throw null;
        }
    }

    static {
        zznb defaultInstance = new zznb();
        zzb = defaultInstance;
        zzqm.ء(zznb.class, defaultInstance);
    }
}
