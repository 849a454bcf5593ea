package unnamed;

/**
 * Asks BgBatchTaskerWnd, or AppInfoFallbackReceiver when no window takes it, to open the system
 * app info screen of mPkg.
 */
public final class BgBatchTaskerWndDirectOpenAppInfoEvt {
    public final String mPkg;

    public BgBatchTaskerWndDirectOpenAppInfoEvt(String pkg) {
        this.mPkg = pkg;
    }
}
