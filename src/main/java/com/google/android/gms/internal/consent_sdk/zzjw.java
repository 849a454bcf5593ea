/*
 * Record type with no fields that registers one default instance with zzqm when the class loads. 鐹
 * maps method minus one to a flag byte, a zzrz descriptor, a new zzjw, a zzjv or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjw extends zzqm {

    private static final zzjw zzb;

    static {
        zzjw instance = new zzjw();
        zzb = instance;
        zzqm.ء(zzjw.class, instance);
    }

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // With no fields, zzrz gets null in place of an object array.
                return new zzrz(zzb, "", null);
            case 3:
                return new zzjw();
            case 4:
                return new zzjv(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
