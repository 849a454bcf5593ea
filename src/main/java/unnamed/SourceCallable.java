/*
 * Wraps one of two calls on an xz2 as a Callable: mode 0 returns source.e() and any other mode
 * returns source.d(), evaluated anew on each call().
 */
package unnamed;

import dramerex.xz2;

import java.util.concurrent.Callable;

public final class SourceCallable implements Callable {
    public final int mode;
    public final xz2 source;

    public SourceCallable(xz2 origin, int mode) {
        this.mode = mode;
        this.source = origin;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0:
                return source.e();
            default:
                return source.d();
        }
    }
}
