/*
 * Stores a long zzg through 籜, which also sets bit 1 of zzd, and stores a zzhc in the Object field
 * zzf through 轝, which marks that choice by setting zze to 38. Its zzrz argument array lists many
 * class references, zziw, zzic and zzhc among them. 襩 returns the shared instance's 襹 result as a
 * zzid. As in the other classes, codes 1, 3, 4, 5 and 6 of 鐹 give the byte 1, that zzrz, a fresh
 * instance, a zzid and the shared instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzif extends zzqm {
    private int zzd;
    /**
     * Tags what zzf holds: 0 until 轝 runs, then 38 with a zzhc in zzf; the two fields are written
     * together, so they stay consistent.
     */
    private int zze = 0;
    private Object zzf;
    private long zzg;
    private int zzh;
    private static final zzif zzb = new zzif();

    public static void 籜(final zzif message, final long value) {
        message.zzd |= 1;
        message.zzg = value;
    }

    public static zzid 襩() {
        // The cast throws ClassCastException if 襹 returns anything other than a zzid.
        return (zzid) zzif.zzb.襹();
    }

    public static void 轝(final zzif message, final zzhc value) {
        message.zzf = value;
        // Unlike 籜, this leaves zzd untouched; only zze records the assignment.
        message.zze = 38;
    }

    // Returns the object for the requested operation code.
    @Override
    public final Object 鐹(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Strings mixed with class references, ending with zzhc.class, the type that 轝
                // stores in zzf.
                final Object[] args = {
                        "",
                        "",
                        "",
                        zzla.class,
                        "",
                        zzlz.class,
                        zziw.class,
                        zzfa.class,
                        zzkc.class,
                        zzfo.class,
                        zzic.class,
                        zzfh.class,
                        zzgg.class,
                        zzjf.class,
                        zzjo.class,
                        zznp.class,
                        zzlo.class,
                        zzok.class,
                        "",
                        zzoh.class,
                        zzme.class,
                        zzgr.class,
                        zznb.class,
                        zzmx.class,
                        zzfr.class,
                        zzoo.class,
                        zznu.class,
                        zzhc.class
                };
                return new zzrz(zzif.zzb, "", args);
            }
            case 3: {
                return new zzif();
            }
            case 4: {
                return new zzid(zzif.zzb);
            }
            case 5: {
                return zzif.zzb;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        zzqm.ء(zzif.class, zzif.zzb);
    }
}
