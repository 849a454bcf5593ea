package unnamed;

/**
 * Starts loading the interstitial that windows show at their start.
 */
public final class LoadTask implements Runnable {
    public final AppActivityHelper helper;

    public LoadTask(AppActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        if (!helper.isLoading) {
            InterstitialAdLoader.requestPreload();
        }
    }
}
