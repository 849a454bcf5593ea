/*
 * Wraps a single zzht, a class that declares no fields, in zze beside the int zzd. Through 鐹,
 * codes 1, 3, 4, 5 and 6 give the byte 1, a zzrz over the shared instance, a fresh instance, a
 * zzhr over the shared instance and the shared instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhu extends zzqm {
    private int zzd;
    private zzht zze;
    private static final zzhu zzb = new zzhu();

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Two string entries, matching its two declared fields.
                final Object[] args = {
                        "",
                        ""
                };
                return new zzrz(zzhu.zzb, "", args);
            }
            case 3: {
                return new zzhu();
            }
            case 4: {
                return new zzhr(zzhu.zzb);
            }
            case 5: {
                return zzhu.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzhu.class, zzhu.zzb);
    }
}
