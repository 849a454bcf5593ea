package unnamed;

import com.google.android.gms.internal.play_billing.zzbz;

public interface StartupConstants{
    int startValue = initStartValue();
    static int initStartValue() {
        int value = 0;
        return value;
    }
    /**
     * Set once when the interface initialises, running zzbz.case_() as a side effect.
     */
    boolean beginFlag = initBeginFlag();
    static boolean initBeginFlag() {
        zzbz.case_();
        return true;
    }
}
