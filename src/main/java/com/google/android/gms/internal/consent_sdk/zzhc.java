/*
 * Holds five single-value fields and a string list zzj, each value field set through a static
 * method that stores it and ORs that field's own bit into zzd. 鐹 maps an operation code to the
 * byte 1, a zzrz built from the shared instance zzb, a fresh instance, a zzgu built around zzb, or
 * zzb itself. zzb is created once at class load and passed with the class to zzqm.ء in the static
 * block.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhc extends zzqm {
    /**
     * Bit set of assigned fields: 1 for zze, 2 for zzf, 4 for zzg, 8 for zzh and 16 for zzi;
     * appending to zzj sets no bit.
     */
    private int zzd;
    private String zzf = "";
    private zzqr zzj = zzry.欙;
    private zzgy zze;
    private zzgt zzi;
    private zzha zzg;
    private zzgw zzh;
    private static final zzhc zzb = new zzhc();

    public static void 欙(final zzhc message, final zzgw value) {
        message.zzh = value;
        message.zzd |= 8;
    }

    public static void 籜(final zzhc message, final String value) {
        message.zzd |= 2;
        message.zzf = value;
    }

    public static zzgu 襩() {
        return (zzgu) zzb.襹();
    }

    public static void 轝(final zzhc message, final String value) {
        // Throws NullPointerException for a null value before the list is read; the other setters
        // here make no such check.
        value.getClass();
        zzqr list = message.zzj;
        // When the cast list's 襩 flag is false, zzj is replaced by what 髕 returns for twice the
        // current size (3 entries passes 6), so the add below goes into that replacement.
        if (!((zzpb)list).襩) {
            int size = list.size();
            message.zzj = list.髕(size + size);
        }
        message.zzj.add(value);
    }

    public static void 醼(final zzhc message, final zzgy value) {
        message.zze = value;
        message.zzd |= 1;
    }

    public static void 驖(final zzhc message, final zzgt value) {
        message.zzi = value;
        message.zzd |= 16;
    }

    public static void 鷾(final zzhc message, final zzha value) {
        message.zzg = value;
        message.zzd |= 4;
    }

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        // The code is shifted down by one, so n=1 reaches case 0, while n=2 maps to 1, which has
        // no case, and falls to the throw.
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] args = {
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                return new zzrz(zzhc.zzb, "", args);
            }
            case 3: {
                return new zzhc();
            }
            case 4: {
                return new zzgu(zzhc.zzb);
            }
            case 5: {
                return zzhc.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzhc.class, zzhc.zzb);
    }
}
