/*
 * Record type with an int and two booleans that registers its default instance with zzqm when the
 * class loads. 鐹 maps method minus one to a flag byte, a zzrz descriptor, a new zzke, a zzkd
 * wrapping the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzke extends zzqm {

    private static final zzke zzb;

    static {
        zzke instance = new zzke();
        zzb = instance;
        zzqm.ء(zzke.class, instance);
    }

    private int zzd;
    private boolean zze;
    private boolean zzf;

    @Override
    public final Object 鐹(int method) {
        // Ordinal 1 and unknown ordinals fall through to throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new zzrz(zzb, "", objects);
            case 3:
                return new zzke();
            case 4:
                return new zzkd(zzb);
            case 5:
                return zzb;
        }
        throw null;
    }
}
