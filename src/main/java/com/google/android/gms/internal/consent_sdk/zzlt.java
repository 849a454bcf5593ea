/*
 * Message type with no instance fields; 鐹 serves new instances, a zzls around the default instance
 * zzb, or zzb itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlt extends zzqm {
    private static final zzlt zzb;
    static {
        zzb = new zzlt();
        zzqm.ء(zzlt.class, zzlt.zzb);
    }
    
    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlt();
            }
            case 4: {
                return new zzls(zzlt.zzb);
            }
            case 5: {
                return zzlt.zzb;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                // With no fields declared, the zzrz receives null in place of an object array, so
                // it gets only zzb and the string.
                return new zzrz(zzlt.zzb, "", null);
            }
            default: {
                throw null;
            }
        }
    }
}
