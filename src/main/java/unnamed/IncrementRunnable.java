package unnamed;

public final class IncrementRunnable implements Runnable {

    public final AppHostActivity target;
    public final int mode;

    public IncrementRunnable(AppHostActivity host, int mode) {
        this.mode = mode;
        this.target = host;
    }

    /**
     * Every mode advances the step by one. step is read when run is called, not when the
     * runnable is created.
     */
    @Override
    public final void run() {
        int mode = this.mode;
        AppHostActivity appHostActivity = this.target;
        switch (mode) {
            case 0:
                appHostActivity.postStep(appHostActivity.step + 1);
                break;

            case 1:
                appHostActivity.postStep(appHostActivity.step + 1);
                break;

            default:
                appHostActivity.postStep(appHostActivity.step + 1);
                break;
        }
    }
}
