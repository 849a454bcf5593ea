/*
 * Wraps one pu2 method call as a Callable. An index of 0 returns target.d(), and any other index
 * returns target.a(), so the index fixed at construction picks the method run by call().
 */
package unnamed;

import dramerex.pu2;

import java.util.concurrent.Callable;

public final class PuResultCallable implements Callable {
    public final int index;
    public final pu2 source;

    public PuResultCallable(pu2 target, int i) {
        this.index = i;
        this.source = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.index;
        pu2 target = this.source;
        switch (i) {
            case 0:
                return target.d();
            default:
                return target.a();
        }
    }
}
