/*
 * Callable whose result depends on the mode given at construction: mode 0 returns null, and any
 * other mode returns zz2.e().
 */
package unnamed;

import dramerex.zz2;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {
    public final int mode;

    public CallableAdapter(int n) {
        this.mode = n;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return null;
            default:
                return zz2.e();
        }
    }
}
