/*
 * Answers a Boolean state check by mode: mode 0 tests that PurchaseManager.instance is non-null,
 * and any other mode tests that AdController.loadState equals 2.
 */
package unnamed;

public final class StateCheckFunction implements ResultSupplier {
    public final int mode;

    public StateCheckFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        boolean loaded = false;
        switch (this.mode) {
            case 0:
                if (PurchaseManager.instance != null) {
                    loaded = true;
                }
                break;
            default:
                // Locks on AdController.class, the same monitor that any static synchronized
                // AdController method holds.
                synchronized (AdController.class) {
                    if (AdController.loadState == 2) {
                        loaded = true;
                    }
                }
                break;
        }
        return loaded;
    }
}
