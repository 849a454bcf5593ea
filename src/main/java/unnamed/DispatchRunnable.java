/*
 * Runnable that calls one of two methods on an if1 target, chosen by mode when it runs.
 */
package unnamed;

import dramerex.if1;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final if1 target;

    public DispatchRunnable(if1 target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        if1 target = this.target;
        // Mode 0 calls c(); every other mode calls b().
        switch(mode) {
            case 0: {
                target.c();
                return;
            }
            default: {
                target.b();
                return;
            }
        }
    }
}
