package unnamed;

import com.google.android.gms.internal.play_billing.zzbz;
import com.google.android.gms.internal.play_billing.zzjk;

public interface StartupConstants{
    int startValue = initStartValue();
    static int initStartValue() {
        int value = 0;
        return value;
    }
    /**
     * Set once when the interface initialises, building the broadcast-action map (zzbz.zzc) as a side effect.
     */
    boolean beginFlag = initBeginFlag();
    static boolean initBeginFlag() {
        zzbz.zzc("com.android.vending.billing.PURCHASES_UPDATED", zzjk.zzb, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", zzjk.zzc, "com.android.vending.billing.ALTERNATIVE_BILLING", zzjk.zzd);
        return true;
    }
}
