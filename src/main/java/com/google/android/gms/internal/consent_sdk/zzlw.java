/*
 * Message type holding two booleans and an int zzd, all at Java's defaults of false and 0 until
 * set; class loading creates zzb and passes it to zzqm.ء.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlw extends zzqm {
    private static final zzlw zzb;
    private int zzd;
    private boolean zze;
    private boolean zzf;
    static {
        zzb = new zzlw();
        zzqm.ء(zzlw.class, zzlw.zzb);
    }

    // Runs the generated-message operation selected by the given code.
    @Override
    public final Object 鐹(final int methodToInvoke) {
        // Code 6 yields case 5, the shared zzb; code 5 yields a zzlv around zzb; code 2 or codes
        // above 6 throw NullPointerException.
        switch (methodToInvoke - 1) {
            case 3: {
                return new zzlw();
            }
            case 4: {
                return new zzlv(zzlw.zzb);
            }
            case 5: {
                return zzlw.zzb;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] o = new Object[] { "", "", "" };
                final zzlw default_INSTANCE = zzlw.zzb;
                final String s = "";
                return new zzrz(default_INSTANCE, s, o);
            }
            default: {
                throw null;
            }
        }
    }
}
