/*
 * Declares a message type holding a single zzqq field, with zznm as builder and message info that
 * references the zznd singleton.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznn extends zzqm {
    private static final zznn zzb;
    /**
     * Every new instance, the default included, starts with the shared zzqn.欙 value instead of
     * null.
     */
    private zzqq zzd = zzqn.欙;

    // Lite message dispatch: initialization flag, message info, new instance, builder or default instance.
    @Override
    public final Object 鐹(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new zzrz(zzb, "", new Object[]{"", zznd.case_});
            case 3:
                return new zznn();
            case 4:
                return new zznm(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        zznn defaultInstance = new zznn();
        zzb = defaultInstance;
        zzqm.ء(zznn.class, defaultInstance);
    }
}
